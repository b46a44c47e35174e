// Stand-in for Play Billing (a billing service, not rebuilt): only what GoogleFeeMgr calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
