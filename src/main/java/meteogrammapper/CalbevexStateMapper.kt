/*
 * Maps each presenter state one to one onto a chart UI state, copying the error's position and the
 * forecast's columns and legend.
 */
package meteogrammapper

import mapping.Mapper
import meteogramui.CalbevexUiState
import syredex.CalbevexState

/** Turns the presenter's calbevex state into what the chart shows. */
class CalbevexStateMapper : Mapper<CalbevexState, CalbevexUiState> {
    override fun map(input: CalbevexState): CalbevexUiState = when (input) {
        CalbevexState.Loading -> CalbevexUiState.Loading
        is CalbevexState.Error -> CalbevexUiState.Error(input.latLng)
        is CalbevexState.Success -> CalbevexUiState.Chart(input.forecast.columns, input.forecast.legend)
    }
}
