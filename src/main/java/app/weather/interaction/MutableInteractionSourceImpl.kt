/*
 * Exposes a mutable interaction source as one shared flow, so each active collector of
 * interactions receives every emitted interaction.
 */
package app.weather.interaction

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class MutableInteractionSourceImpl : MutableInteractionSource {

    /**
     * Without replay, late collectors miss earlier events; 16 extra slots with DROP_OLDEST keep
     * emits from suspending, and lagging collectors lose the oldest ones.
     */
    private val sharedFlow = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val interactions: Flow<Interaction>
        get() = sharedFlow

    override fun tryEmit(interaction: Interaction): Boolean {
        return sharedFlow.tryEmit(interaction)
    }

    override suspend fun emit(interaction: Interaction) {
        sharedFlow.emit(interaction)
    }
}
