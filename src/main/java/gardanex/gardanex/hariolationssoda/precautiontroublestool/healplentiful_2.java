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

public class healplentiful_2 implements View.OnClickListener {
    public PurchaseRecord identicalskill;
    public PurchaseEvents.Listener methaneexercisepiano;
    public Context healplentiful;
    public Activity academymeterage;
    public BillingClient gardanex_4;
    public List<SkuDetails> cardsteatitepsalmodising = null;
    public void hariolationssoda(Activity activity, PurchaseRecord request, PurchaseEvents.Listener callback) {
        try {
            this.identicalskill = request;
            this.methaneexercisepiano = callback;
            this.healplentiful = activity;
            this.academymeterage = activity;

            String region = request.productId;
            String productId = request.orderId;
            String actionType = request.orderInfo;
            String serverId = request.amount;
            String account = request.server;
            String gameTransactionId = request.character;
            String description = request.extraInfo;

            if (actionType != null && actionType.length() > 0) {
                actionType = URLEncoder.encode(actionType, "UTF-8");
            }
            if (description != null && description.length() > 0) {
                description = URLEncoder.encode(description, "UTF-8");
            }

            new gardanex.gardanex.hariolationssoda.academymeterage.PaymentApi().initPayment(activity, region, productId, actionType, serverId, account, gameTransactionId, description, new gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback() {
                @Override
                public void onError(int requestCode, String message) {
                    String msg = LanguageStrings.connectFailMsg0;
                    healplentiful_2.this.methaneexercisepiano.onError(404, msg, "");

                }

                @Override
                public void onResponse(int requestCode, String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int status = json.getInt("code");
                        if (status == 1) {
                            Object objectData = json.get("data");
                            int isp = 1;
                            String num = "0";
                            String cap1 = "cap1";
                            String cap2 = "cap2";
                            // Only an "isp" flag of 1 shows the dialog; otherwise the billing flow starts directly
                            if (objectData instanceof JSONObject) {
                                JSONObject dataObj = (JSONObject) objectData;
                                if (dataObj.has("isp") && dataObj.getInt("isp") == 1) {
                                    isp = 0;
                                    num = dataObj.getString("num");
                                    cap1 = dataObj.getString("cap1");
                                    cap2 = dataObj.getString("cap2");
                                }
                            }
                            if (isp == 0) {
                                new gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.TwoButtonDialog(healplentiful_2.this.healplentiful, num, cap1, cap2, healplentiful_2.this).show();
                            } else {
                                healplentiful_2.this.methaneexercisepiano("");
                            }
                        } else {
                            String msg = json.getString("msg");
                            healplentiful_2.this.methaneexercisepiano.onError(status, msg, "");
                        }
                    } catch (JSONException e) {
                        String msg = LanguageStrings.connectFailMsg0;
                        healplentiful_2.this.methaneexercisepiano.onError(-99, msg, "");
                    }
                }

                @Override
                public void onStart(int code) {

                }
            });
        } catch (Exception e) {
            String msg = LanguageStrings.iapFailMsg1 + e.getLocalizedMessage();
            methaneexercisepiano.onError(-1004, msg, "");
        }
    }

    public final void methaneexercisepiano(String region) {
        String mSkuId = identicalskill.productId;
        SkuDetails skuDetails = null;
        try {
            if (cardsteatitepsalmodising != null) {
                for (SkuDetails sku : cardsteatitepsalmodising) {
                    if (sku.getSku().equalsIgnoreCase(mSkuId)) {
                        skuDetails = sku;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gardanex_4 == null) {
            String msg = LanguageStrings.iapFailMsg4;
            methaneexercisepiano.onError(-1002, msg, "");
            return;
        } else if (skuDetails == null) {
            String msg = LanguageStrings.iapFailMsg2;
            methaneexercisepiano.onError(-1003, msg, "");
        } else {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            gardanex_4.launchBillingFlow(academymeterage, billingFlowParams);
        }
    }


    public final void gardanex(Context context) {
        try {
            new gardanex.gardanex.hariolationssoda.academymeterage.PaymentApi().verifyPurchase(context, identicalskill, new gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback() {
                @Override
                public void onError(int requestCode, String message) {
                    String msg = LanguageStrings.connectFailMsg0;
                    healplentiful_2.this.methaneexercisepiano.onError(404, msg, "");
                }

                @Override
                public void onResponse(int requestCode, String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        int state = json.getInt("code");
                        String msg = json.getString("msg");
                        if (state == 1) {
                            String serverRsp = LanguageStrings.iapSuccessMsg0;
                            healplentiful_2.this.methaneexercisepiano.onSuccess(serverRsp);
                        } else {
                            healplentiful_2.this.methaneexercisepiano.onError(state, msg, "");
                        }
                    } catch (JSONException e) {
                        String msg = LanguageStrings.connectFailMsg0;
                        healplentiful_2.this.methaneexercisepiano.onError(-99, msg, "");
                    }
                }

                @Override
                public void onStart(int code) {

                }
            });
        } catch (Exception e) {
            String msg = LanguageStrings.iapFailMsg5 + e.getLocalizedMessage();
            methaneexercisepiano.onError(-1008, msg, identicalskill.iapResponse);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2:
                methaneexercisepiano("");
                break;
            case 3:
                identicalskill.transactionId = identicalskill.orderId;
                identicalskill.iapResponse = "xu";
                gardanex(healplentiful);
                break;
        }
    }

    public final PurchasesUpdatedListener precautiontroublestool = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result2, List<Purchase> list) {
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
                                gardanex_4.consumeAsync(consumeParams, readinghillside);
                                identicalskill.iapResponse = purchaseToken;
                                identicalskill.transactionId = orderId;

                                gardanex(healplentiful);
                            } catch (Exception e) {
                                Log.d("IAP_Tag", "exception not call verifyIAP");
                                e.printStackTrace();
                            }
                        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            String msg = "Your transaction is pending.";
                            if (methaneexercisepiano != null) {
                                methaneexercisepiano.onError(-7, msg, "");
                            }
                        } else {
                            String msg = LanguageStrings.iapFailMsg0;
                            if (methaneexercisepiano != null) {
                                methaneexercisepiano.onError(-1003, msg, "");
                            }
                        }
                    } else {
                        Log.d("IAP_Tag", "Purchase is null");
                    }
                }
            } else if (result2.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(1, "You have cancelled the transaction.", "");
            } else if (result2.getResponseCode() == 2) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(2, "Error 2, SERVICE UNAVAILABLE on your device.", "");
            } else if (result2.getResponseCode() == 3) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(3, "Error 3, BILLING_UNAVAILABLE on your device.", "");
            } else if (result2.getResponseCode() == 4) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(4, "Error 4, ITEM_UNAVAILABLE on your product.", "");
            } else if (result2.getResponseCode() == 5) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(5, "Error 5, DEVELOPER_ERROR.", "");
            } else if (result2.getResponseCode() == 7) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(7, "Error 7, ITEM_ALREADY_OWNED on your product.", "");
            } else if (result2.getResponseCode() == 8) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(8, "Error 8, ITEM_NOT_OWNED on your product.", "");
            } else if (result2.getResponseCode() == -1) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(-1, "Error -1, SERVICE DISCONNECTED on your device.", "");
            } else if (result2.getResponseCode() == -2) {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(-2, "Error -2, FEATURE_NOT_SUPPORTED on your device.", "");
            } else {
                if (methaneexercisepiano == null) return;
                methaneexercisepiano.onError(-6, "Error -6, ProductID invalid on Google Play.", "");
            }
        }
    };

    public final ConsumeResponseListener readinghillside = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String outToken) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d("IAP_Tag", "renew item success!");
            } else {
                Log.d("IAP_Tag", "renew item fail!");
            }
        }
    };

    public void identicalskill(Context context) {
        try {
            if (gardanex_4 == null) {
                gardanex_4 = BillingClient.newBuilder(context)
                        .setListener(precautiontroublestool)
                        .enablePendingPurchases()
                        .build();
            }

            if (!gardanex_4.isReady()) {
                gardanex_4.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            List<String> list = AppUtils.iapProductIds;
                            if (list == null || list.size() == 0) {
                                Log.d("IAP_Tag", "List product_ids is empty, please check in game_info.properties");
                            } else {
                                SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                                skuDetailsParamsBuilder.setSkusList(list).setType(BillingClient.SkuType.INAPP);
                                if (gardanex_4 != null) {
                                    gardanex_4.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsCallback(healplentiful_2.this));
                                } else {
                                    Log.d("IAP_Tag", "BillingClient is null");
                                }
                            }
                        } else {
                            Log.d("IAP_Tag", billingResult.getDebugMessage());
                        }
                        if (gardanex_4 != null) {
                            gardanex_4.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesCallback(healplentiful_2.this));
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        identicalskill(context);
                    }
                });
            }
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg == null) {
                msg = "BillingClient does not available on your device.";
            }
            Log.d("IAP_Tag", msg);
        }
    }
}
