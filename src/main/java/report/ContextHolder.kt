package report

import app.debug.log.DebugLogger

/**
 * Reports errors caught while building map data to the debug logger.
 */
class ContextHolder(val debug: DebugLogger) {
    fun report(e: Throwable) {
        debug.error(e)
    }
}
