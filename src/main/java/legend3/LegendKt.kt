/*
 * Builds a legend panel whose Box receives nested scroll through a LegendConnection tied to the
 * given LegendState, using spline decay for flings. It draws the slot provider's leading, body and
 * trailing content in that order.
 */
package legend3

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import ui.slot.SlotContentProvider

@Composable
fun LegendPanel(
    modifier: Modifier = Modifier,
    state: LegendState,
    provider: State<SlotContentProvider>,
    isFirstItem: () -> Boolean,
) {
    // Create a Decay Physics Adapter
    val physics = LegendDecayAdapter(state)

    val flingSpec = rememberSplineBasedDecay<Float>()
    // Remembered against the decay spec, so it is rebuilt only when that spec changes.
    val flingBehavior = remember(flingSpec) { LegendFlingBehavior(flingSpec, physics) }
    val scrollModifier = modifier.nestedScroll(
        LegendConnection(
            state = state,
            isFirstItem = isFirstItem,
            flingBehavior = flingBehavior
        )
    )

    Box(
        modifier = scrollModifier
    ) {
        // Leading and body content are optional and skipped when null, while trailing content
        // always runs.
        provider.value.leadingContent?.invoke()

        provider.value.bodyContent?.invoke()

        provider.value.trailingContent.invoke()
    }
}

@Composable
fun rememberLegendState(
    offset: Int = 0,
) = remember { LegendState(offset) }
