package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

import android.app.Activity;

import java.util.Objects;

public final class AuthRunnable implements Runnable {
    public final LoginSdkAdapter holder;
    public final String token;
    public final String clientId;
    public final String accountId;
    public final String email;
    public final String displayName;
    public final String avatarUrl;
    public final String extra;

    @Override
    public final void run() {
        LoginSdkAdapter thiz = holder;
        String token = this.token;
        String clientId = this.clientId;
        String accountId = this.accountId;
        String email = this.email;
        String displayName = this.displayName;
        String avatarUrl = this.avatarUrl;
        String extra = this.extra;
        gardanex.gardanex.hariolationssoda.GameSdk global = thiz.helper;

        Activity act = thiz.activity;
        String providerTok = thiz.userId;
        HolderCallback callback = new HolderCallback(thiz);
        Objects.requireNonNull(global);
        Boolean passed = false;
        try {
            String tip = "";
            if (token == null || token.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.iapInvalidMsg0;
                passed = false;
            } else {
                passed = true;
            }

            if (clientId == null || clientId.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.iapInvalidMsg1;
                passed = false;
            }

            if (email == null || email.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.iapInvalidMsg2;
                passed = false;
            }

            if (displayName == null || displayName.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.iapInvalidMsg3;
                passed = false;
            }

            if (providerTok == null || providerTok.length() == 0 || !providerTok.equalsIgnoreCase(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.userId)) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.iapInvalidMsg4;
                passed = false;
            }

            if (avatarUrl == null) {
                avatarUrl = "";
            }

            if (!passed) {
                global.showAlert(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleError, tip);
                return;
            }
            if (gardanex.gardanex.hariolationssoda.GameSdk.purchasePending) {
                return;
            }

            if (global.billingManager != null) {
                gardanex.gardanex.hariolationssoda.GameSdk.purchasePending = true;
                gardanex.gardanex.hariolationssoda.PurchaseCallback listener = new gardanex.gardanex.hariolationssoda.PurchaseCallback(global,
                        callback, act, clientId, accountId, email, act);

                gardanex.gardanex.hariolationssoda.precautiontroublestool.PurchaseRecord info = new gardanex.gardanex.hariolationssoda.precautiontroublestool.PurchaseRecord();
                info.productId = token;
                info.orderId = clientId;
                info.orderInfo = accountId;
                info.amount = email;
                info.server = displayName;
                info.character = avatarUrl;
                info.extraInfo = extra;

                global.showLoading(act, true);

                global.billingManager.startPurchase(
                        act,
                        info,
                        listener
                );

            }
        } catch (Exception e) {
            global.showAlert(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(-1001)),
                    gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.iapFailMsg0);
        }
    }

    public AuthRunnable(LoginSdkAdapter holder, String token, String clientId, String accountId, String email, String displayName, String avatarUrl, String extra) {
        this.holder = holder;
        this.token = token;
        this.clientId = clientId;
        this.accountId = accountId;
        this.email = email;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.extra = extra;
    }
}
