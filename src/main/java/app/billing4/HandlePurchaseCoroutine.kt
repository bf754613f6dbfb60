/*
 * Checks a purchase token and the billing client's state, either reports an early result or
 * submits a request through N, then suspends until the CompletableDeferred inside lg.d_2
 * completes, discarding its value.
 */
package app.billing4

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import lg.d0_2
import lg.w_2
import lg.y_2

class HandlePurchaseCoroutine(
    val client: BillingManager,
    val purchaseParams: lg.a_2.a_3
) {
    suspend fun run() {
        val billingClient = client.billingClient
        // A null token throws here before any client call, while an empty token passes and is
        // caught by the isEmpty branch below.
        val token = purchaseParams.a
            ?: throw IllegalArgumentException("Purchase token must be set")
        val purchaseParams = lg.a_2().also {
            it.a = token
        }
        val completable = CompletableDeferred<Any?>()
        val result = lg.d_2(completable)
        // Only the first true branch runs, and a non-null return from N reports nothing here.
        when {
            !billingClient.H() -> {
                result.a(y_2.j)
            }
            TextUtils.isEmpty(purchaseParams.a) -> {
                cj.i_2.f("BillingClient", "Please provide a valid purchase token.")
                result.a(y_2.g)
            }
            !billingClient.l -> {
                result.a(y_2.b)
            }
            billingClient.N(d0_2(billingClient, purchaseParams, result), 30000L, w_2(1, result), billingClient.K()) == null -> {
                result.a(billingClient.M())
            }
        }
        completable.await()
    }
}
