// Stand-in for Google Play Billing's Purchase, which no registry serves. Only the members the app
// calls. Instances are made only by the stand-in BillingClient for a purchase a test queued.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String productType;
    private final String orderId;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String productType, String orderId, String purchaseToken) {
        this.productId = productId;
        this.productType = productType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    String getProductType() {
        return productType;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
