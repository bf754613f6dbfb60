package api

/**
 * Retrofit rejects a base url that does not end in "/".
 * The system property "api.<name>.url" (e.g. api.Normal.url=http://127.0.0.1:PORT/, the local
 * forecast server stand-in) replaces a type's url.
 */
enum class ApiType(private val defaultBaseUrl: String) {
    Normal("https://forecast-service.example/"),
    Debug1("http://dev.forecast-service.example:82/"),
    Debug2("https://dev2.forecast-service.example/"),
    Debug3("https://dev3.forecast-service.example/"),
    Debug4("https://dev4.forecast-service.example/"),
    Debug5("https://dev5.forecast-service.example/"),
    ApiWindy("https://api.forecast-service.example/");

    val baseUrl: String
        get() = System.getProperty("api.$name.url") ?: defaultBaseUrl
}
