package wind.hub.ui.main

import android.graphics.Bitmap
import app.map.geo.WindyLatLng
import com.google.gson.JsonParser
import localserver.LocalForecastServer
import mapstandin.MapRendererStandIn
import meteogramui.CalbevexUiState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.launchMap
import testsupport.navHost
import testsupport.settle
import testsupport.texts
import java.net.URL

/** A tap on the map opens the point's forecast chart, drawn from the local server's answer for that point. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PointForecastTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun tappedPointShowsTheServersForecastForIt() {
        val fragment = launchMap().navHost.childFragmentManager.primaryNavigationFragment as MapFragment
        val binding = fragment.viewBinding!!
        lateinit var map: MapRendererStandIn
        binding.mapView.getMapAsync { map = it.internalMap as MapRendererStandIn }
        val table = binding.overlayContainer.views.content.table

        /** Taps the map at [lat], [lon]; gives the chart's columns as drawn and the server's answer the app asked for. */
        fun tap(lat: Double, lon: Double): Pair<List<Bitmap>, String> {
            val before = fragment.viewModel.locationDetails.value
            map.click(WindyLatLng(lat, lon))
            settle { fragment.viewModel.locationDetails.value.let { it is CalbevexUiState.Chart && it !== before } }
            settle(500)
            val pin = map.markers.single { it.tag == "current_pin" }
            assertEquals(lat, pin.position.lat, 1e-6)
            assertEquals(lon, pin.position.lng, 1e-6)
            // The app asked the server for this point (a point asked before may come from the app's cache).
            val asked = server.requests().last { "forecastConstructor" in it && "lat=$lat&lon=$lon&" in it }
            // The chart is on screen: the table shows its first day over that day's columns.
            val chart = fragment.viewModel.locationDetails.value as CalbevexUiState.Chart
            assertTrue(table.width > 0 && table.height > 0)
            assertTrue(chart.days.first().dayName in texts(table))
            return chart.days.flatMap { day -> day.hours.map { it.bitmap } } to
                JsonParser.parseString(URL(server.baseUrl() + asked.removePrefix("/")).readText()).asJsonObject["response"].asJsonObject["forecast"].toString()
        }

        val (chartA, answerA) = tap(45.0, -30.0)
        val (chartB, answerB) = tap(60.0, 5.0)
        val (chartA2, answerA2) = tap(45.0, -30.0)

        // The server answers the two points differently, and so does the chart; the same answer draws the same chart.
        assertNotEquals(answerA, answerB)
        assertTrue(chartA.zip(chartB).any { (a, b) -> !a.sameAs(b) })
        assertEquals(answerA, answerA2)
        assertEquals(chartA.size, chartA2.size)
        assertTrue(chartA.zip(chartA2).all { (a, a2) -> a.sameAs(a2) })
    }
}
