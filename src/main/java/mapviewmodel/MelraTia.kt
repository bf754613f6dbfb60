/*
 * Computes the map marker for a pinned forecast and emits it into a LiveData scope. When source
 * data is present, PinBubbleBitmapPresenter builds the marker on the Default dispatcher using the
 * view model's melraTiaPresenter; otherwise null is emitted. MelraTiaMapper creates one of these
 * for each input value.
 */
package mapviewmodel

import iu.PinBubbleBitmapPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import map2.MapMarker
import melratia.MelraTiaSourceData
import androidx.lifecycle.LiveDataScope
import wind.hub.ui.main.MapViewModel

internal class MelraTia(
    private val liveDataScope: LiveDataScope<MapMarker?>,
    private val pinnedForecast: MelraTiaSourceData?,
    private val viewModel: MapViewModel,
) {

    suspend operator fun invoke() {
        // Without a pinned forecast the marker is cleared.
        val result = if (pinnedForecast != null) {
            // PinBubbleBitmapPresenter serves as the suspend block, so whatever it returns becomes
            // result.
            withContext(
                Dispatchers.Default,
                PinBubbleBitmapPresenter(
                    bubbleViews = viewModel.melraTiaPresenter,
                    sourceData = pinnedForecast,
                ),
            )
        }
        else null
        // emit suspends until the value has been set on the LiveData on the main thread.
        liveDataScope.emit(result)
    }

}
