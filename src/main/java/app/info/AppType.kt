package app.info

/**
 * Which app family this build belongs to; requests are shaped by its ordinal (WINDY 0, LANSAVEL 1).
 */
enum class AppType {
    WINDY,
    LANSAVEL
}
