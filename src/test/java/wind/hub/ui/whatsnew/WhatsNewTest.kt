/*
 * Robolectric test that fakes an upgrade and checks the first screen after launch. Before
 * launching, it marks onboarding done, calls refreshSettings twice and stores a version code one
 * below the current one. It then waits for the what's new destination and checks that the title
 * joins the app name and versionName. Last, it waits until the stored version code equals the
 * current one.
 */
package wind.hub.ui.whatsnew

import app.di.AppComponent
import app.user.setOnboardingCompleted
import com.lansavel.marine.weather.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.launch
import testsupport.nav
import testsupport.settle
import testsupport.texts
import testsupport.top
import wind.hub.App

/** After an upgrade the map shows what's new once, titled with the new version, and remembers it. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun upgradeShowsWhatsNewOverTheMap() {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val appInfo = component.sessionProvider.get()
        val seen = component.authStoreProvider.get()
        runBlocking {
            component.userInteractorProvider.get().setOnboardingCompleted()
            // An earlier version ran twice and saw its notes.
            component.workerRepositoryProvider.get().refreshSettings()
            component.workerRepositoryProvider.get().refreshSettings()
            // versionCode - 1L gives a Long, the type that versionCodeFlow is compared with below.
            seen.saveVersionCode(appInfo.versionCode - 1L)
        }
        val activity = launch()
        settle { (activity.top as? WhatsNewFragment)?.view != null }
        assertEquals(R.id.whatsNewFragment, activity.nav.currentDestination?.id)
        val title = activity.getString(R.string.app_name) + " " + appInfo.versionName
        settle { title in texts(activity.top.requireView()) }
        assertTrue(texts(activity.top.requireView()).toString(), title in texts(activity.top.requireView()))
        // The new code is stored after the screen shows, so the test polls the flow's first value
        // until it reaches the current versionCode.
        settle { runBlocking { seen.versionCodeFlow.first() } == appInfo.versionCode.toLong() }
        assertEquals(appInfo.versionCode.toLong(), runBlocking { seen.versionCodeFlow.first() })
    }
}
