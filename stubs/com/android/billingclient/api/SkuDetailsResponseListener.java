// Stand-in for Play Billing (a billing service, not rebuilt): only what GoogleFeeMgr calls.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
