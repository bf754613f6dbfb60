package wind.hub.ui.sync

import android.provider.Settings
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.AppComponent
import app.map.geo.WindyLatLngBounds
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wind.hub.App

@RunWith(RobolectricTestRunner::class)
class SyncRegionsWorkerTest {
    companion object {
        // Started before App is, so the API App's start builds already points at it.
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
    }

    @Test
    fun workerStoresTheServersModelPolygons() {
        val app = RuntimeEnvironment.getApplication() as App
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The worker is made by the factory WorkManager gets from App, as the scheduled work is.
        val worker = TestListenableWorkerBuilder.from(app, SyncRegionsWorker::class.java)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .build()

        val result = runBlocking { worker.doWork() }
        server.stop()

        assertEquals(ListenableWorker.Result.success(), result)
        // With the server gone, only the stored polygons can tell these apart (AROME covers
        // 37..55 N, 12 W..16 E on the server).
        val regions = (app.generatedComponent() as AppComponent).workerFactoryProvider.get()
        assertTrue(runBlocking { regions.isModelSupportedAtRegion(WindyLatLngBounds(2f, 49f, 3f, 48f), "arome") })
        assertFalse(runBlocking { regions.isModelSupportedAtRegion(WindyLatLngBounds(140f, -30f, 141f, -31f), "arome") })
    }
}
