/*
 * Maps each pinned-forecast value to a new LiveData that computes its marker through MelraTia,
 * matching the function shape that Transformations.switchMap takes.
 */
package mapviewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import map2.MapMarker
import melratia.MelraTiaSourceData
import wind.hub.ui.main.MapViewModel

internal class MelraTiaMapper(
    private val viewModel: MapViewModel,
) : Function<MelraTiaSourceData?, LiveData<MapMarker?>> {
    override fun apply(pinnedForecast: MelraTiaSourceData?): LiveData<MapMarker?> {
        // Tying the builder to viewModelScope cancels pending work when the view model is cleared.
        // Default keeps the bitmap work off the main thread.
        val context = viewModel.viewModelScope.coroutineContext + Dispatchers.Default
        // The block is cancelled 5000 ms after the last observer leaves, and restarts if an
        // observer returns before it has completed.
        return liveData(context, timeoutInMs = 5000L) {
            MelraTia(this, pinnedForecast, viewModel)()
        }
    }

}
