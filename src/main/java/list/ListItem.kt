package list

/**
 * Marker for a row model of a list (LocationState is one).
 */
interface ListItem
