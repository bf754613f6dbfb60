package logging

/**
 * Logger of the map layer; Holder keeps the one in use.
 */
interface AppLogger {
    fun log(message: String)

    class Holder(val logger: AppLogger)
}
