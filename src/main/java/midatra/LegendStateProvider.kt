/*
 * Each call builds a new LegendContentHolder and lets the current content lambda register its
 * slots into it.
 */
package midatra

import androidx.compose.runtime.State
import ui.slot.SlotRegistry

class LegendStateProvider(
    private val contentState: State<(SlotRegistry) -> Unit>
) : () -> LegendContentHolder {

    override fun invoke(): LegendContentHolder {
        return LegendContentHolder().also {
            contentState.value.invoke(it)
        }
    }

}
