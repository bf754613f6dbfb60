/*
 * Switches a spot's favorite status: execute picks add or remove from isFavorite and then returns
 * Success in both cases. Adding first stores a Spot built from the request, then queues the
 * favorite on the manager's own scope, but only when the insert returns true. Removing deletes the
 * stored spot, then queues removal of the favorite.
 */
package favorite

import app.windy.network.data.spot.SpotType
import app.favorites2.FavoritesManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.spot.Spot
import app.spot.SpotRepository
import app.station.StationId
import app.domain.usecase.BaseUseCase
import app.domain.usecase.UiState

class SwitchFavoriteStateUseCase @Inject constructor(
    private val spotRepository: SpotRepository,
    private val favoritesManager: FavoritesManager,
) : BaseUseCase<SwitchFavoriteStateRequest>() {

    private suspend fun addFavorite(params: SwitchFavoriteStateRequest) {
        // The request's name is passed twice; every other argument that is not from the request is
        // a fixed value.
        val spot = listOf(
            Spot(
                params.id,
                params.name,
                params.name,
                params.lat,
                params.lon,
                0,
                false,
                false,
                listOf(SpotType.Marina),
                "",
            )
        )
        val same = spotRepository.insertSpots(spot)
        if (same) {
            // launch returns at once, so execute can report Success before the favorite change has
            // run.
            favoritesManager.scope.launch {
                favoritesManager.addFavorite(StationId.Spot(params.id))
            }
        }
    }

    private suspend fun removeFavorite(params: SwitchFavoriteStateRequest) {
        spotRepository.deleteSpotById(id = params.id)
        favoritesManager.scope.launch {
            favoritesManager.removeFavorite(StationId.Spot(params.id))
        }
    }

    override suspend fun execute(params: SwitchFavoriteStateRequest): UiState {
        if (params.isFavorite) {
            addFavorite(params)
        } else {
            removeFavorite(params)
        }
        return UiState.Success(Unit)
    }

}
