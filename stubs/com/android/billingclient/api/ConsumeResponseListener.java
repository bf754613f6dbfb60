// Stand-in for Google Play Billing's ConsumeResponseListener, which no registry serves.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
