/*
 * Turns the UiState streams of the autocomplete and address use cases into search-specific
 * streams. Each public flow wraps its use case's stateFlow in a small Flow. That Flow's collect
 * subscribes upstream through a collector, which maps every UiState to a search or lookup result
 * and emits it downstream. flowOn moves the upstream collection onto the IO dispatcher.
 */
package app.search

import app.autocomplete.AutocompleteResult
import app.autocomplete.WindyAddress as GeocodedAddress
import app.domain.usecase.UiState
import app.geocoding.GetAddressUseCase
import app.geocoding.GetAutocompleteAddressUseCase
import app.search2.AddressLookupResult
import app.search2.AddressSearchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class SearchInteractor(
  // for auto-completing addresses
  internal val autocompleteApi: GetAutocompleteAddressUseCase,

  // for finding full Address from an AutocompleteItem
  internal val addressApi: GetAddressUseCase
) {

  // stream of state values for the full list of autocomplete results
  val autocompleteResults: Flow<AddressSearchState> =
    AutocompleteResultFlow(autocompleteApi.stateFlow).flowOn(Dispatchers.IO)

  /**
   * Lookup counterpart of autocompleteResults: it is fed by addressApi's state stream and
   * collected upstream on the IO dispatcher.
   */
  val addressResults: Flow<AddressLookupResult> =
    AddressResultFlow(addressApi.stateFlow).flowOn(Dispatchers.IO)

  private class AutocompleteResultFlow(private val upstream: Flow<UiState>) : Flow<AddressSearchState> {
    override suspend fun collect(collector: FlowCollector<AddressSearchState>) {
      // Collection is cold: nothing subscribes to the use case's stateFlow until someone collects,
      // and each collect builds a fresh mapping collector.
      upstream.collect(AutocompleteResultCollector(collector))
    }

    private class AutocompleteResultCollector(private val downstream: FlowCollector<AddressSearchState>) : FlowCollector<UiState> {
      override suspend fun emit(value: UiState) {
        downstream.emit(
          when (value) {
            // This when is an expression with no else branch, so it must cover every UiState case;
            // a new state type will not compile until it is mapped here.
            UiState.Initial -> AddressSearchState.Idle
            is UiState.Error -> AddressSearchState.Failure
            is UiState.Success -> {
              // The cast assumes a Success from the autocomplete use case always carries an
              // AutocompleteResult; any other payload throws ClassCastException and ends the
              // collection.
              val data = value.data as AutocompleteResult
              AddressSearchState.Success(data.query, data.results)
            }
          }
        )
      }
    }
  }

  private class AddressResultFlow(private val upstream: Flow<UiState>) : Flow<AddressLookupResult> {
    override suspend fun collect(collector: FlowCollector<AddressLookupResult>) {
      upstream.collect(AddressResultCollector(collector))
    }

    private class AddressResultCollector(private val downstream: FlowCollector<AddressLookupResult>) : FlowCollector<UiState> {
      override suspend fun emit(value: UiState) {
        downstream.emit(
          when (value) {
            // Error details are dropped here, so collectors only ever see NoResult for a failed
            // lookup.
            UiState.Initial -> AddressLookupResult.Searching
            is UiState.Error -> AddressLookupResult.NoResult
            is UiState.Success -> AddressLookupResult.Success(value.data as GeocodedAddress)
          }
        )
      }
    }
  }
}
