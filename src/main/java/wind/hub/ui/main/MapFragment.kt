/*
 * Hosts the map screen: it inflates the map layout, forwards lifecycle calls to the map view, the
 * presenter and the tracking source, and feeds the presenter from the view model shared across the
 * navigation graph. Each LiveData of the view model is observed with the view lifecycle and passed
 * to a presenter handler. One-shot navigation events become menu closing, navigation, a feedback
 * email or a permission request. The binding exists only from onCreateView to onDestroyView, so
 * callbacks that may run outside that span use safe calls, and every lateinit collaborator must be
 * set before onViewCreated.
 */
package wind.hub.ui.main

import alerts.AlertActionHandler
import alerts.AlertsTable
import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.callback.Action
import app.callback.CallbackManager
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.TaskExecutors
import com.lansavel.marine.weather.R
import databinding.FragmentMapBinding
import app.windy.ui.getDimension2
import feedback.FeedbackManager
import insets.addAppearance
import insets.applyOffsets
import kotlinx.coroutines.launch
import mapviewmodel.BackPressedCallback
import mapviewmodel.BaseMapFragment
import mapviewmodel.MapViewActions
import mapviewmodel.MapViewContract
import mapviewmodel.OpenBrowser as OpenBrowserDirections
import mapviewmodel.OpenBuyPro as OpenBuyProDirections
import mapviewmodel.PlayButtonClickListener
import nav.navigateSafe
import tracking.TrackingSource
import wind.hub.presentation.callback.LifecycleCallback

