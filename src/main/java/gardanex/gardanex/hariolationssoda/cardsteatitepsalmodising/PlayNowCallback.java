/*
 * The reply must be JSON with an integer "code", plus "data.access_token" on success or "msg"
 * otherwise. Success replaces the shared AppUtils.accessToken, which later signed requests such as
 * PaymentApi read, and saves it through UserPrefs. Every failure hides the loading indicator and
 * shows an alert.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;

import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same reply handling as LoginCallback for the guest ("play now") request: success stores the
 * token, then loads the profile, which completes the guest login.
 */
public class PlayNowCallback implements RequestCallback {
    public final LoginDialog flow;

    public PlayNowCallback(LoginDialog flow) {
        this.flow = flow;
    }

    @Override
    public void onStart(int tag) {
        // The indicator stays visible on success until loadProfile takes over; each failure branch
        // hides it.
        GameSdk.instance.showLoading(flow.context, true);
    }

    @Override
    public void onResponse(int tag, String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            // Only code 1 is success. For code 5, the alert title is popupTitleErrorCode with
            // "@code" replaced by "5".
            if (code == 1) {
                JSONObject data = object.getJSONObject("data");
                AppUtils.accessToken = data.getString("access_token");


                // The token is stored before the UI-thread post, so it is already in place when
                // loadProfile runs.
                UserPrefs.saveAccessToken(flow.context, AppUtils.accessToken);

                ((Activity) flow.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flow.loadProfile(false);
                    }
                });

            } else {
                GameSdk.instance.showLoading(flow.context, false);
                String msg = object.getString("msg");
                String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(code));
                GameSdk.instance.showAlert(title, msg);
            }
        } catch (JSONException e) {
            GameSdk.instance.showLoading(flow.context, false);

            // -99 covers a reply that is not JSON or lacks code, data.access_token or msg.
            String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(-99));
            GameSdk.instance.showAlert(title, LanguageStrings.connectFailMsg0);
        }
    }

    @Override
    public void onError(int tag, String error) {
        GameSdk.instance.showLoading(flow.context, false);

        // Network-level errors are always shown as code 404 with the generic connection message.
        String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(404));
        GameSdk.instance.showAlert(title, LanguageStrings.connectFailMsg0);
    }
}
