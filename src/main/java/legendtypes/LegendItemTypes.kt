package legendtypes

/**
 * The view types of the legend list: 1335 for text items, 1336 for icon items.
 */
class LegendItemTypes {
    val text = 1335
    val icon = 1336
}
