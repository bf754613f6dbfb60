package wind.hub

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import testsupport.startProcess
import androidx.work.WorkManager
import app.di.AppComponent
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertEquals as same
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App starts with its real component; coming to the foreground counts a launch and schedules the region sync. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun foregroundCountsTheLaunchAndSchedulesRegionSync() {
        val app = RuntimeEnvironment.getApplication() as App
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val users = (app.generatedComponent() as AppComponent).userDataStoreProvider.get()
        same(0L, users.getUserData().launchCount)

        // Robolectric creates no manifest provider before the app starts (a device does): start
        // the one that attaches the process lifecycle App's session observes.
        startProcess()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (users.getUserData().launchCount == 0L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(1L, users.getUserData().launchCount)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_regions").get()
        assertEquals(1, work.size)
        // The process lifecycle outlives the test: leave it in the background for later classes.
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
