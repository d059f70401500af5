/*
 * Clears owned purchases for a BillingManager by turning a purchases query result into consume
 * calls on the owner's billingClient. In Play Billing a consumed in-app product can be bought
 * again.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public class PurchasesCallback implements PurchasesResponseListener {

    /**
     * Supplies the billingClient and consumeResponseListener; both must be set before a query
     * result arrives.
     */
    public final BillingManager owner;

    public PurchasesCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Only on OK: every purchase returned is consumed, one async call each, and each result
        // goes to owner.consumeResponseListener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : list) {
                // The purchase token tells Play Billing which purchase to consume.
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                owner.billingClient.consumeAsync(consumeParams, owner.consumeResponseListener);
            }
        }
    }
}
