package wind.hub.ui.launcher

import androidx.lifecycle.ViewModelProvider
import app.billing.PurchaseState
import com.android.billingclient.api.BillingClient
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.lansavel.marine.weather.R
import deeplink.DeeplinkManager
import localserver.LocalForecastServer
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.launchMap
import testsupport.appComponent
import testsupport.clickable
import testsupport.launch
import testsupport.nav
import testsupport.navHost
import testsupport.settle
import testsupport.tap
import wind.hub.ui.paywall.PaywallViewModel

/** The launcher opens the purchase screen or the map, the purchase screen buys through the billing stand-in, deep links open it and register promo codes, a due popup note opens its page. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private val component get() = appComponent

    @Test
    fun freshInstallOpensThePurchaseScreen() {
        assertEquals(R.id.buyProFragment, launch().nav.currentDestination?.id)
    }

    @Test
    fun completedOnboardingOpensTheMap() {
        assertEquals(R.id.mapFragment, launchMap().nav.currentDestination?.id)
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
        val activity = launchMap()
        deepLink(activity, mapOf("deep_link_value" to "buy_pro", "ref_screen" to "deeplink"))
        settle { activity.nav.currentDestination?.id == R.id.buyProFragment }
        assertEquals(R.id.buyProFragment, activity.nav.currentDestination?.id)
    }

    /** Hands [params] to the receiver the deeplink manager subscribed, as the attribution SDK does with a found link. */
    private fun deepLink(activity: LauncherActivity, params: Map<String, String>) {
        val receiver = DeeplinkManager::class.java.getDeclaredField("receiver").apply { isAccessible = true }
            .get(activity.deeplinkManager) as DeepLinkListener
        receiver.onDeepLinking(DeepLinkResult(DeepLink.values(JSONObject(params)), null))
    }

    @Test
    fun promocodeDeepLinkRegistersTheCodeWithTheServer() {
        val activity = launchMap()
        deepLink(activity, mapOf("deep_link_value" to "promocode", "promocode" to "SAIL2026"))
        val registered = { server.requests().any { "method=whbUserData" in it && "promocode=SAIL2026" in it } }
        settle(until = registered)
        assertTrue(registered())
    }

}
