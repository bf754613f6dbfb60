// Stand-in for Google Play Billing's BillingClientStateListener, which no registry serves.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
