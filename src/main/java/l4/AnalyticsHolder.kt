package l4

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the analytics system in use; its default value is null.
 */
object AnalyticsHolder {
    /**
     * The supplied initial value is null, so every reader must handle having no system yet.
     */
    val holder = staticCompositionLocalOf { null }
}
