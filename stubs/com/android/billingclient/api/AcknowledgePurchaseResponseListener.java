// Stand-in for the billing library: the app store's billing service is not rebuilt here. No purchase is ever paid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
