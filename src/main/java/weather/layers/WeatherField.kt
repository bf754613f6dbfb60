/*
 * Lists the forecast rows a weather layer can draw, each with its own field area.
 */
package weather.layers

enum class WeatherField {
	Time,
	WindDirection,
	WindSpeed,
	WindGust,
    Pressure,
	Temperature,
	CloudLevels,
	Prate,
    CloudsAndPrate,
	CurrentsDirection,
	CurrentsSpeed,
	SwellChart,
	SwellHeight,
	SwellPeriod,
	NorvaZo,
    RelativeHumidity
}
