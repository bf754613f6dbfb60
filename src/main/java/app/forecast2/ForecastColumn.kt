package app.forecast2

/**
 * Draw commands for one column, with its size, spacing and offset.
 */
class ForecastColumn(
    val items: List<DrawCommand>,
    val width: Int,
    val height: Int,
    val spacing: Int,
    val offset: Int
)
