package section

/**
 * The rows of one map menu: collapsed rows show while the menu is shut, expanded rows when it is
 * opened.
 */
data class MenuSection<T>(val collapsed: List<T>, val expanded: List<T>)
