/*
 * Callbacks the timeline reports to its owner. Taps arrive through TimelineClickAction.
 */
package timeline

interface TimelineDelegate {
    fun onRefreshed()
    fun onTimelineTapped()
    fun onClosed()
}
