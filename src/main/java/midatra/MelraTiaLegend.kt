/*
 * Composable that gives LegendPanel a derived state; that state produces a LegendContentHolder
 * filled by the latest content lambda.
 */
package midatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import legend3.LegendPanel
import legend3.LegendState
import legend3.rememberLegendState
import ui.slot.SlotRegistry

/**
 * Legend panel built from the slots registered by [content].
 */
@Composable
fun MelraTiaLegend(
    modifier: Modifier = Modifier,
    state: LegendState = rememberLegendState(),
    isVisible: () -> Boolean = DefaultVisibilityProvider,
    content: (SlotRegistry) -> Unit
) {
    // rememberUpdatedState lets the remembered derived state see a new content lambda without
    // being recreated.
    val currentContent = rememberUpdatedState(content)

    // The provider reads currentContent.value, so derivedStateOf reruns it and builds a new holder
    // whenever content changes.
    val contentState = remember { derivedStateOf(LegendStateProvider(currentContent)) }

    LegendPanel(modifier, state, contentState, isVisible)
}
