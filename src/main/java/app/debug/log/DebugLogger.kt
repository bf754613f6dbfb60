/*
 * Declares logging for messages, warnings and throwables, plus flush, clear and build or
 * enablement checks; logError only forwards to error.
 */
package app.debug.log

interface DebugLogger {
    fun log(message: String)

    fun warn(message: String)

    fun error(error: Throwable)

    fun logError(error: Throwable) = error(error)

    fun clear()

    fun flush()

    fun isDebugBuild(): Boolean

    fun isLoggingEnabled(): Boolean
}
