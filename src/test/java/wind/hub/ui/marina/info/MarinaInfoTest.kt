package wind.hub.ui.marina.info

import android.content.Intent
import android.widget.ImageView
import app.map.MapSpot
import com.lansavel.marine.weather.R
import localserver.LocalForecastServer
import mapstandin.MapRendererStandIn
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import mapbox.components.MapboxCameraUpdate
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.launchMap
import testsupport.nav
import testsupport.settle
import testsupport.tap
import testsupport.texts
import testsupport.top
import testsupport.viewWithText
import wind.hub.App
import wind.hub.ui.main.MapFragment
import java.net.URL

/** A marina marker tap opens marina info: the server's details, a stored favourite (marked on the map), dialling, and back to the map at the marina. */
@RunWith(RobolectricTestRunner::class)
class MarinaInfoTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun marinaMarkerOpensItsInfo() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = launchMap()
        val map = activity.top as MapFragment
        var standIn: MapRendererStandIn? = null
        map.viewBinding!!.mapView.getMapAsync { standIn = it.internalMap as MapRendererStandIn }

        // The user moves the map to the Breton coast, and switches the marina layer on in the layers menu.
        standIn!!.moveCamera(MapboxCameraUpdate(CameraUpdateFactory.newLatLngZoom(LatLng(47.5, -4.0), 6.0)))
        map.viewBinding!!.functionsListButton.performClick()
        val marinas = activity.getString(R.string.map_layer_marinas)
        settle { viewWithText(map.requireView(), marinas) != null }

        viewWithText(map.requireView(), marinas)!!.performClick()
        settle { standIn?.markers?.any { it.tag is MapSpot } == true }
        val marker = standIn!!.markers.first { it.tag is MapSpot }
        val spot = marker.tag as MapSpot

        assertTrue(standIn!!.click(marker))
        settle { (activity.top as? MarinaInfoFragment)?.view != null }
        val sheet = activity.top.requireView()
        // The details the server gives for this marina's id.
        val info = JSONObject(URL(server.baseUrl() + "v10/spots/${spot.id}/info/marina").readText()).getJSONObject("response")
            .getJSONObject("attrs").getJSONArray("marina").getJSONObject(0)
        val phone = info.getString("phone")
        settle { phone in texts(sheet) }
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf(spot.name, phone, info.getJSONArray("emails").getString(0), "marinas.example")))

        // The favourite toggle is stored and shown.
        val favorite = sheet.findViewById<ImageView>(R.id.location_favorite)!!
        favorite.performClick()
        settle { shadowOf(favorite.drawable).createdFromResId == R.drawable.ic_favorite_active }
        assertEquals(R.drawable.ic_favorite_active, shadowOf(favorite.drawable).createdFromResId)
        // The map behind marks the stored favourite.
        val favoriteOnMap = { standIn!!.markers.any { (it.tag as? MapSpot)?.run { id == spot.id && isFavorite } == true } }
        settle(until = favoriteOnMap)
        assertTrue(favoriteOnMap())

        // Dial opens the dialer with the number.
        assertTrue(tap(sheet, phone))
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + phone, dial.data.toString().replace("%2B", "+"))

        // The forecast button goes back to the map with the marina selected.
        assertTrue(tap(sheet, activity.getString(R.string.universal_forecast)))
        settle { activity.nav.currentDestination?.id == R.id.mapFragment }
        assertEquals(R.id.mapFragment, activity.nav.currentDestination?.id)
        assertEquals(spot.lat, map.viewModel.selectedLocation.value!!.position.lat, 1e-3)
    }
}
