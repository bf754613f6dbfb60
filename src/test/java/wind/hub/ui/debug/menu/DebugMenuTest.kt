package wind.hub.ui.debug.menu

import api.ApiType
import app.billing.PurchaseState
import app.callback.Action
import b7.DetailsState
import com.android.billingclient.api.BillingClient
import com.lansavel.marine.weather.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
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
import testsupport.nav
import testsupport.settle
import testsupport.tap
import testsupport.top
import wind.hub.ui.main.MapFragment

/** The map's debug-menu action opens the debug menu: a server switch, a debug pro flag that passes no pro check, and consuming lifetime purchases. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun debugMenuSwitchesServerAndDebugProFlag() {
        val component = appComponent
        val activity = launchMap()
        val map = activity.top as MapFragment
        // The main menu's "Test Settings" entry (debug builds) hands the map this action.
        map.callbackManager.dispatch(Action.Dismiss)
        settle { (activity.top as? DebugMenuFragment)?.view != null }
        assertEquals(R.id.debugMenuFragment, activity.nav.currentDestination?.id)
        val menu = activity.top.requireView()
        settle { clickable(menu, ApiType.Debug2.name) != null }
        val debug = component.debugDataStoreProvider.get()
        assertEquals(ApiType.Normal, runBlocking { debug.debugDataFlow.first() }.apiType)

        assertTrue(tap(menu, ApiType.Debug2.name))
        settle { runBlocking { debug.debugDataFlow.first() }.apiType == ApiType.Debug2 }
        assertEquals(ApiType.Debug2, runBlocking { debug.debugDataFlow.first() }.apiType)

        val pro = activity.getString(R.string.pro_status)
        assertTrue(tap(menu, pro))
        settle { runBlocking { debug.debugDataFlow.first() }.isPro }
        assertTrue(runBlocking { debug.debugDataFlow.first() }.isPro)
        // The debug flag is the debug store's own: the user is still not pro.
        assertFalse(runBlocking { component.userInteractorProvider.get().proStatusFlow.first() })

        // A lifetime purchase the test makes at the store is consumed from the menu: the store no longer has it.
        val store = component.pushProvider.get().billingRepository
        settle { store.productDetailsSource.state.value is DetailsState.Success }
        val lifetime = (store.productDetailsSource.state.value as DetailsState.Success).details.first { it.id == "pro_forever_100" }
        BillingClient.queueTestPurchase(lifetime.id)
        store.launchBillingFlow(activity, lifetime)
        settle { store.purchases.value is PurchaseState.Success }
        settle(1000)
        assertTrue(tap(menu, "Consume my purchases"))
        settle { store.purchases.value is PurchaseState.Idle }
        settle(1000)
        store.restorePurchases()
        settle(2000)
        assertTrue(store.purchases.value.toString(), store.purchases.value is PurchaseState.Idle)
    }
}
