package legend4

/**
 * A legend item in both its small and its full form.
 *
 * @property smallLegendItem The small form of the legend item.
 * @property fullLegendItem The full form of the legend item.
 */
data class LegendItem(
    val smallLegendItem: app.map.legend.LegendItem, // Corresponds to a legend item in its concise form.
    val fullLegendItem: legend5.FullLegendItem // Corresponds to a legend item in its full, detailed form.
)
