/*
 * Enables notifications, then overrides that with the Boolean that preferences.use returns for the
 * purchase.
 */
package app.user

import app.map.layer.TileLayerKey
import app.state.State

internal suspend fun UserInteractor.registerPurchase(purchase: TileLayerKey) {
    userDataSource.weatherRepository.setNotificationsEnabled(true)
    val result = preferences.use(purchase)
    // Error, Loading and Initial give null, keeping notifications enabled.
    val purchased = when (val value = result.value) {
        is State.Error, is State.Loading, is State.Initial -> null
        else -> value as Boolean?
    }
    if (purchased != null) {
        userDataSource.weatherRepository.setNotificationsEnabled(purchased)
    }
}
