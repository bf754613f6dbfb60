/*
 * Supplies the marina screen's state: the favorite flag as LiveData, a flow that reloads the
 * marina info, one-shot events for the fragment, and favorite toggling. The marina id is read from
 * SavedStateHandle under "id", and each of these paths goes through marinaId.
 */
package wind.hub.ui.marina.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.callback.Action
import app.callback.CallbackManager
import app.format.OnceValue
import app.marina.MarinaInfoInteractor
import app.windy.refresh.RefreshTrigger
import u8.FavoriteCheckFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import marina.info.model.StateMapper
import marina.info.model.SetFavoriteAction
import app.format.ResourceHolder
import app.marina.GetDataCollector

class MarinaInfoViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: MarinaInfoInteractor,
    val contentSource: ResourceHolder,
    val callbackManager: CallbackManager,
    val refreshTrigger: RefreshTrigger
) : ViewModel() {

    // Whether the shown marina is stored among the favorites
    val favoriteState: LiveData<Boolean> = run {
        // marinaId is a getter with no backing field, so reading it here during construction works
        // even though it is declared lower down. Until the lookup emits, the value is false, and
        // the flow runs in the favorites scope rather than viewModelScope.
        val id = marinaId
        val favorites = repository.favorites
        val started = SharingStarted.WhileSubscribed()
        FavoriteCheckFlow(favorites.favoritesProcessor.favoriteLocationRepository.favoriteTable.findById(id))
            .stateIn(favorites.scope, started, false)
            .asLiveData()
    }

    /**
     * Filled elsewhere and observed by the fragment, which takes each value once.
     */
    val events: MutableLiveData<OnceValue<Action>> = MutableLiveData()

    // Reloads the marina info each time the trigger emits
    @OptIn(ExperimentalCoroutinesApi::class)
    val stateJob = refreshTrigger.refreshFlow
        .transformLatest { _ ->
            GetDataCollector(marinaId, repository)(StateMapper(this, this@MarinaInfoViewModel))
        }
        .flowOn(Dispatchers.IO)

    val marinaId: Long
        get() = savedStateHandle.get<Long>("id")!!

    fun setFavorite(favorite: Boolean) {
        // Runs in viewModelScope, so a pending change is cancelled when the view model is cleared.
        viewModelScope.launch {
            SetFavoriteAction(this@MarinaInfoViewModel, favorite)()
        }
    }
}
