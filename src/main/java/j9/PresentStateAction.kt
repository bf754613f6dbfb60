/*
 * Maps a state value to a CalbevexState through StateHandler. Loading and error get their own
 * states, a forecast goes to the presenter, and the empty case throws.
 */
package j9

import app.state.StateHandler
import app.map.geo.WindyLatLng
import b9.Forecast
import syredex.CalbevexState

class PresentStateAction(
    private val input: Any,
    private val presenter: CalbevexPresenter,
) {

    suspend fun invoke(): Any {
        return StateHandler.handleState(
            state = input,
            onLoading = { CalbevexState.Loading },
            onError = { CalbevexState.Error(it as WindyLatLng) },
            onEmpty = { throw IllegalStateException("WTF?!") },
            onValue = { forecast: Forecast -> presenter.presentForecast(forecast) },
        )
    }
}
