/*
 * Holds up to three composable slots, and each can be set only once. registerSlot fills the
 * leading slot, updateSlot the body slot and removeSlot the trailing slot. Calling the same method
 * a second time fails its check with IllegalStateException.
 */
package midatra

import androidx.compose.runtime.Composable
import ui.slot.ComposableSlot
import ui.slot.SlotContentProvider
import ui.slot.SlotRegistry

/**
 * Legend content receiver
 */
class LegendContentHolder : SlotRegistry, SlotContentProvider {

    private lateinit var smallLegendContent: ComposableSlot
    private lateinit var fullLegendContent: ComposableSlot
    private lateinit var tableContent: ComposableSlot

    override fun registerSlot(scope: Any, content: @Composable () -> Unit) {

        check(!::smallLegendContent.isInitialized) { "Small legend already initialized" }

        smallLegendContent = ComposableSlot(scope, content)
    }

    override fun updateSlot(scope: Any, content: @Composable () -> Unit) {

        check(!::fullLegendContent.isInitialized) { "Full legend already initialized" }

        fullLegendContent = ComposableSlot(scope, content)
    }

    /**
     * Returns null until registerSlot has run.
     */
    override val leadingContent: (@Composable () -> Unit)? get() = if (::smallLegendContent.isInitialized) {
        smallLegendContent.content
    } else {
        null
    }

    /**
     * Returns null until updateSlot has run.
     */
    override val bodyContent: (@Composable () -> Unit)? get() = if (::fullLegendContent.isInitialized) {
        fullLegendContent.content
    } else {
        null
    }

    /**
     * There is no initialization check here, so reading this before removeSlot has run throws
     * UninitializedPropertyAccessException.
     */
    override val trailingContent: @Composable () -> Unit get() {
        return tableContent.content
    }

    override fun removeSlot(scope: Any, content: @Composable () -> Unit) {

        check(!::tableContent.isInitialized) { "Table legend already initialized" }

        tableContent = ComposableSlot(scope, content)
    }

}
