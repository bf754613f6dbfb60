package wind.hub.ui.main

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lansavel.marine.weather.R
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.map.MapSpot
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import mapbox.components.MapboxCameraUpdate
import mapstandin.MapRendererStandIn
import testsupport.launchMap
import testsupport.nav
import testsupport.navHost
import testsupport.settle
import testsupport.texts
import testsupport.viewWithText
import wind.hub.ui.launcher.LauncherActivity

/** The map screen: its menus, timeline and legend; layer and model choice; the open layers list's rows take their touches; the marina layer on and off; play; locked layers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapScreenTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private lateinit var activity: LauncherActivity
    private val map get() = activity.navHost.childFragmentManager.primaryNavigationFragment as MapFragment
    private val views get() = map.viewBinding!!

    /** Opens the map as after onboarding and waits until the menus have their state from the server. */
    @Before
    fun openMap() {
        activity = launchMap()
        settle { views.modelsListButton.text.isNotEmpty() && views.overlayContainer.views.legend.childCount > 0 }
    }

    /** Taps the row of an open menu list that shows [text], as a finger would. */
    private fun tapRow(list: ViewGroup, text: String) {
        settle { texts(list).contains(text) }
        var row = viewWithText(list, text) ?: error("no row '$text' in ${texts(list)}")
        while (!row.hasOnClickListeners()) row = row.parent as View
        assertTrue(row.performClick())
    }

    /** Touches the centre of the row showing [text] through the activity's window, down then up, as a finger would. */
    private fun touchRow(list: ViewGroup, text: String) {
        settle { viewWithText(list, text)?.isLaidOut == true }
        val row = rowOf(list, text)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
    }

    /** The row of [list] that holds the view showing [text]. */
    private fun rowOf(list: ViewGroup, text: String): View {
        var row = viewWithText(list, text)!!
        while (row.parent != list) row = row.parent as View
        return row
    }

    private fun mapDataRequests() = server.requests().filter { "method=mapDataPng" in it }

    @Test
    fun mapShowsMenusTimelineAndLegend() {
        with(views) {
            listOf(mainMenuButton, geoLocButton, modelsListButton, functionsListButton).forEach { assertTrue(it.isShown) }
            // The models button is titled from the controls state; the layers button shows the selected layer's icon.
            assertEquals(activity.getString(R.string.model_title_more_forecasts), modelsListButton.text.toString())
            assertTrue(functionsListButton.icon != null)
            // Opening the layers menu lists the layers.
            functionsListButton.performClick()
            settle { functionsList.childCount > 0 }
            val layers = texts(functionsList)
            assertTrue(layers.containsAll(listOf("Wind", "Gusts", "Swell")))
            assertTrue(overlayContainer.views.legend.isShown && overlayContainer.views.legend.childCount > 0)
            assertTrue(overlayContainer.views.timeline.isShown && overlayContainer.views.timeline.childCount > 0)
            assertTrue(overlayContainer.views.playerButton.isShown)
        }
    }

    @Test
    fun choosingLayerAndModelChangesTheMapData() {
        settle { mapDataRequests().isNotEmpty() }
        assertTrue(mapDataRequests().last().contains("model=gfs27&parameter=wind"))
        views.functionsListButton.performClick()
        tapRow(views.functionsList, activity.getString(R.string.map_layer_gusts_title))
        settle { mapDataRequests().last().contains("parameter=gust") }
        assertTrue(mapDataRequests().last().contains("parameter=gust"))
        // The timeline asks for the new layer's own periods, though the model is the same.
        settle { server.requests().any { "method=getTimePeriod" in it && "parameter=gust" in it } }
        assertTrue(server.requests().any { "method=getTimePeriod" in it && "model=gfs27&parameter=gust" in it })
        views.modelsListButton.performClick()
        tapRow(views.modelList, "O-WRF")
        settle { mapDataRequests().last().contains("model=openwrf") && views.modelsListButton.text == "O-WRF" }
        assertTrue(mapDataRequests().last().contains("model=openwrf&parameter=gust"))
        // Once the models list has been opened, its button is titled with the chosen model.
        assertEquals("O-WRF", views.modelsListButton.text.toString())
    }

    @Test
    fun playMovesTheTimeline() {
        val timeline = views.overlayContainer.views.timeline
        settle { map.viewModel.selectedTimestamp.value?.isUserInteraction == true }
        val before = map.viewModel.selectedTimestamp.value!!.timestamp
        val offset = timeline.computeHorizontalScrollOffset()
        views.overlayContainer.views.playerButton.performClick()
        settle { map.viewModel.selectedTimestamp.value!!.timestamp > before && timeline.computeHorizontalScrollOffset() > offset }
        assertTrue(map.viewModel.selectedTimestamp.value!!.timestamp > before)
        assertTrue(timeline.computeHorizontalScrollOffset() > offset)
    }

    @Test
    fun lockedLayerAndModelOpenThePurchaseScreen() {
        views.functionsListButton.performClick()
        // Only the pro layer's row shows the lock.
        settle { texts(views.functionsList).contains("Swell") }
        fun lockShown(text: String) = rowOf(views.functionsList, text).findViewById<View>(R.id.lock)!!.isVisible
        assertTrue(lockShown("Swell"))
        assertFalse(lockShown("Wind"))
        tapRow(views.functionsList, activity.getString(R.string.forecast_title_swell))
        settle { activity.nav.currentDestination?.id == R.id.buyProFragment }
        assertEquals(R.id.buyProFragment, activity.nav.currentDestination?.id)
        assertFalse(server.requests().any { "parameter=waves" in it })
        // A pro model does the same.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.nav.currentDestination?.id == R.id.mapFragment && views.modelsListButton.text.isNotEmpty() }
        views.modelsListButton.performClick()
        tapRow(views.modelList, "ECMWF")
        settle { activity.nav.currentDestination?.id == R.id.buyProFragment }
        assertEquals(R.id.buyProFragment, activity.nav.currentDestination?.id)
        assertFalse(server.requests().any { "model=ecmwf" in it })
    }

    @Test
    fun marinaLayerShowsAndHidesTheMarinas() {
        var standIn: MapRendererStandIn? = null
        views.mapView.getMapAsync { standIn = it.internalMap as MapRendererStandIn }
        standIn!!.moveCamera(MapboxCameraUpdate(CameraUpdateFactory.newLatLngZoom(LatLng(47.5, -4.0), 6.0)))
        val shown = { standIn!!.markers.any { it.tag is MapSpot && it.shown } }
        val marinas = activity.getString(R.string.map_layer_marinas)
        views.functionsListButton.performClick()
        // The open list's rows take their own touches, also where the models list and button lie below them.
        touchRow(views.functionsList, activity.getString(R.string.map_layer_meteostations))
        settle { server.requests().any { "getMeteostationsClusters" in it } }
        assertTrue(server.requests().any { "getMeteostationsClusters" in it })
        settle(1_000)
        if (!views.functionsList.isShown) views.functionsListButton.performClick()
        touchRow(views.functionsList, marinas)
        settle(until = shown)
        assertTrue(shown())
        // The menu drops a second tap within a second of the first.
        settle(1_000)
        if (!views.functionsList.isShown) views.functionsListButton.performClick()
        tapRow(views.functionsList, marinas)
        settle { !shown() }
        assertFalse(shown())
    }
}
