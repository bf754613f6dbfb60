package app.weather.interaction

import androidx.compose.foundation.interaction.Interaction

/**
 * tryEmit must not suspend, while emit may wait until the interaction is emitted.
 */
interface MutableInteractionSource : InteractionSource {
    /**
     * Emits [interaction] without suspending and returns whether it was emitted.
     */
    public fun tryEmit(interaction: Interaction): Boolean

    /**
     * Emits [interaction], suspending until it has been emitted.
     */
    public suspend fun emit(interaction: Interaction)
}
