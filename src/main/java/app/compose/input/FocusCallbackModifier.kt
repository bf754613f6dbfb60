/*
 * Passes this node's placement to a callback read from FocusCallbackLocal. The callback receives
 * null when the node is detached or when the callback is removed.
 */
package app.compose.input

import ui.layout.GloballyPositionedObserver
import ui.layout.Placement
import ui.modifier.FocusEventNode
import ui.modifier.LocalReadScope
import ui.node.PlacedNode

class FocusCallbackModifier : FocusEventNode, GloballyPositionedObserver {
	
	var callback: ((Placement?) -> Unit)? = null
	
	var placement: Placement? = null
	
	override fun onLocalsUpdated(scope: LocalReadScope) {
		@Suppress("UNCHECKED_CAST")
		val newCallback = scope.read(FocusCallbackLocal) as ((Placement?) -> Unit)?
		if (newCallback == null) callback?.invoke(null)
		callback = newCallback
		}
	
	override fun onPositioned(coordinates: PlacedNode) {
		placement = coordinates
		// The placement is stored even when detached, but a detached node only reports null.
		if (coordinates.isAttached) {
			val current = placement
			if (current != null && current.isAttached) {
				callback?.invoke(placement)
				}
			} else {
			callback?.invoke(null)
			}
		}
	}
