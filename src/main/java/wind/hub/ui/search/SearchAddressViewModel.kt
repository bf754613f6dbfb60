/*
 * Drives an address search screen: each typed query is stored in the saved state and handed to the
 * search interactor, whose autocomplete and address lookup flows are turned into LiveData for the
 * view. Autocomplete states pass through ResultFlow, which folds them into a SearchViewState kept
 * on the onboarding tracker and re-emits it. Address lookups pass through RouteFlow, which turns a
 * found address into a SelectedLocation or null. Only one query runs at a time, because search
 * cancels the previous job before launching the next.
 */
package wind.hub.ui.search

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.format.OnceValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import mapping.LocationMapper
import app.weather.onboarding.OnboardingAnalyticsTracker
import app.search.SearchInteractor
import app.search.AutocompleteQueryLambda
import app.search.FindAddressLambda
import app.autocomplete.AutocompleteItem
import search2.SearchResult
import search2.SearchViewState
import app.search2.AddressLookupResult
import app.search2.AddressSearchState
import selection.SelectedLocation

class SearchAddressViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dependencies: SearchInteractor,
    private val stateHolder: OnboardingAnalyticsTracker,
    private val mapper: LocationMapper,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * Backed by the saved state under the key that search writes, so the last query survives
     * recreation and retry can reuse it; it starts as an empty string.
     */
    val query = savedStateHandle.getLiveData("query", initialValue = "")

    var job: Job? = null

    /**
     * Built with asLiveData, so the mapping in ResultCollector, including its writes to the
     * tracker, runs only while this LiveData is being observed.
     */
    val resultState: LiveData<SearchViewState> = ResultFlow(dependencies.autocompleteResults, this).asLiveData()

    val routeState = RouteFlow(dependencies.addressResults, this).asLiveData()

    val events = MutableLiveData<OnceValue<Boolean>>()

    fun search(query: String) {
        savedStateHandle["query"] = query
        // Cancelling first means a slower, older query cannot finish its autocomplete call after a
        // newer one; job always holds the latest launch.
        job?.cancel()
        job = viewModelScope.launch {
            collectSearch(dependencies, query)
        }
    }

    /** Runs the autocomplete query; the results arrive through resultState. */
    private suspend fun collectSearch(interactor: SearchInteractor, query: String) {
        AutocompleteQueryLambda(interactor, query)()
    }

    fun onQueryChanged(query: String) = search(query)

    /** Asks the fragment to open the location picker, whose result is searched. */
    fun onVoiceSearch() {
        events.value = OnceValue(true)
    }

    /**
     * Reruns the last saved query, or an empty query if none was ever stored.
     */
    fun retry() = search(query.value ?: "")

    /** Looks the picked item's address up; the location arrives through routeState. */
    fun onItemClick(item: AutocompleteItem) {
        // Not stored in job, so a later search does not cancel this lookup, and repeated clicks
        // can run lookups side by side.
        viewModelScope.launch { FindAddressLambda(dependencies, item)() }
    }

    private class ResultFlow(
        private val upstream: Flow<AddressSearchState>,
        private val model: SearchAddressViewModel
    ) : Flow<SearchViewState> {
        override suspend fun collect(collector: FlowCollector<SearchViewState>) {
            upstream.collect(ResultCollector(collector, model))
        }

        private class ResultCollector(
            private val collector: FlowCollector<SearchViewState>,
            private val model: SearchAddressViewModel
        ) : FlowCollector<AddressSearchState> {

            /**
             * Each state is mapped, written to the tracker, and then the tracker's value is
             * emitted, so the tracker always holds the last view state sent downstream.
             */
            override suspend fun emit(searchState: AddressSearchState) {
                val stateHolder = model.stateHolder
                when (searchState) {
                    AddressSearchState.Idle -> {
                        // Idle maps to Loading, with the flag set to false.
                        stateHolder.state = SearchViewState(false, SearchResult.Loading)
                    }

                    is AddressSearchState.Success -> {
                        // A non-empty query with no addresses logs search_no_results and shows
                        // Idle, e.g. query "xyz" with an empty list; an empty query with an empty
                        // list instead becomes Complete with that empty list.
                        val result = if (searchState.query.isNotEmpty() && searchState.addresses.isEmpty()) {
                            stateHolder.analyticsManager.logEvent(null, "search_no_results")
                            SearchResult.Idle
                        } else {
                            SearchResult.Complete(searchState.addresses)
                        }
                        stateHolder.state = SearchViewState(false, result)
                    }

                    AddressSearchState.Failure -> {
                        // Keep showing the previous result
                        stateHolder.state = SearchViewState(false, stateHolder.state.resultState)
                    }
                }
                collector.emit(stateHolder.state)
            }
        }
    }

    private class RouteFlow(
        private val upstream: Flow<AddressLookupResult>,
        private val model: SearchAddressViewModel
    ) : Flow<SelectedLocation?> {
        override suspend fun collect(collector: FlowCollector<SelectedLocation?>) {
            upstream.collect(RouteCollector(collector, model))
        }

        private class RouteCollector(
            private val collector: FlowCollector<SelectedLocation?>,
            private val model: SearchAddressViewModel
        ) : FlowCollector<AddressLookupResult> {
            override suspend fun emit(addressRouteState: AddressLookupResult) {
                // NoResult and Searching both emit null, so observers cannot tell a pending lookup
                // from a failed one; only Success produces a location.
                val location = when (addressRouteState) {
                    AddressLookupResult.NoResult, AddressLookupResult.Searching -> null
                    is AddressLookupResult.Success -> {
                        model.mapper.toLocation(addressRouteState.address)
                    }
                }
                collector.emit(location)
            }
        }
    }
}
