/*
 * Four panel states whose ordinals follow the declared order, Hidden first.
 */
package map.overlay2

enum class PanelState { Hidden, Pinned, Collapsed, Expanded }
