/*
 * Runs an in-app purchase from server order to Google Play payment to server verification.
 * startConnection must run first: it builds the BillingClient once, connects it and queries
 * product details and owned purchases. startPurchase stores the request and listener in shared
 * fields, registers the order through PaymentApi, and then either shows a two-button dialog (this
 * object handles its clicks) or goes straight to launchBillingFlow. Play reports results to
 * purchasesUpdatedListener, which consumes each bought item, copies its token and order id into
 * the shared record and calls verifyPurchase. Every outcome goes to the listener from the latest
 * startPurchase call.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener of the two-button dialog, so a dialog choice continues the
 * purchase kept in the fields below.
 */
public class BillingManager implements View.OnClickListener {
    /**
     * The purchase in progress. startPurchase replaces it. The purchase listener and onClick write
     * the transaction id and iapResponse into it before verifyPurchase sends it.
     */
    public PurchaseRecord record;
    /**
     * Only startPurchase sets this. A Play update that arrives before any startPurchase finds it
     * null, which is why the update branches check it.
     */
    public PurchaseEvents.Listener listener;
    public Context context;
    public Activity activity;
    public BillingClient billingClient;
    /**
     * Searched by launchBillingFlow. While it is null or lacks the product, the flow reports
     * -1003.
     */
    public List<SkuDetails> skuDetailsList = null;
    /**
     * The fields are assigned before anything can throw, so the catch at the end can report
     * through the new listener.
     */
    public void startPurchase(Activity activity, PurchaseRecord request, PurchaseEvents.Listener callback) {
        try {
            this.record = request;
            this.listener = callback;
            this.context = activity;
            this.activity = activity;

            String productId = request.productId;
            String orderId = request.orderId;
            String orderInfo = request.orderInfo;
            String amount = request.amount;
            String server = request.server;
            String character = request.character;
            String extraInfo = request.extraInfo;

            // Only non-empty values are encoded, for example "a b" becomes "a+b". Null and empty
            // strings are passed on unchanged.
            if (orderInfo != null && orderInfo.length() > 0) {
                orderInfo = URLEncoder.encode(orderInfo, "UTF-8");
            }
            if (extraInfo != null && extraInfo.length() > 0) {
                extraInfo = URLEncoder.encode(extraInfo, "UTF-8");
            }

            // The server registers the order first. Its answer decides whether the dialog appears
            // or Play billing starts.
            new gardanex.gardanex.hariolationssoda.academymeterage.PaymentApi().initPayment(activity, productId, orderId, orderInfo, amount, server, character, extraInfo, new gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback() {
                @Override
                public void onError(int requestCode, String message) {
                    // A request failure has no server code, so it is reported as 404 with the
                    // fixed connection text.
                    String msg = LanguageStrings.connectFailMsg0;
                    BillingManager.this.listener.onError(404, msg, "");

                }

                @Override
                public void onResponse(int requestCode, String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int status = json.getInt("code");
                        if (status == 1) {
                            Object objectData = json.get("data");
                            // isp is inverted here: it becomes 0 only when the server's data is an
                            // object with "isp" equal to 1, and 0 means the dialog is shown. Data
                            // that is a string, or that lacks "isp", keeps 1 and goes straight to
                            // billing.
                            int isp = 1;
                            String num = "0";
                            String cap1 = "cap1";
                            String cap2 = "cap2";
                            // Only an "isp" flag of 1 shows the dialog; otherwise the billing flow starts directly
                            if (objectData instanceof JSONObject) {
                                JSONObject dataObj = (JSONObject) objectData;
                                if (dataObj.has("isp") && dataObj.getInt("isp") == 1) {
                                    isp = 0;
                                    // If "num", "cap1" or "cap2" is missing, getString throws and
                                    // the catch reports -99.
                                    num = dataObj.getString("num");
                                    cap1 = dataObj.getString("cap1");
                                    cap2 = dataObj.getString("cap2");
                                }
                            }
                            if (isp == 0) {
                                // This manager is the dialog's click listener, so the user's
                                // choice comes back in onClick.
                                new gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.TwoButtonDialog(BillingManager.this.context, num, cap1, cap2, BillingManager.this).show();
                            } else {
                                BillingManager.this.launchBillingFlow("");
                            }
                        } else {
                            // Any code other than 1 is forwarded with the server's "msg". If "msg"
                            // is missing, the error is reported as -99.
                            String msg = json.getString("msg");
                            BillingManager.this.listener.onError(status, msg, "");
                        }
                    } catch (JSONException e) {
                        String msg = LanguageStrings.connectFailMsg0;
                        BillingManager.this.listener.onError(-99, msg, "");
                    }
                }

                @Override
                public void onStart(int code) {

                }
            });
        } catch (Exception e) {
            // Covers encoding failures and exceptions thrown by the PaymentApi call. These are
            // reported as -1004, with the exception text after the fixed message.
            String msg = LanguageStrings.iapFailMsg1 + e.getLocalizedMessage();
            listener.onError(-1004, msg, "");
        }
    }

    /**
     * The first SKU whose id matches the record's product id, ignoring case, is used. A null
     * client is checked first, so -1002 wins over a missing SKU (-1003).
     */
    public final void launchBillingFlow(String region) {
        String mSkuId = record.productId;
        SkuDetails skuDetails = null;
        // If the loop throws, the trace is printed and whatever match was found so far is used.
        try {
            if (skuDetailsList != null) {
                for (SkuDetails sku : skuDetailsList) {
                    if (sku.getSku().equalsIgnoreCase(mSkuId)) {
                        skuDetails = sku;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (billingClient == null) {
            String msg = LanguageStrings.iapFailMsg4;
            listener.onError(-1002, msg, "");
            return;
        } else if (skuDetails == null) {
            String msg = LanguageStrings.iapFailMsg2;
            listener.onError(-1003, msg, "");
        } else {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            // The outcome arrives later in purchasesUpdatedListener, not here.
            billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }


    /**
     * Sends the record, with its transaction id and iapResponse, to the server. Code 1 gives
     * onSuccess with a fixed text instead of the server's message.
     */
    public final void verifyPurchase(Context context) {
        try {
            new gardanex.gardanex.hariolationssoda.academymeterage.PaymentApi().verifyPurchase(context, record, new gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback() {
                @Override
                public void onError(int requestCode, String message) {
                    String msg = LanguageStrings.connectFailMsg0;
                    BillingManager.this.listener.onError(404, msg, "");
                }

                @Override
                public void onResponse(int requestCode, String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int state = json.getInt("code");
                        // "msg" is read before the code is checked. A reply without it fails as
                        // -99 even when the code is 1.
                        String msg = json.getString("msg");
                        if (state == 1) {
                            String serverRsp = LanguageStrings.iapSuccessMsg0;
                            BillingManager.this.listener.onSuccess(serverRsp);
                        } else {
                            BillingManager.this.listener.onError(state, msg, "");
                        }
                    } catch (JSONException e) {
                        String msg = LanguageStrings.connectFailMsg0;
                        BillingManager.this.listener.onError(-99, msg, "");
                    }
                }

                @Override
                public void onStart(int code) {

                }
            });
        } catch (Exception e) {
            String msg = LanguageStrings.iapFailMsg5 + e.getLocalizedMessage();
            // This is the only error that passes record.iapResponse as the third argument. The
            // others pass an empty string.
            listener.onError(-1008, msg, record.iapResponse);
        }
    }

    @Override
    public void onClick(View v) {
        // Id 2 goes on to Play billing. Id 3 skips Play and verifies with the order id as the
        // transaction id and the fixed response "xu". Any other id does nothing.
        switch (v.getId()) {
            case 2:
                launchBillingFlow("");
                break;
            case 3:
                record.transactionId = record.orderId;
                record.iapResponse = "xu";
                verifyPurchase(context);
                break;
        }
    }

    public final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result2, List<Purchase> list) {
            // Only an OK result with a list walks the purchases. Each entry is handled on its own,
            // and null entries are only logged.
            if (result2.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    if (purchase != null) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            try {
                                String orderId = purchase.getOrderId();
                                String purchaseToken = purchase.getPurchaseToken();
                                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchaseToken) //INAPP purchase token
                                        .build();
                                // Consumption runs asynchronously, and its result is only logged.
                                // Verification below starts without waiting for it.
                                billingClient.consumeAsync(consumeParams, consumeResponseListener);
                                record.iapResponse = purchaseToken;
                                record.transactionId = orderId;

                                // Each purchased entry writes into the same record and then calls
                                // verify. A null record throws at the assignment, the exception is
                                // logged, and verify is skipped.
                                verifyPurchase(context);
                            } catch (Exception e) {
                                Log.d("IAP_Tag", "exception not call verifyIAP");
                                e.printStackTrace();
                            }
                        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            // Pending purchases are neither consumed nor verified. They are
                            // reported as -7.
                            String msg = "Your transaction is pending.";
                            if (listener != null) {
                                listener.onError(-7, msg, "");
                            }
                        } else {
                            String msg = LanguageStrings.iapFailMsg0;
                            if (listener != null) {
                                listener.onError(-1003, msg, "");
                            }
                        }
                    } else {
                        Log.d("IAP_Tag", "Purchase is null");
                    }
                }
            } else if (result2.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (listener == null) return;
                listener.onError(1, "You have cancelled the transaction.", "");
            } else if (result2.getResponseCode() == 2) {
                if (listener == null) return;
                listener.onError(2, "Error 2, SERVICE UNAVAILABLE on your device.", "");
            } else if (result2.getResponseCode() == 3) {
                if (listener == null) return;
                listener.onError(3, "Error 3, BILLING_UNAVAILABLE on your device.", "");
            } else if (result2.getResponseCode() == 4) {
                if (listener == null) return;
                listener.onError(4, "Error 4, ITEM_UNAVAILABLE on your product.", "");
            } else if (result2.getResponseCode() == 5) {
                if (listener == null) return;
                listener.onError(5, "Error 5, DEVELOPER_ERROR.", "");
            } else if (result2.getResponseCode() == 7) {
                if (listener == null) return;
                listener.onError(7, "Error 7, ITEM_ALREADY_OWNED on your product.", "");
            } else if (result2.getResponseCode() == 8) {
                if (listener == null) return;
                listener.onError(8, "Error 8, ITEM_NOT_OWNED on your product.", "");
            } else if (result2.getResponseCode() == -1) {
                if (listener == null) return;
                listener.onError(-1, "Error -1, SERVICE DISCONNECTED on your device.", "");
            } else if (result2.getResponseCode() == -2) {
                if (listener == null) return;
                listener.onError(-2, "Error -2, FEATURE_NOT_SUPPORTED on your device.", "");
            } else {
                if (listener == null) return;
                listener.onError(-6, "Error -6, ProductID invalid on Google Play.", "");
            }
        }
    };

    /**
     * Used by consumeAsync above. Only logs the result, and nothing is retried.
     */
    public final ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String outToken) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d("IAP_Tag", "renew item success!");
            } else {
                Log.d("IAP_Tag", "renew item fail!");
            }
        }
    };

    /**
     * Safe to call repeatedly. The client is built once and connected only when it is not ready,
     * so a ready client leads to no new queries.
     */
    public void startConnection(Context context) {
        try {
            if (billingClient == null) {
                billingClient = BillingClient.newBuilder(context)
                        .setListener(purchasesUpdatedListener)
                        .enablePendingPurchases()
                        .build();
            }

            if (!billingClient.isReady()) {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List<String> list = AppUtils.iapProductIds;
                            // With no product ids configured, no details are queried, so
                            // launchBillingFlow later reports -1003.
                            if (list == null || list.size() == 0) {
                                Log.d("IAP_Tag", "List product_ids is empty, please check in game_info.properties");
                            } else {
                                SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                                skuDetailsParamsBuilder.setSkusList(list).setType(BillingClient.SkuType.INAPP);
                                if (billingClient != null) {
                                    billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsCallback(BillingManager.this));
                                } else {
                                    Log.d("IAP_Tag", "BillingClient is null");
                                }
                            }
                        } else {
                            Log.d("IAP_Tag", billingResult.getDebugMessage());
                        }
                        if (billingClient != null) {
                            // Existing purchases are queried even when setup failed.
                            // PurchasesCallback receives this manager for its results.
                            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesCallback(BillingManager.this));
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // Reconnects by calling this method again with the same context. The
                        // client already exists, so only the connection is retried.
                        startConnection(context);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are only logged. A null message is replaced by a fixed text.
            String msg = e.getMessage();
            if (msg == null) {
                msg = "BillingClient does not available on your device.";
            }
            Log.d("IAP_Tag", msg);
        }
    }
}