class MapFragment : BaseMapFragment(), MapViewContract,
    ViewTreeObserver.OnGlobalLayoutListener, TrackingSource.Listener {
    companion object { const val DEFAULT_VALUE = 0 }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls below assume they
     * run inside that span and would throw a NullPointerException outside it.
     */
    private var binding: FragmentMapBinding? = null
    val viewBinding: FragmentMapBinding? get() = binding
    /**
     * These lateinit collaborators are never assigned in this class; reading one before assignment
     * throws UninitializedPropertyAccessException, so all must be set before onViewCreated runs.
     */
    lateinit var callbackManager: CallbackManager
    lateinit var presenter: MapViewActions
    lateinit var dataHelper: AnalyticsManager
    lateinit var feedbackManager: FeedbackManager
    lateinit var shaker: TrackingSource
    /**
     * Created in onViewCreated and removed in onDestroyView, so onDestroyView depends on
     * onViewCreated having run first.
     */
    lateinit var onBackPressedCallback: BackPressedCallback

    // Shared with the other screens of the navigation graph
    val viewModel: MapViewModel by navGraphViewModels(R.id.nav_graph) { defaultViewModelProviderFactory }

    /**
     * Read in onCreate and stays DEFAULT_VALUE (0) until then; onInsetsChanged adds it to the
     * bottom inset for the round buttons.
     */
    private var offsetLarge: Int = DEFAULT_VALUE

    // Keeps the map controls clear of the system bars
    override fun onInsetsChanged(top: Int, bottom: Int) {
        // Resolved again on every call, unlike offsetLarge, which is cached in onCreate; for
        // example, with offsetLarge 24 and a bottom inset of 48, the four buttons below get a
        // bottom offset of 72.
        val offsetXl = requireContext().getDimension2(R.dimen.material_offset_xl).toInt()
        binding!!.mapView.applyOffsets(bottom = bottom)
        binding!!.mapAnimation.applyOffsets(bottom = bottom)
        binding!!.modelList.applyOffsets(top = top)
        binding!!.functionsList.applyOffsets(top = top)
        binding!!.mainMenuList.applyOffsets(top = top)
        binding!!.modelsListButton.applyOffsets(bottom = offsetLarge + bottom)
        binding!!.functionsListButton.applyOffsets(bottom = offsetLarge + bottom)
        binding!!.mainMenuButton.applyOffsets(bottom = offsetLarge + bottom)
        binding!!.geoLocButton.applyOffsets(bottom = offsetLarge + bottom)
        binding!!.progressBar.applyOffsets(top = offsetXl + top)
        binding!!.errorButton.applyOffsets(top = offsetXl + top)
        binding!!.overlayContainer.applyOffsets(top = top, bottom = bottom)
    }

    // Asks for a single location fix once either location permission is granted
    override fun requestLocation() {
        val tracker = viewModel.locationTracker
        // While a task is stored in pendingCallback, further calls do nothing, so only one
        // low-power location request is started at a time from here.
        if (tracker.pendingCallback == null) {
            val application = tracker.application
            // Either permission is enough. If both are missing, nothing happens here and no
            // prompt is shown; the prompt comes from the RequestLocationPermission action.
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // No cancellation token is passed, so the request cannot be cancelled from here;
                // the tracker receives success, failure and completion on the main thread.
                val task = tracker.locationClient.getCurrentLocation(Priority.PRIORITY_LOW_POWER, null)
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, tracker)
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, tracker)
                // The task is stored before the completion listener is added, and that listener
                // runs on the main thread, so the tracker sees pendingCallback set when completion
                // arrives.
                tracker.pendingCallback = task
                task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tracker)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offsetLarge = requireContext().getDimension2(R.dimen.material_offset_l).toInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentMapBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.remove()
        presenter.clearMap()
        // Runs before binding is set to null on the last line, since the cleanup still needs the
        // view.
        binding!!.mapView.clearButtons()
        shaker.removeListener(this)
        binding = null
    }

    override fun onGlobalLayout() {
        // Runs on every layout pass while the fragment is started, so the exclusion rects follow
        // the timeline and legend when they move or resize.
        val root = binding!!.root
        // The rects use each view's left, top, right and bottom, so horizontal system back
        // gestures do not start over these controls.
        val list = listOf(
            binding!!.overlayContainer.views.timeline,
            binding!!.overlayContainer.views.legend
        ).map { Rect(it.left, it.top, it.right, it.bottom) }
        ViewCompat.setSystemGestureExclusionRects(root, list)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // A safe call, because this callback can arrive while no view exists.
        binding?.mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        binding!!.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        binding!!.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A safe call, because state can be saved after onDestroyView, while the fragment sits on
        // the back stack without a view.
        binding?.mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
        shaker.start()
        presenter.onStart()
        // Paired with the removal in onStop, so gesture exclusion is only updated while the
        // fragment is visible.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Launched in the view model's scope, which is not tied to the view, so the camera save
        // can still finish after the view stops or is destroyed.
        viewModel.viewModelScope.launch { mapviewmodel.SaveCameraPosition(viewModel)() }
        presenter.onStop()
        binding!!.mapView.onStop()
        shaker.stop()
        binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved state goes to the map view before getMapAsync, so the map is restored before
        // the presenter receives it.
        binding!!.mapView.onCreate(savedInstanceState)

        // Dark status bar icons
        val window = requireActivity().window
        // The API 30 and later branch uses the insets controller. Versions 23 to 29 OR a flag into
        // the current visibility so other flags are kept, and older versions only set a black
        // status bar.
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.addAppearance(8)
        } else if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 0x2000
        } else {
            window.statusBarColor = Color.BLACK
        }

        binding!!.mapView.getMapAsync(presenter)
        presenter.bind(binding!!)
        // Wraps the presenter so that back presses can be handled by the map screen while the view
        // exists.
        onBackPressedCallback = BackPressedCallback(presenter)

        val callbacks = callbackManager.callbacks
        // A new LifecycleCallback is added on each view creation, and the log shows the list size
        // after adding.
        callbacks.add(LifecycleCallback(viewLifecycleOwner, viewModel, callbackManager))
        Log.i("CallbackManager", "Add callback: " + callbacks.size)

        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and the presenter only receives values while the view is at least started.
        viewModel.controlsState.observe(viewLifecycleOwner, presenter::onControlsStateUpdated)
        viewModel.legend.observe(viewLifecycleOwner, presenter::onLegendUpdated)
        viewModel.mapForecast.observe(viewLifecycleOwner, presenter::onMapForecastUpdated)
        viewModel.milavioData.observe(viewLifecycleOwner, presenter::onMilavioDataUpdated)
        viewModel.cameraPosition.observe(viewLifecycleOwner, presenter::onCameraPositionChanged)
        viewModel.selectedLocation.observe(viewLifecycleOwner, presenter::onLocationSelected)
        viewModel.mapStyle.observe(viewLifecycleOwner, presenter::onMapStyleLoaded)
        viewModel.mapSettings.observe(viewLifecycleOwner, presenter::onSettingsUpdated)
        viewModel.melraTia.observe(viewLifecycleOwner, presenter::onMelraTiaChanged)
        viewModel.weatherStations.observe(viewLifecycleOwner, presenter::onWeatherStationsChanged)
        viewModel.mapSpotsState.observe(viewLifecycleOwner, presenter::onMapSpotsStateChanged)
        viewModel.timelineState.observe(viewLifecycleOwner, presenter::onTimelineStateChanged)
        viewModel.selectedTimestamp.observe(viewLifecycleOwner, presenter::onTimestampChanged)
        viewModel.modelAvailability.observe(viewLifecycleOwner, presenter::onModelAvailabilityChanged)

        viewModel.playButtonState.observe(viewLifecycleOwner) { state ->
            val playButton = binding!!.overlayContainer.views.playerButton
            playButton.setImageDrawable(state.icon)
            // A null listener clears the previous one, so a non-clickable state leaves the button
            // inert instead of keeping an old click handler.
            playButton.setOnClickListener(if (state.isClickable) PlayButtonClickListener(this, state) else null)
            binding!!.overlayContainer.views.timeline.setTouchScrollEnabled(state.touchScrollEnabled)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            val action = event.getContentIfNotHandled()
            // Only non-null content is acted on, so a null result from getContentIfNotHandled does
            // nothing.
            if (action != null) {
                when (action) {
                    Action.CloseMenu -> presenter.closeMenus()
                    Action.Help -> {
                        presenter.closeMenus()
                        findNavController().navigateSafe(ActionOnlyNavDirections(R.id.open_settings))
                    }
                    is Action.OpenUrl -> {
                        presenter.closeMenus()
                        findNavController().navigateSafe(OpenBrowserDirections(action.url, action.title))
                    }
                    is Action.OpenBuyPro -> {
                        presenter.closeMenus()
                        findNavController().navigate(OpenBuyProDirections(action.referredScreen))
                    }
                    is Action.SendFeedback -> {
                        presenter.closeMenus()
                        val data = action.data
                        // The body is the manager's message, several blank lines, a separator,
                        // then the OS version, app version, purchaseText and a Pro or None license
                        // line.
                        val text = feedbackManager.message + "\n\n\n\n\n\n _________ \n OS: Android " + data.osVersion +
                            "\n App: " + data.appVersion + "\n UserId: " + data.purchaseText +
                            "\n License: " + (if (data.purchaseFlag) "Pro" else "None\n")
                        val address = feedbackManager.address
                        val subject = feedbackManager.subject
                        val sender = feedbackManager.emailSender
                        val selector = Intent(Intent.ACTION_SENDTO)
                        selector.data = Uri.parse(sender.uri)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        intent.putExtra(Intent.EXTRA_TEXT, text)
                        // The ACTION_SENDTO selector with the sender's URI limits which apps can
                        // take the intent, while the ACTION_SEND intent carries the address,
                        // subject and body extras.
                        intent.selector = selector
                        sender.context.startActivity(Intent.createChooser(intent, sender.chooserTitle))
                    }
                    Action.Reload -> presenter.reload()
                    Action.Search -> findNavController().navigateSafe(ActionOnlyNavDirections(R.id.open_search))
                    Action.ResubscribeTimeline -> {
                        // Removing and re-adding the observer makes LiveData deliver the current
                        // timeline state again to the new observer.
                        viewModel.timelineState.removeObservers(viewLifecycleOwner)
                        viewModel.timelineState.observe(viewLifecycleOwner, presenter::onTimelineStateChanged)
                    }
                    // The user's answer comes back through the fragment's permission result
                    // callback with this same request code.
                    Action.RequestLocationPermission -> requestPermissions(locationPermissions, 1309)
                    Action.Dismiss -> findNavController().navigate(ActionOnlyNavDirections(R.id.open_debug_menu))
                    else -> {}
                }
            }
        }

        viewModel.whatsNewEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.show_whats_new))
            }
        }

        binding!!.overlayContainer.views.content.table.setContent {
            // The alerts table is drawn with Compose and reads the shared view model; its actions
            // are handled through this fragment.
            AlertsTable(viewModel, AlertActionHandler(this@MapFragment))
        }

        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Added once for each view and removed in onDestroyView; start and stop are called
        // separately in onStart and onStop.
        shaker.addListener(this)
    }
}
