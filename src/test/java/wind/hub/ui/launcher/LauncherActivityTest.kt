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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.user.setOnboardingCompleted
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import testsupport.startProcess
import app.user.incrementUserLaunch
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import playupdate.PlayUpdateManager
import java.time.Duration
import android.app.Activity
import app.callback.Action
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import events.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import launcher.plugin.LauncherPlugin
import org.junit.Assert.assertSame
import pluginadapter.LauncherPluginAdapter
import testsupport.launchMap
import testsupport.appComponent
import testsupport.clickable
import testsupport.launch
import testsupport.nav
import testsupport.navHost
import testsupport.settle
import testsupport.tap
import wind.hub.ui.paywall.PaywallViewModel

/** The launcher opens the purchase screen or the map, the purchase screen buys through the billing stand-in, deep links open it and register promo codes, a due popup note opens its page, a Play update is offered and installed, Share brings up Play's review. */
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

    @Test
    fun flexibleUpdateStartsItsFlowAndInstallsOnceDownloadedAndStopped() {
        // Play's own test double for its update service, which can't answer under Robolectric.
        val play = component.geoProvider.get().manager as PlayUpdateManager
        val fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        PlayUpdateManager::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(play, fake)
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        settle { fake.isConfirmationDialogVisible }
        assertTrue(fake.isConfirmationDialogVisible)
        assertEquals(AppUpdateType.FLEXIBLE, fake.typeForUpdateInProgress)

        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        settle(1_000)
        assertFalse(fake.isInstallSplashScreenVisible)
        controller.pause().stop()
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun popupNoteOpensItsPageInTheBrowser() {
        // The server's note waits for the third launch; this version's what's new was seen before.
        runBlocking {
            component.userInteractorProvider.get().setOnboardingCompleted()
            repeat(3) { component.userInteractorProvider.get().incrementUserLaunch() }
            component.authStoreProvider.get().saveVersionCode(component.sessionProvider.get().versionCode.toLong())
        }
        // The provider a device creates at start (AppStartTest): the app's foreground session logs "launch".
        startProcess()
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.nav.currentDestination?.id == R.id.browserFragment }
        assertEquals(R.id.browserFragment, activity.nav.currentDestination?.id)
        assertEquals("https://models-help.example/weather-forecast-models/?lang=en", activity.nav.currentBackStackEntry?.arguments?.getString("url"))
        // The process lifecycle outlives the test: leave it in the background, as AppStartTest expects.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun shareOnTheBusOpensPlayReviewOverTheLauncher() {
        val activity = launchMap()
        // Play's review service can't answer under Robolectric: the launcher's review plugin gets Play's test double.
        val plugin = LauncherPluginAdapter::class.java.getDeclaredField("plugin").apply { isAccessible = true }
            .get(activity.rateUsManager.dialog) as LauncherPlugin
        var reviewedOver: Activity? = null
        val review = object : ReviewManager by FakeReviewManager(activity) {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = Tasks.forResult<Void>(null).also { reviewedOver = activity }
        }
        LauncherPlugin::class.java.getDeclaredField("hubLazy").apply { isAccessible = true }.set(plugin, lazyOf<ReviewManager>(review))
        // Nothing in the code sends Share yet: the test puts it on the app's bus as a sender would.
        @Suppress("UNCHECKED_CAST")
        val bus = EventBus::class.java.getDeclaredField("mutableEvents").apply { isAccessible = true }
            .get(component.routeApiProvider.get()) as MutableSharedFlow<Action>
        assertTrue(bus.tryEmit(Action.Share))
        settle { reviewedOver != null }
        assertSame(activity, reviewedOver)
    }
}
