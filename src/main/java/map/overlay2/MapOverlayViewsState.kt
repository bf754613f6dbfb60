/*
 * Immutable group of six floats, three named for positions and three for alphas, with data-class
 * equality and copy.
 */
package map.overlay2

data class MapOverlayViewsState(val pinned: Float,
                                val content: Float,
                                val background: Float,
                                val pinnedAlpha: Float,
                                val collapsedAlpha: Float,
                                val expandedAlpha: Float)
