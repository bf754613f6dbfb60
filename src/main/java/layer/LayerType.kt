package layer

/**
 * Weather layer the map shows; the server names of the map-data layers are in
 * app.converters.MapLayerConverter. The order matters: MapDataRepository sends the forecast flag
 * only for ordinal 2 (PrateHourly).
 */
enum class LayerType {
    Wind,
    Gust,
    PrateHourly,
    Prate,
    Waves,
    Pressure,
    Temperature,
    Currents,
}
