/*
 * Bundles the marina screen's dependencies and switches a marina's favorite state. The repository
 * and favorites manager are exposed for other callers, such as GetDataCollector. A switch first
 * runs the remote sync use case and then logs an analytics event.
 */
package app.marina

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.core.os.bundleOf
import app.favorites2.FavoritesManager
import favorite.SwitchFavoriteStateRequest
import favorite.SwitchFavoriteStateUseCase
import spotinfo3.SpotRepositoryHolder

class MarinaInfoInteractor(
    val repository: SpotRepositoryHolder,
    private val mapper: MarinaInfoMapper,
    val favorites: FavoritesManager,
    private val syncWithRemoteUseCase: SwitchFavoriteStateUseCase,
    private val analyticsManager: AnalyticsManager

) {

    suspend fun switchFavoriteState(isShowAsFavorite: Boolean, marinaId: Long, marinaName: String?,
                                    lat: Double, lon: Double) {
        // A null name is sent as an empty string; if this call throws, no analytics event is
        // logged.
        syncWithRemoteUseCase.use(
            SwitchFavoriteStateRequest(
                isFavorite = isShowAsFavorite,
                id = marinaId,
                name = marinaName.orEmpty(),
                lat = lat,
                lon = lon
            )
        )

        val bundle = bundleOf("marina_id" to marinaId)
        // The event name follows the requested state, so true logs map_marina_favorite_added with
        // marina_id in the bundle.
        analyticsManager.logEvent(
            bundle,
            if(isShowAsFavorite) "map_marina_favorite_added"
            else "map_marina_favorite_removed"
        )
    }
}
