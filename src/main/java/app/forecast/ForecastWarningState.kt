/*
 * Holds the observable warning, null when there is none, which WarningScreen passes to
 * showForecastWarning.
 */
package app.forecast

import androidx.compose.runtime.mutableStateOf

class ForecastWarningState {

    val warning = mutableStateOf<WarningContent?>(null)

    sealed interface WarningContent {

        object NoContent : WarningContent
    }
}
