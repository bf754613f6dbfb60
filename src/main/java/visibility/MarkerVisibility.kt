package visibility

/**
 * Visibility of a marker; a hidden marker keeps the opacity to restore when shown again.
 */
sealed class MarkerVisibility {
    object Visible : MarkerVisibility()

    data class Hidden(val opacity: Float) : MarkerVisibility()
}
