/*
 * Reacts to the map overlay panel moving between Pinned, Collapsed, Expanded and Hidden by
 * rotating the title indicator, switching calbevex visibility through the delegate and logging
 * analytics events. The first-open flag is read once, blocking, when the controller is built. It
 * is cleared in memory and in the data store on the first Expanded state. Alpha changes move the
 * buttons group up with the panel. The lateinit views must be assigned before any callback or
 * collapseIfPinned runs.
 */
package qualerio

import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.view.View
import drag.DragListener
import kotlinx.coroutines.runBlocking
import map.overlay2.AlphaListener
import map.overlay2.PanelState
import map.overlay2.StateChangeListener
import alnevia.CalbevexSettings
import alnevia.CalbevexSettingsDataStore
import wind.hub.view.map.overlay.MapOverlayLayout
import wind.hub.view.calbevex.content.LocationTitleView
import location.TitleClickListener

class CalbevexController(
    private val calbevexDelegate: CalbevexDelegate,
    private val analyticsManager: AnalyticsManager,
    private val dataStore: CalbevexSettingsDataStore
) : StateChangeListener, AlphaListener, DragListener, TitleClickListener {

    var contentView: View? = null
    lateinit var mapOverlayLayout: MapOverlayLayout
    lateinit var locationTitle: LocationTitleView
    lateinit var buttonsGroup: List<View>


    /**
     * runBlocking holds the constructing thread until the settings load. The result is cached and
     * changes only in the Expanded branch.
     */
    private var firstOpenState = runBlocking {
        dataStore.getCalbevexSettings()
    }

    override fun onDragStart() = Unit

    /**
     * Leaves a panel that is already Collapsed or Expanded untouched.
     */
    fun collapseIfPinned() {
        val overlayState = mapOverlayLayout.state
        // Hidden is collapsed too, so the calbevex becomes visible from either state.
        if (overlayState == PanelState.Pinned || overlayState == PanelState.Hidden) {
            mapOverlayLayout.transitionTo(PanelState.Collapsed)
        }
    }


    override fun onStateChanged(prevState: PanelState, newState: PanelState) {
        when (newState) {
            PanelState.Pinned -> {
                // Only a move from an open state into Pinned asks the delegate to collapse. Hidden
                // to Pinned does not.
                val hideMapAnimation = prevState == PanelState.Expanded || prevState == PanelState.Collapsed
                if (hideMapAnimation) {
                    calbevexDelegate.onCollapseRequested()
                }

                locationTitle.setIndicatorRotation(0F)
                calbevexDelegate.setCalbevexVisible(false)
            }

            PanelState.Collapsed -> {
                analyticsManager.logEvent(null, "forecast_close_calbevex")
                locationTitle.setIndicatorRotation(0F)
                calbevexDelegate.setCalbevexVisible(true)
            }

            PanelState.Expanded -> {
                locationTitle.setIndicatorRotation(180F)
                analyticsManager.logEvent(null, "forecast_open_calbevex")

                // After this runs once, the cached value is false, so later expansions of this
                // instance skip the block. The store write keeps the flag false when the settings
                // are read again.
                if (firstOpenState.isFirstOpen == true) {
                    analyticsManager.logEvent(null, "first_forecast_open_calbevex")
                    firstOpenState = CalbevexSettings(false)
                    runBlocking {
                        dataStore.setIsFirstOpen(false)
                    }
                    calbevexDelegate.setCalbevexVisible(true)
                }
            }

            PanelState.Hidden -> {
                locationTitle.setIndicatorRotation(0F)
                calbevexDelegate.setCalbevexVisible(false)
            }
        }
    }

    // The title's close button drops the selected point, as a collapse request does.
    override fun onCloseClick() {
        calbevexDelegate.onCollapseRequested()
    }

    // No favorites store is wired to the point title; the tap changes nothing.
    override fun onFavoriteClick() = Unit

    override fun pinOverlay() {
        mapOverlayLayout.transitionTo(PanelState.Pinned)
    }

    // Moves the buttons up with the overlay, but no further than the panel header
    override fun onAlphaChanged(alpha: Float) {
        val panelHeight = mapOverlayLayout.views.root.height
        // This overlay (map_overlay_pin) has no drag circle above the panel.
        val dragCircleHeight = 0
        val titleHeight = mapOverlayLayout.views.content.titleHeight

        // Example: a panel height of 800 and a title height of 100 give 900.
        val initialY = panelHeight - dragCircleHeight + titleHeight
        // Example: with a layout height of 1000 and alpha 300, min(900, 700) gives -700. With
        // alpha 50, the 950 is capped at 900, so the buttons never rise past -900.
        val finalTranslationY = -minOf(
            initialY.toFloat(),
            mapOverlayLayout.height - alpha
        )

        buttonsGroup.forEach {
            it.translationY = finalTranslationY
        }
    }

}
