/*
 * Carries one purchase request's fields from the constructor into run. run checks those fields
 * against the adapter's user, drops the request while another purchase is pending, then builds a
 * PurchaseRecord and starts it with a PurchaseCallback for the result. The shared
 * GameSdk.purchasePending flag keeps purchases one at a time.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.PurchaseCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.PurchaseRecord;

import android.app.Activity;

import java.util.Objects;

/**
 * Starts a purchase that the game asked for: checks the order and the signed-in player, then hands
 * the order to the billing manager.
 */
public final class AuthRunnable implements Runnable {
    public final LoginSdkAdapter holder;
    public final String productId;
    public final String orderId;
    public final String orderSubject;
    public final String price;
    public final String serverName;
    public final String roleId;
    public final String extraInfo;

    @Override
    public final void run() {
        LoginSdkAdapter adapter = holder;
        String productId = this.productId;
        String orderId = this.orderId;
        String orderSubject = this.orderSubject;
        String price = this.price;
        String serverName = this.serverName;
        String roleId = this.roleId;
        String extraInfo = this.extraInfo;
        GameSdk sdk = adapter.helper;

        Activity act = adapter.activity;
        String gameUserId = adapter.userId;
        HolderCallback callback = new HolderCallback(adapter);
        Objects.requireNonNull(sdk);
        // Only the productId check sets passed to true, and every later check can only clear it.
        // Each failing check overwrites message, so the alert shows the last failure: an empty
        // orderId and an empty price show iapInvalidMsg2.
        Boolean passed = false;
        try {
            String message = "";
            if (productId == null || productId.length() == 0) {
                message = LanguageStrings.iapInvalidMsg0;
                passed = false;
            } else {
                passed = true;
            }

            if (orderId == null || orderId.length() == 0) {
                message = LanguageStrings.iapInvalidMsg1;
                passed = false;
            }

            if (price == null || price.length() == 0) {
                message = LanguageStrings.iapInvalidMsg2;
                passed = false;
            }

            if (serverName == null || serverName.length() == 0) {
                message = LanguageStrings.iapInvalidMsg3;
                passed = false;
            }

            // The adapter's user ID must also equal AppUtils.userId, ignoring case.
            if (gameUserId == null || gameUserId.length() == 0 || !gameUserId.equalsIgnoreCase(AppUtils.userId)) {
                message = LanguageStrings.iapInvalidMsg4;
                passed = false;
            }

            // A null roleId becomes an empty string for the record, while orderSubject and
            // extraInfo pass on unchecked.
            if (roleId == null) {
                roleId = "";
            }

            if (!passed) {
                sdk.showAlert(LanguageStrings.popupTitleError, message);
                return;
            }
            // A purchase that is already pending makes this request return with no alert.
            if (GameSdk.purchasePending) {
                return;
            }

            // Without a billing manager nothing happens and no alert is shown. The flag is raised
            // before the record is built, so a second request that comes in while this one runs is
            // dropped.
            if (sdk.billingManager != null) {
                GameSdk.purchasePending = true;
                PurchaseCallback listener = new PurchaseCallback(sdk,
                        callback, act, orderId, orderSubject, price, act);

                PurchaseRecord info = new PurchaseRecord();
                info.productId = productId;
                info.orderId = orderId;
                info.orderInfo = orderSubject;
                info.amount = price;
                info.server = serverName;
                info.character = roleId;
                info.extraInfo = extraInfo;

                // The loading indicator is shown before startPurchase is called.
                sdk.showLoading(act, true);

                sdk.billingManager.startPurchase(
                        act,
                        info,
                        listener
                );

            }
        } catch (Exception e) {
            // Any exception in the checks or the purchase start shows an error whose title has
            // -1001 in place of @code.
            sdk.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(-1001)),
                    LanguageStrings.iapFailMsg0);
        }
    }

    public AuthRunnable(LoginSdkAdapter holder, String productId, String orderId, String orderSubject, String price, String serverName, String roleId, String extraInfo) {
        this.holder = holder;
        this.productId = productId;
        this.orderId = orderId;
        this.orderSubject = orderSubject;
        this.price = price;
        this.serverName = serverName;
        this.roleId = roleId;
        this.extraInfo = extraInfo;
    }
}
