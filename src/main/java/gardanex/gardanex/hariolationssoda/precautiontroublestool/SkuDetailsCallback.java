/*
 * Stores the product details from a query in the owner BillingManager's skuDetailsList, replacing
 * the previous list. The result code is not checked, so the list is stored as received.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class SkuDetailsCallback implements SkuDetailsResponseListener {

    public final BillingManager owner;

    public SkuDetailsCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        owner.skuDetailsList = list;
    }

}
