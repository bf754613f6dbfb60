/*
 * Reads the marina's title and coordinates from the view model's saved state and passes them, with
 * the requested favorite flag, to the repository's favorite switch.
 */
package marina.info.model

import wind.hub.ui.marina.info.MarinaInfoViewModel

class SetFavoriteAction(
    private val viewModel: MarinaInfoViewModel,
    private val favorite: Boolean,
) {

    suspend operator fun invoke() {
        val repository = viewModel.repository
        val marinaId = viewModel.marinaId
        val savedStateHandle = viewModel.savedStateHandle
        val title = savedStateHandle.get<String?>("title").orEmpty()
        // Throws if lat is missing; the Float step cuts the value to single precision before
        // widening it back.
        val lat = savedStateHandle.get<Number>("lat")!!.toFloat().toDouble()
        val lon = savedStateHandle.get<Number>("lon")!!.toFloat().toDouble()
        repository.switchFavoriteState(isShowAsFavorite = favorite, marinaId = marinaId, marinaName = title, lat = lat, lon = lon)
    }
}
