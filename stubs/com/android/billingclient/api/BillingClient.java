// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which no
// registry serves. Only the members the app calls. It answers as a store where the user has paid
// nothing: product queries list the requested products (see ProductDetails.fromProductId), a
// purchase flow ends with USER_CANCELED and purchase queries return none. Only a test may make a
// purchase succeed, through queueTestPurchase, which the app never calls. Listeners are called on
// the main thread, after the call returns, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingClient {
    /** Product ids whose next purchase flow succeeds; filled only by queueTestPurchase. */
    private static final Set<String> testPurchases = Collections.synchronizedSet(new HashSet<>());
    private static final AtomicInteger orderCounter = new AtomicInteger();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Purchase> ownedPurchases = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test hook: the next purchase flow launched for productId ends as purchased. The app never
     * calls this.
     */
    public static void queueTestPurchase(String productId) {
        testPurchases.add(productId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected"), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(ProductDetails.fromProductId(product.productId, product.productType));
        }
        mainHandler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        }
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        String productId = details.getProductId();
        if (testPurchases.remove(productId)) {
            Purchase purchase = new Purchase(productId, details.getProductType(),
                    "GPA.0000-0000-0000-" + orderCounter.incrementAndGet(), UUID.randomUUID().toString());
            ownedPurchases.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        } else {
            // No payment can be made here: the flow ends as if the user closed the payment sheet.
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getProductType().equals(params.productType)) {
                    purchases.add(purchase);
                }
            }
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /** Consumes an owned purchase: the store no longer lists it, so it can be bought again. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean owned = ownedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        BillingResult result = owned ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found");
        mainHandler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    /** Marks an owned purchase acknowledged; used by the suspend acknowledgePurchase extension. */
    BillingResult acknowledge(AcknowledgePurchaseParams params) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
