/*
 * Shows the state's current warning inside MaterialTheme. Reading the state value makes warning
 * changes recompose this screen.
 */
package app.forecast

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun WarningScreen(
    state: ForecastWarningState,
) {
    MaterialTheme {
        showForecastWarning(
            contentWarning = state.warning.value,
        )
    }
}
