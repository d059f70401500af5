/*
 * Handles the game server's reply to a Facebook-based sign-in request. onStart shows the loading
 * indicator on the login dialog's context. A JSON reply with code 1 yields an access token, which
 * is kept both in AppUtils and in UserPrefs. The login dialog then reloads its profile on the UI
 * thread. Any other code, an unparsable reply or a transport error hides the indicator and shows
 * an alert whose title embeds a numeric code.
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

public class FacebookSigninCallback implements RequestCallback {

    public final LoginDialog loginDialog;

    public FacebookSigninCallback(LoginDialog loginScreen) {
        this.loginDialog = loginScreen;
    }

    @Override
    public void onError(int requestCode, String message) {
        GameSdk.instance.showLoading(this.loginDialog.context, false);
        // The title always reads code 404, whatever the request code or error message.
        GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                String.valueOf(404)), LanguageStrings.connectFailMsg0);
    }

    @Override
    public void onStart(int requestCode) {
        GameSdk.instance.showLoading(this.loginDialog.context, true);
    }

    @Override
    public void onResponse(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "code" key throws JSONException, which lands in the -99 branch below.
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // The token is set in the static AppUtils field first and then persisted. If
                // "data" or "access_token" is absent, getString throws before anything is stored.
                String accessToken = AppUtils.accessToken = jsonObject.getJSONObject("data").getString("access_token");
                UserPrefs.saveAccessToken(this.loginDialog.context, accessToken);
                ((Activity) this.loginDialog.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The profile reload is posted to the UI thread, so the dialog's context
                        // must be an Activity for the cast above to succeed.
                        FacebookSigninCallback.this.loginDialog.loadProfile(false);
                    }
                });
                // The loading indicator is not hidden on the success path; the reload continues
                // from where onStart left off.
                return;
            }
            GameSdk.instance.showLoading(this.loginDialog.context, false);
            // The server's own code fills the title; for example, code 3 gives a title containing
            // 3, with the server "msg" as the body.
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(code)), jsonObject.getString("msg"));
        } catch (JSONException e) {
            GameSdk.instance.showLoading(this.loginDialog.context, false);
            // -99 marks a reply that is not valid JSON or lacks an expected key.
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(-99)),
                    LanguageStrings.connectFailMsg0);
        }
    }
}
