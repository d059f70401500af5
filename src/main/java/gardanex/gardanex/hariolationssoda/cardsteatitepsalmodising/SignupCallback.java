/*
 * Handles the server reply to a sign-up request from AuthDialog. onStart shows the loading
 * indicator. A JSON reply with code 1 provides an access token, which is kept in AppUtils and
 * persisted through UserPrefs. AuthDialog.fetchProfile is then called on the UI thread with the
 * same dialog, leaving the indicator visible. Other codes, unparsable replies and transport errors
 * hide the indicator and show a coded error alert.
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

public class SignupCallback implements RequestCallback {

    public final AuthDialog dialog;

    public SignupCallback(AuthDialog accountDialog) {
        this.dialog = accountDialog;
    }

    @Override
    public void onError(int requestCode, String message) {
        GameSdk.instance.showLoading(this.dialog.context, false);
        // The title always reads code 404 for transport failures.
        GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                String.valueOf(404)), LanguageStrings.connectFailMsg0);
    }

    @Override
    public void onStart(int requestCode) {
        GameSdk.instance.showLoading(this.dialog.context, true);
    }

    @Override
    public void onResponse(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // If "data" or "access_token" is missing, getString throws before the token is set
                // or saved, and the reply is treated as -99.
                String accessToken = AppUtils.accessToken = jsonObject.getJSONObject("data").getString("access_token");
                UserPrefs.saveAccessToken(this.dialog.context, accessToken);
                ((Activity) this.dialog.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The follow-up profile fetch runs on the UI thread, so the dialog's
                        // context must be an Activity.
                        AuthDialog.fetchProfile(SignupCallback.this.dialog);
                    }
                });
                return;
            }
            // The indicator is hidden only on failure paths; after success it stays visible for
            // the profile fetch.
            GameSdk.instance.showLoading(this.dialog.context, false);
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(code)), jsonObject.getString("msg"));
        } catch (JSONException e) {
            GameSdk.instance.showLoading(this.dialog.context, false);
            // -99 covers replies that are not JSON or lack "code" or "msg".
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(-99)),
                    LanguageStrings.connectFailMsg0);
        }
    }
}
