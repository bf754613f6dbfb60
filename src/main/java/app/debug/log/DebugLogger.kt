package app.debug.log

/**
 * error takes the Throwable itself rather than a message string.
 */
interface DebugLogger {
    fun log(message: String)

    fun warn(message: String)

    fun error(error: Throwable)

    fun clear()

    fun flush()
}
