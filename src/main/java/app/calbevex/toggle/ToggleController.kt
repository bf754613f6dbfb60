/*
 * Switches an adapter's controls between a collapsed list and an expanded list, depending on
 * enabled. Each change is diffed against the current list, so the adapter gets item-level updates.
 */
package app.calbevex.toggle

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.controls2.ControlDiffCallback
import app.controls2.ControlsAdapter
import app.menu.MenuState
import swipe.SwipeAction

/** 활성화 여부에 따라 두 목록 중 하나를 어댑터에 적용하는 컨트롤러. */
class ToggleController(
    val store: ControlsAdapter,
    val listener: ToggleListener
) {
    @JvmField
    var enabled: Boolean = false
    var collapsedValues: List<SwipeAction> = emptyList()
    var expandedValues: List<SwipeAction> = emptyList()

    fun refresh() {
        val newValues = if (enabled) expandedValues else collapsedValues
        // The diff must be computed before store.controls is replaced because it needs the old
        // list. It is dispatched after the replacement, so the adapter already holds the new list.
        val result = DiffUtil.calculateDiff(ControlDiffCallback(store.controls, newValues))
        store.controls = newValues
        result.dispatchUpdatesTo(AdapterListUpdateCallback(store))
    }

    fun setEnabled(e: Boolean) {
        enabled = e
        // The listener runs before refresh, so it sees the new state while the adapter still shows
        // the old list.
        listener.onToggled(this, e)
        refresh()
    }

    fun applyState(state: MenuState) {
        collapsedValues = state.collapsedItems
        expandedValues = state.expandedItems
        refresh()
    }
}
