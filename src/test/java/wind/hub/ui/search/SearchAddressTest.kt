package wind.hub.ui.search

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import com.lansavel.marine.weather.R
import localserver.LocalForecastServer
import mapstandin.MapRendererStandIn
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.launchMap
import testsupport.nav
import testsupport.settle
import testsupport.texts
import testsupport.top
import wind.hub.ui.main.MapFragment
import java.net.URL

/** The map's search button opens address search; it autocompletes from the local server, and a picked place moves the map there. */
@RunWith(RobolectricTestRunner::class)
class SearchAddressTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /** The sheet's search field. */
    private fun fieldOf(root: View): SemanticsNode {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull { find(it) }
        return generateSequence(listOf(root)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Types into the sheet's search field as the keyboard would. */
    private fun type(root: View, text: String) {
        fieldOf(root).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    @Test
    fun searchButtonFindsPlacesAndAPickedPlaceMovesTheMap() {
        val activity = launchMap()
        val map = activity.top as MapFragment
        var standIn: MapRendererStandIn? = null
        map.viewBinding!!.mapView.getMapAsync { standIn = it.internalMap as MapRendererStandIn }

        map.viewBinding!!.searchButton.performClick()
        settle { (activity.top as? SearchAddressFragment)?.view != null }
        val sheet = activity.top.requireView()
        // Empty query: the code's empty state is a blank sheet under the field, no results and no "nothing found".
        settle(1000)
        assertEquals(emptyList<String>(), texts(sheet))

        // The list the sheet draws: the server's predictions for the query. (Under Robolectric the sheet's
        // LazyColumn composes no rows, so the rows are read from the state the screen draws.)
        val search = (activity.top as SearchAddressFragment).getViewModel()
        type(sheet, "Brest")
        settle { search.resultState.value?.items?.isNotEmpty() == true }
        assertEquals(listOf("Brest Harbour", "Brest Bay", "Brest Marina", "Brest Point", "Brest Beach"), search.resultState.value!!.items.map { it.name })
        assertTrue(server.requests().any { it.contains("places/autocomplete") && it.contains("query=Brest") })

        // Clearing the query shows the code's empty state again: no results and no "nothing found".
        type(sheet, "")
        settle { search.resultState.value?.items?.isEmpty() == true }
        assertEquals(emptyList<Any>(), search.resultState.value!!.items)
        assertEquals(emptyList<String>(), texts(sheet))

        type(sheet, "Brest")
        settle { search.resultState.value?.items?.isNotEmpty() == true }
        // What the row's click does.
        search.onItemClick(search.resultState.value!!.items.first())
        settle { activity.nav.currentDestination?.id == R.id.mapFragment && standIn?.markers?.any { it.tag == "current_pin" } == true }
        assertEquals(R.id.mapFragment, activity.nav.currentDestination?.id)
        // The pin and the camera go to the place's position as the local server gives it.
        val place = JSONObject(URL(server.baseUrl() + "places/details?placeId=Brest%20Harbour").readText()).getJSONObject("response")
        val pin = standIn!!.markers.first { it.tag == "current_pin" }.position
        assertEquals(place.getDouble("lat"), pin.lat, 1e-3)
        assertEquals(place.getDouble("lon"), pin.lng, 1e-3)
        assertEquals(pin.lat, standIn!!.camera.target.latitude, 1e-3)
        assertEquals(pin.lng, standIn!!.camera.target.longitude, 1e-3)
    }
}
