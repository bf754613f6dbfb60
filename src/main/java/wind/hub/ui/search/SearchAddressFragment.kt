/*
 * Shows a Compose address search sheet backed by SearchAddressViewModel. A true value from the
 * view model's events opens the location picker, whose result is passed back through search. When
 * routeState gives a location, the fragment hands it to the nav-graph-scoped MapViewModel and
 * navigates up. Dismissing without a selection logs a cancel event.
 */
package wind.hub.ui.search

import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.lansavel.marine.weather.R
import picker.LocationPicker
import picker.LocationPickerContract
import wind.hub.ui.search.OpenLocationSettingsHandler
import app.search3.HiltFragmentBase
import app.search3.SearchAddressScreen
import wind.hub.ui.main.MapViewModel

class SearchAddressFragment : HiltFragmentBase() {
    override fun configureSheet() = Unit

    private val searchViewModel: SearchAddressViewModel by viewModels()

    fun getViewModel(): SearchAddressViewModel = searchViewModel

    /**
     * Registered at construction, since activity result launchers must be registered before the
     * fragment is created; each picker result goes straight into search.
     */
    private val launcher = registerForActivityResult(LocationPickerContract()) {
        getViewModel().search(it)
    }

    private val locationPicker = LocationPicker(launcher, OpenLocationSettingsHandler(this))
    /**
     * Scoped to nav_graph, so the map screen shares this instance and receives the selected
     * location.
     */
    private val mapViewModel: MapViewModel by navGraphViewModels(R.id.nav_graph) {
        defaultViewModelProviderFactory
    }

    lateinit var analyticsManager: AnalyticsManager
    /**
     * Set once a location is chosen, so onDismiss can tell a cancel from a completed selection.
     */
    private var locationSelected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            SearchAddressScreen(getViewModel())
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!locationSelected) analyticsManager.logEvent(null, "search_cancel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().events.observe(viewLifecycleOwner) {
            // Only a true value launches the picker; if no activity can handle the request,
            // location settings are opened instead.
            when (it.take()) {
                true -> try {
                    locationPicker.launcher.launch(Any())
                } catch (ex: ActivityNotFoundException) {
                    locationPicker.openSettings()
                }

                else -> Unit
            }
        }
        getViewModel().routeState.observe(viewLifecycleOwner) { location ->
            location?.let {
                locationSelected = true
                mapViewModel.savedStateHandle["selected_location"] = location
                mapViewModel.interactor.selectedLocation.value = location
                findNavController().navigateUp()
            }
        }
    }
}
