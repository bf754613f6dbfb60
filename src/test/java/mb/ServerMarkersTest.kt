/*
 * Checks, against the shared local server, that station markers and marina spots loaded for one
 * fixed map area are non-empty and all lie inside it, and that an API call to a server that
 * accepts but never answers throws SocketTimeoutException. The server is started once for the
 * class before any test, and each test takes its collaborators from the App's generated
 * AppComponent, fetched in start(). The stall test points the server URL property at a silent
 * socket and then sets it back, since that property is process-wide state the other tests rely on.
 */
package mb

import android.provider.Settings
import api.ApiFactory
import app.converters.StoreNameConverter
import app.cache3.CacheRegistry
import app.cache3.LowMemoryCacheTrimmer
import app.di.AppComponent
import app.map.MapBoundsRequest
import app.map.geo.WindyLatLngBounds
import app.map.marker.MapMarker
import app.weather.marker.StationMarkerRenderer
import colors.CurrentsColorRepository
import colors.PressureColorRepository
import colors.SnowColorRepository
import colors.SwellColorRepository
import colors.TempColorRepository
import colors.WindColorRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import spots.MarinaSpotsLoader
import spots.SpotConverter
import wind.hub.App
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException

/** Station and marina markers for a map area come from the local server's clusters for that area; a stalled server fails a request. */
@RunWith(RobolectricTestRunner::class)
class ServerMarkersTest {
    companion object {
        // Started before App is, so the API App's start builds already points at it.
        private lateinit var server: LocalForecastServer
        /**
         * Runs once before the first test of the class; stopServer runs once after the last.
         */
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private lateinit var component: AppComponent
    // 40..55 N, 10 W..20 E
    private val area = MapBoundsRequest(WindyLatLngBounds(-10f, 55f, 20f, 40f), 6)

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        // A stored value wins over ShadowDeviceSecure's fallback, which only answers when nothing
        // is stored, so reads here see test-device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        component = app.generatedComponent() as AppComponent
    }

    /**
     * Both ranges are inclusive and match the area: (40.0, -10.0) counts as inside, (39.9, 0.0)
     * does not.
     */
    private fun inArea(lat: Double, lon: Double) = lat in 40.0..55.0 && lon in -10.0..20.0

    @Test
    fun stationMarkersComeFromTheServersClusters() {
        // Built as the view-model factory and the retained component build them.
        val res = component.resourceManagerProvider.get()
        val debug = component.preferencesProvider.get()
        val colors = LowMemoryCacheTrimmer(CacheRegistry(WindColorRepository(res, debug), SnowColorRepository(res, debug),
            SwellColorRepository(res, debug), TempColorRepository(res, debug), PressureColorRepository(res, debug),
            CurrentsColorRepository(res, debug)), component.lifecycleProvider.get())
        val deps = StationDependencies(component.feedProvider.get(),
            StationMarkerRenderer(res, colors, component.cacheProvider.get()), component.interceptorProvider.get())

        // StationsLoader is invoked with the flow's collector; first() returns the first set it
        // emits and cancels the flow after it.
        val markers = runBlocking { flow<Set<MapMarker>> { StationsLoader(deps, area)(this) }.first() }

        assertTrue("no station markers", markers.isNotEmpty())
        // all() is true for an empty set, so this check only means something because of the
        // isNotEmpty check above.
        assertTrue(markers.all { inArea(it.icon.lat, it.icon.lng) })
    }

    @Test
    fun marinaSpotsComeFromTheServersClusters() {
        val spots = runBlocking { MarinaSpotsLoader(component.feedRepositoryProvider.get(), SpotConverter()).loadSpots(area) }

        assertTrue("no marinas", spots.isNotEmpty())
        assertTrue(spots.all { inArea(it.lat, it.lon) })
    }

    @Test
    fun aStalledServerFailsTheRequestInsteadOfHanging() {
        // Takes the connection and never answers.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { stalled ->
            System.setProperty(LocalForecastServer.URL_PROPERTY, "http://127.0.0.1:${stalled.localPort}/")
            try {
                // Built as the component builds its ApiFactory.
                val api = ApiFactory(component.clientProvider.get(), component.httpClientProvider.get(),
                    StoreNameConverter(), component.preferencesProvider.get()).api
                // The HTTP client's own read timeout has to fire first: if the 30 s withTimeout
                // expired instead, it would throw TimeoutCancellationException and this assertion
                // would fail.
                assertThrows(SocketTimeoutException::class.java) {
                    runBlocking { withTimeout(30_000) { api.getTimePeriod("gfs27", "wind", null, null).await() } }
                }
            } finally {
                // Runs even when the assertion fails, so later requests in this JVM go back to the
                // shared server.
                System.setProperty(LocalForecastServer.URL_PROPERTY, server.baseUrl())
            }
        }
    }
}
