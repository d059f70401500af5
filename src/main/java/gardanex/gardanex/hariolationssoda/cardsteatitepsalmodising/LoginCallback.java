/*
 * Handles the server reply to an AuthDialog login request. On success it stores the returned
 * access token in AppUtils and UserPrefs, then runs AuthDialog.fetchProfile on the UI thread.
 * Every failure hides the loading indicator and shows an alert whose title carries a code.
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

public class LoginCallback implements RequestCallback {
    public final AuthDialog flow;

    public LoginCallback(AuthDialog flow) {
        this.flow = flow;
    }

    @Override
    public void onStart(int tag) {
        // On success the indicator stays visible for the profile fetch; each failure path hides
        // it.
        GameSdk.instance.showLoading(flow.context, true);
    }

    @Override
    public void onResponse(int tag, String response) {
        try {

            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // Only code 1 is success. Any other code shows the server's "msg"; for code 3, the
            // title has "3" in place of @code.
            if (code == 1) {
                JSONObject data = json.getJSONObject("data");
                AppUtils.accessToken = data.getString("access_token");


                UserPrefs.saveAccessToken(flow.context, AppUtils.accessToken);

                ((Activity) flow.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AuthDialog.fetchProfile(flow);
                    }
                });

            } else {
                GameSdk.instance.showLoading(flow.context, false);
                String msg = json.getString("msg");
                String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(code));
                GameSdk.instance.showAlert(title, msg);
            }
        } catch (JSONException e) {
            GameSdk.instance.showLoading(flow.context, false);

            // -99 marks a reply that is not JSON or lacks a field, including a missing "msg" in
            // the failure branch.
            String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(-99));
            GameSdk.instance.showAlert(title, LanguageStrings.connectFailMsg0);
        }
    }

    @Override
    public void onError(int tag, String error) {
        GameSdk.instance.showLoading(flow.context, false);

        // Transport errors always report code 404, whatever the error string says.
        String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(404));
        GameSdk.instance.showAlert(title, LanguageStrings.connectFailMsg0);
    }
}
