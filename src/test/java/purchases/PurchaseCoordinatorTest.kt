/*
 * Drives PurchaseCoordinator over a BillingManager built on a plain Application. One billing flow
 * leaves purchases short of Success, and a second flow reaches it only after the product id is
 * queued as a test purchase.
 */
package purchases

import android.app.Activity
import app.billing.PurchaseState
import app.billing4.BillingManager
import app.quality.QualityManagerHolder
import b7.DetailsState
import com.android.billingclient.api.BillingClient
import debugimpl.DebugLoggerImpl
import errorsimpl.DefaultErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import productsimpl.DefaultProductsFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseCoordinatorTest {
    @Test
    fun purchaseStaysUnpaidUnlessTheTestMakesTheStoreSucceed() {
        val debug = DebugLoggerImpl(QualityManagerHolder(DefaultErrorHandler()))
        // As AppComponent builds them (cases 19, 20, 21, 25).
        val billing = BillingManager(RuntimeEnvironment.getApplication(), DefaultProductsFactory(), CoroutineScope(Dispatchers.Unconfined), debug)
        val details = ProductDetailsStateHolder()
        val coordinator = PurchaseCoordinator(billing, debug, details)
        coordinator.onStart()
        // Runs the main-looper work still pending after onStart, so product details are loaded
        // before the cast below, which throws if the state is not yet Success.
        ShadowLooper.idleMainLooper()
        val products = (details.state.value as DetailsState.Success).details
        // first throws NoSuchElementException if the store lists no product with this id.
        val product = products.first { it.id == "sub_year_40_trial_7d" }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        coordinator.launchBillingFlow(activity, product)
        ShadowLooper.idleMainLooper()
        assertFalse(coordinator.purchases.value is PurchaseState.Success)

        // Queues a purchase for this id, which the next billing flow completes.
        BillingClient.queueTestPurchase(product.id)
        coordinator.launchBillingFlow(activity, product)
        ShadowLooper.idleMainLooper()
        assertTrue(coordinator.purchases.value is PurchaseState.Success)
    }
}
