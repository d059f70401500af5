package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class SkuDetailsCallback implements SkuDetailsResponseListener {

    public final healplentiful_2 owner;

    public SkuDetailsCallback(healplentiful_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Stores the list whatever the response code, so a failed query replaces any earlier list.
        owner.cardsteatitepsalmodising = list;
    }

}
