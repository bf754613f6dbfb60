package userstorage

import apibase.ApiProvider
import apibase.BaseApiRepository
import app.debug.log.DebugLogger
import app.windy.repository.WeatherRepository

/**
 * The user's server data: syncUserData asks the server for it and keeps the local user store's pro
 * flag in line with what the server reports.
 */
class UserStorage(
    val weatherRepository: WeatherRepository,
    apiProvider: ApiProvider,
    debug: DebugLogger
) : BaseApiRepository(apiProvider, debug) {

    /**
     * A failed request leaves the stored pro flag as it was. A promo code, when given, is sent
     * with the request so the server can register it.
     */
    suspend fun syncUserData(promocode: String? = null) {
        val userData = safeApiGet { api.getLansaVelUserData(promocode).await() }?.data ?: return
        weatherRepository.setNotificationsEnabled(userData.proStatus == PRO_STATUS)
    }

    private companion object {
        /**
         * The server's status for a pro user; any other value ("basic") is not pro.
         */
        const val PRO_STATUS = "PRO"
    }
}
