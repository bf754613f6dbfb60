package app.weather.interaction

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow

/**
 * Source of the [Interaction]s emitted by a component.
 */
interface InteractionSource {
    /**
     * Stream of the [Interaction]s emitted by this source.
     */
    val interactions: Flow<Interaction>
}
