package l4

import m0.j0

/**
 * Holds the analytics system in use; its default value is null.
 */
object AnalyticsHolder {
    /**
     * The supplied initial value is null, so every reader must handle having no system yet.
     */
    val holder = j0.b { null }
}
