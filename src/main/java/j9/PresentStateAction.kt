package j9

import app.state.StateHandler
import app.windy.math.map.WindyLatLng
import b9.Forecast
import syredex.CalbevexState

class PresentStateAction(
    private val input: Any,
    private val presenter: CalbevexPresenter,
) {

    suspend fun invoke(): Any {
        return StateHandler.handleState(
            input = input,
            loading = { CalbevexState.Loading },
            error = { CalbevexState.Error(it as WindyLatLng) },
            empty = { throw IllegalStateException("WTF?!") },
            onAny = { forecast: Forecast -> presenter.presentForecast(forecast) },
        )
    }
}
