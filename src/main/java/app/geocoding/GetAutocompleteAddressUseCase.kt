/*
 * Runs a place search for typed text and reports progress and results as UI state.
 */
package app.geocoding

import app.autocomplete.AutocompleteResult
import app.debug.log.DebugLogger
import app.domain.usecase.StateFlowUseCase
import app.domain.usecase.UiState
import app.search.api.PlaceSearchApi

class GetAutocompleteAddressUseCase(
    private val geocoder: PlaceSearchApi,
    private val logger: DebugLogger
) : StateFlowUseCase<String>() {

    override suspend fun execute(params: String): UiState {
        // A null availability counts as unavailable, and this check runs before any state is
        // posted.
        if (geocoder.isAvailable != true) {
            logger.warn("Geocoder not available!")
            return UiState.Error()
        }

        postState(UiState.Initial)

        // Whatever searchPlace returns is wrapped as Success; there is no Error path after the
        // availability check.
        return geocoder.searchPlace(params)
            .let { UiState.Success(it) }
    }
}
