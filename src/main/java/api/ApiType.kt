package api

/**
 * Retrofit rejects a base url that does not end in "/".
 */
enum class ApiType(val baseUrl: String) {
    Normal("https://forecast-service.example/"),
    Debug1("http://dev.forecast-service.example:82/"),
    Debug2("https://dev2.forecast-service.example/"),
    Debug3("https://dev3.forecast-service.example/"),
    Debug4("https://dev4.forecast-service.example/"),
    Debug5("https://dev5.forecast-service.example/"),
    ApiWindy("https://api.forecast-service.example/")
}
