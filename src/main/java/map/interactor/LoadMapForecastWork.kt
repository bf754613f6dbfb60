/*
 * Loads overlay map data for one request and turns the outcome into a map load result, pausing the
 * forecast player on failure and, on success, moving the player's timestamp to the loaded tile's
 * time.
 */
package map.interactor

import app.mapdata.MapDataTile
import mapstate.AnimationState as MapLoadResult
import overlay2.OverlayMapDataRequest
import app.player.model.PlaybackCommand
import app.state.State

class LoadMapForecastWork(
  private val mapInteractor: MapInteractor,
  private val request: OverlayMapDataRequest,
) {
    suspend operator fun invoke(): MapLoadResult {
        val state = mapInteractor.forecastLoader.use(request)

        // A failed load stops the forecast playback
        if (state.value is State.Error) {
            mapInteractor.mapForecastPlayer.setState(PlaybackCommand.Pause)
        }

        // Error, Loading and Initial all give no tile; any other value is cast to a nullable tile,
        // and no tile yields MapLoadResult.Error.
        val tile =
            if (state.value is State.Error || state.value is State.Loading || state.value is State.Initial) {
                null
            } else {
                state.value as MapDataTile?
            }
        if (tile != null) {
            mapInteractor.mapForecastPlayer.timestampFlow.value = tile.timestamp
        }

        return if (tile == null) MapLoadResult.Error else MapLoadResult.Ready(tile)
    }
}
