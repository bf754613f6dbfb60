/*
 * Maps each weather model to its coverage region in one direction only: convertBack always throws,
 * and convert throws for any model it does not list, so a new WeatherModel value needs its own
 * branch here.
 */
package h8

import app.windy.core.weather.model.WeatherModel

import converter.Converter

class WeatherModelRegionMapper : Converter<WeatherModel, ModelRegion> {

    override fun convertBack(input: ModelRegion): WeatherModel {
        error("I don't know how to do it =)")
    }

    override fun convert(input: WeatherModel): ModelRegion {
        return when (input) {
            WeatherModel.ICON, WeatherModel.GFS, WeatherModel.ECMWF, WeatherModel.MFWAM -> ModelRegion.Global
            WeatherModel.NAM, WeatherModel.HRRR -> ModelRegion.US
            WeatherModel.AROME, WeatherModel.ICON_EU, WeatherModel.ICON_D2, WeatherModel.OWRF, WeatherModel.WRF8 ->
                ModelRegion.Europe
            WeatherModel.OS -> ModelRegion.Mediterranean
            else -> error("Unsupported weather model $input")
        }
    }
}
