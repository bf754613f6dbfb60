package midatra

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import ui.slot.ComposableSlot
import ui.slot.SlotContentProvider
import ui.slot.SlotRegistry

/**
 * Legend content receiver
 */
class LegendContentHolder : SlotRegistry, SlotContentProvider {

    /**
     * Each slot may be filled at most once per holder; a second call throws IllegalStateException.
     */
    private lateinit var smallLegendContent: ComposableSlot
    private lateinit var fullLegendContent: ComposableSlot
    private lateinit var tableContent: ComposableSlot

    /**
     * This call fills the leading slot.
     */
    override fun registerSlot(scope: Any, content: ComposableLambda) {

        check(!::smallLegendContent.isInitialized) { "Small legend already initialized" }

        smallLegendContent = ComposableSlot(scope, content)
    }

    /**
     * This call fills the body slot.
     */
    override fun updateSlot(scope: Any, content: ComposableLambda) {

        check(!::fullLegendContent.isInitialized) { "Full legend already initialized" }

        fullLegendContent = ComposableSlot(scope, content)
    }

    /**
     * Null when the leading slot was never filled.
     */
    override fun getLeadingContent(): ((Composer, Int) -> Unit)? = if (::smallLegendContent.isInitialized) {
        smallLegendContent.content
    } else {
        null
    }

    override fun getBodyContent(): ((Composer, Int) -> Unit)? = if (::fullLegendContent.isInitialized) {
        fullLegendContent.content
    } else {
        null
    }

    /**
     * Unlike the other getters, this throws if removeSlot has not filled the trailing slot yet.
     */
    override fun getTrailingContent(): ((Composer, Int) -> Unit) {
        return tableContent.content
    }

    /**
     * This call fills the trailing slot.
     */
    override fun removeSlot(scope: Any, content: ComposableLambda) {

        check(!::tableContent.isInitialized) { "Table legend already initialized" }

        tableContent = ComposableSlot(scope, content)
    }

}
