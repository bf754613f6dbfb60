package app.weather.interaction

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collect

/**
 * Collects the interactions of [interactionSource] and sets [isHovered] to whether any
 * [HoverInteraction.Enter] has not yet been followed by its [HoverInteraction.Exit].
 */
suspend fun collectIsHoveredAsState(
    interactionSource: InteractionSource,
    isHovered: MutableState<Boolean>
) {
    // Keeps every outstanding Enter, so the state stays true until each one has exited. An Exit
    // whose Enter was never seen changes nothing.
    val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is HoverInteraction.Enter -> hoverInteractions.add(interaction)
            is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
        }
        isHovered.value = hoverInteractions.isNotEmpty()
    }
}
