/*
 * Resolves a chosen autocomplete item into a full address result and exposes the progress as UI
 * state.
 */
package app.geocoding

import app.autocomplete.AutocompleteItem
import app.autocomplete.WindyAddress
import app.debug.log.DebugLogger
import app.domain.usecase.StateFlowUseCase
import app.domain.usecase.UiState
import app.search.api.PlaceSearchApi

class GetAddressUseCase(
    private val geocoder: PlaceSearchApi,
    private val logger: DebugLogger
) : StateFlowUseCase<AutocompleteItem>() {

    override suspend fun execute(params: AutocompleteItem): UiState {
        // A null availability counts as unavailable, and Initial is never posted on this path.
        if (geocoder.isAvailable != true) {
            logger.warn("Geocoder not available!")
            return UiState.Error()
        }

        postState(UiState.Initial)

        // A null lookup result becomes Error.
        return geocoder.fetchResults(params)
            ?.let { UiState.Success(it) }
            ?: UiState.Error()
    }
}
