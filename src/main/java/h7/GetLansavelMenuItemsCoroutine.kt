/*
 * Fetches the LANSAVEL menu list for integer coordinates and an optional locale, suspending until
 * the API call completes.
 */
package h7

import app.windy.network.data.base.WindyResponse
import app.windy.network.data.cmi.CmiMenuItems

internal suspend fun getLansavelMenuItems(repository: CmiRepository, longitude: Int, latitude: Int, term: String?): WindyResponse<CmiMenuItems> =
    repository.api.getLansaVelMenuList(lat = latitude, lon = longitude, locale = term).await()
