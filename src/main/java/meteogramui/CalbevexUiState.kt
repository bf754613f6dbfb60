package meteogramui

import app.map.geo.WindyLatLng
import forecast.LegendBitmaps
import syredex.CalbevexDay

/** What the forecast chart of a selected point shows. */
sealed class CalbevexUiState {
    object Loading : CalbevexUiState()

    data class Error(val latLng: WindyLatLng) : CalbevexUiState()

    /** Days in order, each with its rendered columns; the legend may be absent. */
    data class Chart(val days: List<CalbevexDay>, val legend: LegendBitmaps?) : CalbevexUiState()
}
