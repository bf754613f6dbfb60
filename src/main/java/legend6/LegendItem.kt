package legend6

/**
 * An entry of the map legend: an icon (IconLegendItem) or a text (TextLegendItem).
 */
sealed class LegendItem
