package app.weather.interaction

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

/**
 * Collects the interactions of [interactionSource] and sets [isPressed] to whether any
 * [PressInteraction.Press] has not yet been followed by its [PressInteraction.Release]
 * or [PressInteraction.Cancel].
 */
suspend fun collectIsPressedAsState(
    interactionSource: InteractionSource,
    isPressed: MutableState<Boolean>
) {
    // Release and Cancel both end a press. The state stays true until every outstanding Press is
    // removed, and an unmatched end changes nothing.
    val pressInteractions = mutableListOf<PressInteraction.Press>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> pressInteractions.add(interaction)
            is PressInteraction.Release -> pressInteractions.remove(interaction.press)
            is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
        }
        isPressed.value = pressInteractions.isNotEmpty()
    }
}
