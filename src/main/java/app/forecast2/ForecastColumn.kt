package app.forecast2

/**
 * Draw commands for one column, with its bounds.
 */
class ForecastColumn(
    val items: List<DrawCommand>,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
