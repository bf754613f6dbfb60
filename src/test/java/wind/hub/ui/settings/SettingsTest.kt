/*
 * Robolectric test that opens Settings from the map's main menu and checks the sheet against app
 * strings and the app's session data. A local forecast server runs for the whole class: it starts
 * once before any test and stops after all of them. The test drives real views. It clicks the menu
 * entry, uses settle to wait until the sheet's view exists, then reads the visible texts and the
 * pro lock's visibility. Finally it taps rows and checks the intents Robolectric recorded, the
 * navigation back stack and the stored preference.
 */
package wind.hub.ui.settings

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lansavel.marine.weather.R
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.launchMap
import testsupport.appComponent
import testsupport.nav
import testsupport.settle
import testsupport.texts
import testsupport.top
import testsupport.viewWithText
import wind.hub.App
import wind.hub.ui.main.MapFragment

/** The map menu's Settings opens the settings sheet: version, legal links, and the HD switch locked behind pro. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The server is shared by every test in the class, because the JUnit class hooks start it once
     * and stop it once.
     */
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /** Taps the preference row showing [title]. */
    private fun tapRow(root: View, title: String) =
        generateSequence(viewWithText(root, title)) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()

    @Test
    fun menuSettingsShowsVersionLinksAndTheProLockedHdSwitch() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = appComponent
        val activity = launchMap()
        val map = activity.top as MapFragment

        map.viewBinding!!.mainMenuButton.performClick()
        val settings = activity.getString(R.string.settings_settings)
        // Waits until the Settings entry shows in the menu list, since viewWithText gives null
        // before then and the click below would fail.
        settle { viewWithText(map.viewBinding!!.mainMenuList, settings) != null }

        viewWithText(map.viewBinding!!.mainMenuList, settings)!!.performClick()
        settle { (activity.top as? SettingsContainer)?.view != null }
        val sheet = activity.top.requireView()
        val hd = activity.getString(R.string.settings_hd_map)
        settle { hd in texts(sheet) }
        // The texts are passed as the failure message, so a failed check prints what the sheet
        // actually showed.
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf(hd, activity.getString(R.string.settings_privacy_policy), activity.getString(R.string.settings_terms_of_use))))
        // The version comes from the same session provider the app reads, so no fixed version
        // string is kept here, and a row only has to contain it.
        assertTrue(texts(sheet).any { component.sessionProvider.get().displayVersion in it })
        // Without pro the lock shows on the HD switch.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.pro_lock)!!.visibility)

        tapRow(sheet, activity.getString(R.string.settings_privacy_policy))
        // nextStartedActivity takes the oldest intent Robolectric recorded and removes it, so each
        // tap's intent is read right after that tap, in order.
        val policy = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://vendor.example/privacy_policy.pdf", policy.dataString)
        tapRow(sheet, activity.getString(R.string.settings_terms_of_use))
        assertEquals("https://vendor.example/termsofuse.pdf", shadowOf(app).nextStartedActivity.dataString)

        // The HD switch sends a user without pro to the purchase screen and stays off.
        tapRow(sheet, hd)
        // The purchase screen is reached by navigation, so the wait checks the current destination
        // rather than a view.
        settle { activity.nav.currentDestination?.id == R.id.buyProFragment }
        assertEquals(R.id.buyProFragment, activity.nav.currentDestination?.id)
        // The purchase screen learns where the user came from through its referred_screen
        // argument.
        assertEquals("map_load_hd", activity.nav.currentBackStackEntry?.arguments?.getString("referred_screen"))
        // getBoolean gives false when hd_key is absent, so this holds whether the switch wrote
        // false or wrote nothing.
        assertFalse(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("hd_key", false))
    }
}
