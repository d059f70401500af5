/*
 * Reports the end of one purchase to the user. Both outcomes clear GameSdk.purchasePending, hide
 * the loading dialog and then post an alert to the UI thread. Success also logs an af_purchase
 * AppsFlyer event with the product id, content type and revenue given to the constructor.
 */
package gardanex.gardanex.hariolationssoda;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.PurchaseEvents;

public class PurchaseCallback implements PurchaseEvents.Listener {
    public final GameSdk sdk;
    public final GameSdk.Host host;
    /**
     * context is used for the loading dialog and the event log, while activity supplies the UI
     * thread for alerts.
     */
    public final Context context;
    public final String productId, contentType, revenue;
    public final Activity activity;

    @Override
    public void onError(final int code, final String message, final String detail) {
        // The pending flag and the loading dialog are cleared before the alert is posted.
        GameSdk.purchasePending = false;
        sdk.showLoading(context, false);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "@code" in the template is replaced by the numeric code; for code 402, "Error
                // @code" becomes "Error 402". The message is shown as the body.
                String text = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(code));
                sdk.showAlert(text, message);
            }
        });
    }

    @Override
    public void onSuccess(final String message) {
        GameSdk.purchasePending = false;
        sdk.showLoading(context, false);

        // Revenue is sent as the string it was given; a logging failure is printed and the success
        // alert is still shown.
        try {
            HashMap<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_revenue", revenue);
            eventValues.put("af_content_id", productId);
            eventValues.put("af_content_type", contentType);

            AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The alert uses the localized success title with the message passed to onSuccess
                // as its body.
                sdk.showAlert(LanguageStrings.iapTitleSuccess, message);
            }
        });
    }

    /**
     * Stores the arguments as given; nothing is checked for null.
     */
    public PurchaseCallback(GameSdk sdk, GameSdk.Host host, Context context,
                            String productId, String contentType, String revenue,
                            Activity activity) {
        this.sdk = sdk;
        this.host = host;
        this.context = context;
        this.productId = productId;
        this.contentType = contentType;
        this.revenue = revenue;
        this.activity = activity;
    }
}
