/*
 * Holds a DebugLogger, exposed as the read-only property debug.
 */
package debugconfig

import app.debug.log.DebugLogger

class DebugConfig(val debug: DebugLogger)
