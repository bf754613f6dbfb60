package player

import app.player.model.PlaybackCommand
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Carries the play button's commands to the view model, which hands each one to the timeline
 * player in order.
 */
class PlaybackStateMapperHolder {
    private val channel = Channel<PlaybackCommand>(Channel.UNLIMITED)

    val commands: Flow<PlaybackCommand> = channel.receiveAsFlow()

    suspend fun send(command: PlaybackCommand) {
        channel.send(command)
    }
}
