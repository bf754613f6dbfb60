/*
 * Declares register, update and remove operations for composable content, each taking a key of any
 * type.
 */
package ui.slot

import androidx.compose.runtime.Composable

interface SlotRegistry {
    fun registerSlot(key: Any, content: @Composable () -> Unit)
    fun updateSlot(key: Any, content: @Composable () -> Unit)
    fun removeSlot(key: Any, content: @Composable () -> Unit)
}
