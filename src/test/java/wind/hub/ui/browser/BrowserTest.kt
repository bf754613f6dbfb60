package wind.hub.ui.browser

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lansavel.marine.weather.R
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.launchMap
import testsupport.nav
import testsupport.settle
import testsupport.top
import testsupport.viewWithText
import wind.hub.ui.launcher.LauncherActivity
import wind.hub.ui.main.MapFragment

/** The models menu's "More forecasts" opens the in-app browser on the models page, with its title and load progress; the main menu's "About the forecasts" opens its page. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /** The in-app browser's page, once it is shown and its web view has been handed a URL. */
    private fun LauncherActivity.browserPage(): View {
        settle { top.javaClass.simpleName == "BrowserFragment" && top.view?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } != null }
        return top.requireView()
    }

    @Test
    fun moreForecastsOpensTheModelsPage() {
        val activity = launchMap()
        val map = activity.top as MapFragment

        map.viewBinding!!.modelsListButton.performClick()
        val more = activity.getString(R.string.model_title_more_forecasts)
        val models = map.viewBinding!!.modelList
        // "More forecasts" ends the models list: the user scrolls down to it.
        settle { models.adapter!!.itemCount.let { if (it > 0) models.scrollToPosition(it - 1) }; viewWithText(models, more) != null }
        viewWithText(map.viewBinding!!.modelList, more)!!.performClick()
        val page = activity.browserPage()
        assertEquals(R.id.browserFragment, activity.nav.currentDestination?.id)
        val web = page.findViewById<WebView>(R.id.webview)!!
        // Without pro the FAQ links the public models page.
        assertEquals("https://models-help.example/weather-forecast-models/", shadowOf(web).lastLoadedUrl)
        assertEquals(activity.getString(R.string.weather_forecast_title), page.findViewById<Toolbar>(R.id.toolbar)!!.title)

        // The page engine reports progress: the bar follows it and hides when the page is loaded.
        val bar = page.findViewById<LinearProgressIndicator>(R.id.progress_bar)!!
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.INVISIBLE, bar.visibility)
    }

    @Test
    fun mainMenuAboutTheForecastsOpensItsPageForTheDeviceLanguage() {
        val activity = launchMap()
        val map = activity.top as MapFragment
        map.viewBinding!!.mainMenuButton.performClick()
        val about = activity.getString(R.string.menu_about_weather)
        settle { viewWithText(map.viewBinding!!.mainMenuList, about) != null }
        viewWithText(map.viewBinding!!.mainMenuList, about)!!.performClick()
        val web = activity.browserPage().findViewById<WebView>(R.id.webview)!!
        // The device speaks English: the server's English page for the menu's position.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("https://forecast-guide.example/about/eng/?lat="))
    }
}
