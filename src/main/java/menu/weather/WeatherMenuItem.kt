package menu.weather

/**
 * Either a model row or the FAQ entry, whose defaults supply both links.
 */
sealed class WeatherMenuItem {
    /**
     * faq system
     */
    data class FaqItem(

        /**
         * base link to FAQ
         */
        val regularUrl: String = "https://models-help.example/weather-forecast-models/",

        /**
         *  Pro link for FAQ
         */
        val proUrl: String = "https://app-menu.example/CustomMenuItems/459/en",
    ) : WeatherMenuItem()


    data class RegularItem(
        val model: MapWeatherModel,
    ) : WeatherMenuItem()


}
