/*
 * Holds a DebugLogger and exposes it as debug.
 */
package navigation

import app.debug.log.DebugLogger

class DebugConfig(val debug: DebugLogger)
