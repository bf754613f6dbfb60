package provider

/**
 * Source of weather model descriptions, handed to WeatherModelMapper by AppComponent (case 27).
 */
class ModelProvider
