package wind.hub.ui.main

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import app.user.setOnboardingCompleted
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.lansavel.marine.weather.R
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
import mapstandin.MapRendererStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import testsupport.launch
import testsupport.navHost
import testsupport.settle
import wind.hub.App
import wind.hub.ui.launcher.LauncherActivity

/**
 * Google Play services, which answer the fused location client on a device, can't run on a JVM
 * host: this test-only shadow of the client's implementation answers getCurrentLocation from the
 * device's LocationManager (Robolectric's), as the fused provider does on a device.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbp")
class ShadowFusedLocationClient {
    @Implementation
    protected fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> =
        Tasks.forResult(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!
            .getLastKnownLocation(LocationManager.GPS_PROVIDER))
}

/** The locate-me button: with either location permission it selects the device's location; denied for good, it offers the app settings. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationClient::class])
class LocateMeTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun onboarded() = runBlocking { (app.generatedComponent() as AppComponent).userInteractorProvider.get().setOnboardingCompleted() }

    private val LauncherActivity.map get() = navHost.childFragmentManager.primaryNavigationFragment as MapFragment

    @Test
    fun locateMeSelectsTheDevicesLocation() =
        locateMeSelectsTheDevicesLocationWith(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Approximate location alone is enough for the low-power fix. */
    @Test
    fun locateMeWithApproximateLocationOnlySelectsTheDevicesLocation() =
        locateMeSelectsTheDevicesLocationWith(Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun locateMeSelectsTheDevicesLocationWith(vararg granted: String) {
        shadowOf(app).grantPermissions(*granted)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.25; longitude = 5.375; accuracy = 20f }
        shadowOf(app.getSystemService(LocationManager::class.java)!!).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        val activity = launch()
        lateinit var map: MapRendererStandIn
        activity.map.viewBinding!!.mapView.getMapAsync { map = it.internalMap as MapRendererStandIn }

        activity.map.viewBinding!!.geoLocButton.performClick()
        // With a permission missing the system is asked; the user keeps the grants as they are.
        shadowOf(activity).lastRequestedPermission?.let { request ->
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) {
                if (request.requestedPermissions[it] in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        }
        settle { map.markers.any { it.tag == "current_pin" } && server.requests().any { "forecastConstructor" in it } }

        // The pin stands on the device's location and the point's forecast is asked for there.
        val pin = map.markers.single { it.tag == "current_pin" }
        assertEquals(43.25, pin.position.lat, 1e-6)
        assertEquals(5.375, pin.position.lng, 1e-6)
        assertTrue(server.requests().any { "forecastConstructor" in it && "lat=43.25" in it && "lon=5.375" in it })
    }

    @Test
    fun locateMeDeniedForGoodOffersTheAppSettings() {
        val activity = launch()
        activity.map.viewBinding!!.geoLocButton.performClick()
        settle(1_000)
        // The user denies; with no rationale to show, the system won't ask again.
        val request = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        settle(1_000)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.allow_geolocation_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(500)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
