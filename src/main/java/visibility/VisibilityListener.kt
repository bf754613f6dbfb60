/*
 * Callback contract for visibility changes and for dismissal.
 */
package visibility

interface VisibilityListener {
  fun onVisibilityChanged(visible: Boolean)
  fun onDismissed()
}
