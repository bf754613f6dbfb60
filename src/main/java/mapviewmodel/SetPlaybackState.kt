/*
 * Forwards a playback command to the container's map forecast player. Unlike the neighbouring
 * actions, it runs synchronously without suspending.
 */
package mapviewmodel

import app.player.model.PlaybackCommand
import wind.hub.ui.main.MapViewModel

internal class SetPlaybackState(
    private val viewModel: MapViewModel,
    private val playbackState: PlaybackCommand,
) {
    operator fun invoke() {
        viewModel.container.mapForecastPlayer.setState(playbackState)
    }
}
