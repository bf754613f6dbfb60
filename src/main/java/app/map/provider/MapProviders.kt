/*
 * Gives access to the Cmi repository and to the spot and favorite tables through getters.
 */
package app.map.provider

import app.db.cmi.CmiRepository
import app.db.favorite.FavoriteTable
import app.db.spot.SpotTable

interface MapProviders {
    fun getCmiRepository(): CmiRepository

    fun getSpotRepository(): SpotTable

    fun getFavoriteRepository(): FavoriteTable
}
