package wind.hub.ui.launcher

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.billing.PurchaseState
import app.di.AppComponent
import app.user.setOnboardingCompleted
import com.android.billingclient.api.BillingClient
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.lansavel.marine.weather.R
import deeplink.DeeplinkManager
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wind.hub.App
import wind.hub.ui.paywall.PaywallViewModel
import java.time.Duration

/** The launcher opens the purchase screen or the map, the purchase screen buys through the billing stand-in, a deep link opens it. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent

    private fun settle(millis: Long = 10_000, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Starts LauncherActivity and idles until the splash gives way to a destination. */
    private fun launch(): LauncherActivity {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        settle { activity.launcherController.onMainDestination }
        return activity
    }

    private val LauncherActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val LauncherActivity.nav: NavController get() = navHost.navController

    /** The Compose node showing [text] that has a click action, if it is on screen. */
    private fun LauncherActivity.clickable(text: String): SemanticsNode? {
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        fun roots(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return roots(window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun LauncherActivity.tap(text: String) = clickable(text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false

    @Test
    fun freshInstallOpensThePurchaseScreen() {
        assertEquals(R.id.buyProFragment, launch().nav.currentDestination?.id)
    }

    @Test
    fun completedOnboardingOpensTheMap() {
        runBlocking { component.userInteractorProvider.get().setOnboardingCompleted() }
        assertEquals(R.id.mapFragment, launch().nav.currentDestination?.id)
    }

    @Test
    fun purchaseStaysUnpaidUntilTheTestMakesTheStoreSucceed() {
        val activity = launch()
        // The restore button shows once the screen is composed; its view model then exists.
        settle { activity.clickable(activity.getString(R.string.buyPro_restore)) != null }
        val paywall = ViewModelProvider(activity.navHost.childFragmentManager.primaryNavigationFragment!!)[PaywallViewModel::class.java]
        val purchases = component.pushProvider.get().billingRepository.purchases
        val users = component.userDataStoreProvider.get()
        settle { paywall.uiState.value.selectedProduct != null }
        val product = paywall.uiState.value.selectedProduct!!
        val buy = activity.getString(if (product.isNoTrial) R.string.buy else R.string.try_pro)
        assertTrue(activity.tap(buy))
        settle { purchases.value !is PurchaseState.Idle }
        assertTrue(purchases.value is PurchaseState.Cancelled)
        assertFalse(users.getUserData().isPro)

        BillingClient.queueTestPurchase(product.id)
        assertTrue(activity.tap(buy))
        settle { users.getUserData().isPro && activity.nav.currentDestination?.id == R.id.mapFragment }
        assertTrue(purchases.value is PurchaseState.Success)
        assertTrue(users.getUserData().isPro)
        // Buying finishes onboarding into the map.
        assertEquals(R.id.mapFragment, activity.nav.currentDestination?.id)
    }

    @Test
    fun buyProDeepLinkOpensThePurchaseScreen() {
        runBlocking { component.userInteractorProvider.get().setOnboardingCompleted() }
        val activity = launch()
        // The attribution SDK hands a found link to the receiver the deeplink manager subscribed.
        val receiver = DeeplinkManager::class.java.getDeclaredField("receiver").apply { isAccessible = true }
            .get(activity.deeplinkManager) as DeepLinkListener
        val link = DeepLink.values(JSONObject(mapOf("deep_link_value" to "buy_pro", "ref_screen" to "deeplink")))
        receiver.onDeepLinking(DeepLinkResult(link, null))
        settle { activity.nav.currentDestination?.id == R.id.buyProFragment }
        assertEquals(R.id.buyProFragment, activity.nav.currentDestination?.id)
    }
}
