/*
 * Callback that receives the previous and the new PanelState of a change.
 */
package map.overlay2

public interface StateChangeListener {
    fun onStateChanged(from: PanelState, to: PanelState)
}
