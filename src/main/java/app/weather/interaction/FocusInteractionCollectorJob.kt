package app.weather.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

/**
 * Collects the interactions of [interactionSource] and sets [isFocused] to whether any
 * [FocusInteraction.Focus] has not yet been followed by its [FocusInteraction.Unfocus].
 */
suspend fun collectIsFocusedAsState(
    interactionSource: InteractionSource,
    isFocused: MutableState<Boolean>
) {
    // Keeps every outstanding Focus, so the state stays true until each one is unfocused. An
    // Unfocus whose Focus was never seen changes nothing.
    val focusInteractions = mutableListOf<FocusInteraction.Focus>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is FocusInteraction.Focus -> focusInteractions.add(interaction)
            is FocusInteraction.Unfocus -> focusInteractions.remove(interaction.focus)
        }
        isFocused.value = focusInteractions.isNotEmpty()
    }
}
