package alerts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import meteogramui.CalbevexUiState
import wind.hub.ui.main.MapViewModel

/**
 * The map overlay's table: the forecast chart of the selected point, following the view model's
 * locationDetails. On an error a tap selects the same point again.
 */
@Composable
fun AlertsTable(viewModel: MapViewModel, actionHandler: AlertActionHandler) {
    val state = remember { mutableStateOf<CalbevexUiState?>(null) }
    DisposableEffect(viewModel) {
        val observer = Observer<CalbevexUiState> { state.value = it }
        viewModel.locationDetails.observeForever(observer)
        onDispose { viewModel.locationDetails.removeObserver(observer) }
    }
    CalbevexChart(state.value) {
        (state.value as? CalbevexUiState.Error)?.let { viewModel.selectLocation(it.latLng) }
    }
}
