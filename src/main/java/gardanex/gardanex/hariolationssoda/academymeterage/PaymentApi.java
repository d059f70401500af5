/*
 * Sends the two payment requests: initPayment opens a Google-payment order and verifyPurchase
 * submits a finished purchase. Each one builds a JSON body with its matching build method. It then
 * signs the headers from the shared static session fields in AppUtils (client id, access token,
 * client key, language). Body, headers and the caller's RequestCallback go to an HttpRequestTask.
 * The token read here is whatever the login callbacks last stored.
 */
package gardanex.gardanex.hariolationssoda.academymeterage;

import android.content.Context;
import android.content.pm.PackageManager;

import gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.PurchaseRecord;

import org.json.JSONObject;

public class PaymentApi {

    public void initPayment(
            Context context,
            String productId,
            String orderId,
            String orderInfo,
            String amount,
            String server,
            String character,
            String extraInfo,
            RequestCallback listener
    ) {
        try {
            String params = buildPayPayload(context, productId, orderId, orderInfo, amount,
                    server, character, extraInfo);

            String clientId = AppUtils.clientId;
            String nonce = AppUtils.currentTimestamp();
            String token = AppUtils.accessToken;
            // The header signature is the MD5 hex of client id, timestamp, token, a fixed string
            // and client key, joined with no separators in this order. A new timestamp on each
            // call gives a new signature.
            String sign = AppUtils.md5Hex(clientId + nonce + token + "SIGNING_SECRET_PLACEHOLDER" + AppUtils.clientKey);
            String channel = AppUtils.language;

            HttpRequestTask request = new HttpRequestTask(listener);
            request.setHeaderValues(clientId, nonce, sign, channel, token);
            request.enqueue(0, "https://api.payments.example/pay/init", params);

        } catch (Exception e) {
            // If anything above throws, the exception is only printed and no error is returned to
            // the caller from this method.
            e.printStackTrace();
        }
    }

    public void verifyPurchase(
            Context context,
            PurchaseRecord purchaseRecord,
            RequestCallback listener
    ) {
        try {
            // A null purchaseRecord throws here, and the catch below swallows it, so nothing is
            // sent.
            String params = buildVerifyPayload(context, purchaseRecord.orderId, null,
                    purchaseRecord.iapResponse, purchaseRecord.transactionId);

            String clientId = AppUtils.clientId;
            String nonce = AppUtils.currentTimestamp();
            String token = AppUtils.accessToken;
            String sign = AppUtils.md5Hex(clientId + nonce + token + "SIGNING_SECRET_PLACEHOLDER" + AppUtils.clientKey);
            String channel = AppUtils.language;

            HttpRequestTask request = new HttpRequestTask(listener);
            request.setHeaderValues(clientId, nonce, sign, channel, token);
            request.enqueue(0, "https://api.payments.example/pay/verify", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If anything inside the try throws, filling stops. The returned string then holds only the
     * fields put before the failure, and may be just "{}".
     */
    public final String buildPayPayload(
            Context context,
            String productId,
            String orderId,
            String orderInfo,
            String amount,
            String server,
            String character,
            String extraInfo
    ) {
        JSONObject payload = new JSONObject();
        try {
            String clientId = AppUtils.clientId;
            String username = AppUtils.userName;
            String packageName = "";
            try {
                // A failed lookup leaves packageName at its initial value, and the payload is
                // still built.
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String deviceId = AppUtils.getUdid(context);

            // The body signature is the MD5 hex of clientId + username + orderId + amount +
            // productId + "google" + clientKey. For example, "c1", "u", "o", "10" and "p" give
            // md5Hex("c1uo10pgoogle" + clientKey).
            String sign = AppUtils.md5Hex(clientId + username + orderId + amount + productId +
                    "google" + AppUtils.clientKey);

            payload.put("username", username);
            payload.put("productid", productId);
            payload.put("orderid", orderId);
            payload.put("orderinfo", orderInfo);
            payload.put("amount", amount);
            payload.put("server", server);
            payload.put("character", character);
            payload.put("extrainfo", extraInfo);
            payload.put("packagename", packageName);
            payload.put("clientid", clientId);
            payload.put("deviceid", deviceId);
            payload.put("device", AppUtils.deviceName());
            payload.put("platform", "ANDROID");
            payload.put("paymentmethod", "google");
            payload.put("signature", sign);
        } catch (Exception e) {
            // ignore
        }

        return payload.toString();
    }

    /**
     * The verify signature covers only clientId + orderId + transactionId + clientKey. The IAP
     * response and the service email are sent unsigned.
     */
    public final String buildVerifyPayload(
            Context context,
            String orderId,
            String purchaseToken,
            String iapResponse,
            String transactionId
    ) {
        JSONObject payload = new JSONObject();
        try {
            String clientId = AppUtils.clientId;
            String sign = AppUtils.md5Hex(clientId + orderId + transactionId + AppUtils.clientKey);

            // With Android's org.json, putting a null value removes that key, so null arguments
            // simply leave their field out of the body.
            payload.put("clientid", clientId);
            payload.put("orderid", orderId);
            payload.put("transactionid", transactionId);
            payload.put("iapresponsive", iapResponse);
            payload.put("iapkey", AppUtils.googleServiceEmail);
            payload.put("signature", sign);
        } catch (Exception ignored) {}

        return payload.toString();
    }
}
