/*
 * Handles the server reply to an account request made by AuthDialog. A success reply's "data" must
 * contain lastloginmsg, userid, username and isguest. These values go to AppUtils and DisplayInfo,
 * and the username and guest flag are also persisted through UserPrefs. The dialog is then swapped
 * for a CountdownDialog on the UI thread. Failure replies notify the dialog's callback before the
 * alert appears.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;
import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callback for an account dialog. On success it stores account fields from "data" and
 * replaces the dialog with the next one. On failure it notifies the login listener and shows the error.
 */
public class ProfileCallback implements RequestCallback {

    public final AuthDialog dialog;

    public ProfileCallback(AuthDialog accountDialog) {
        this.dialog = accountDialog;
    }

    @Override
    public void onError(int requestCode, String message) {
        // Transport errors hide the indicator and alert with code 404, but do not call
        // onLoginFailed.
        GameSdk.instance.showLoading(this.dialog.context, false);
        GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                String.valueOf(404)), LanguageStrings.connectFailMsg0);
    }

    @Override
    public void onStart(int requestCode) {
        GameSdk.instance.showLoading(this.dialog.context, true);
    }

    @Override
    public void onResponse(int requestCode, String response) {
        // The indicator is hidden before parsing, so every response path ends without it.
        GameSdk.instance.showLoading(this.dialog.context, false);
        // The cast sits outside the try block, so the dialog's context must be an Activity.
        final Activity activity = (Activity) this.dialog.context;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The fields are stored one by one as they are read. If "isguest" is missing, the
                // last-login message, user id and username are already set before the
                // JSONException is thrown.
                AppUtils.lastLoginMessage = data.getString("lastloginmsg");
                AppUtils.userId = data.getString("userid");
                String username = AppUtils.userName = data.getString("username");
                UserPrefs.saveUserName(this.dialog.context, username);
                boolean isGuest = DisplayInfo.isGuest = data.getBoolean("isguest");
                UserPrefs.saveGuest(this.dialog.context, isGuest);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The auth dialog is dismissed first, then the countdown dialog opens with
                        // the same callback.
                        ProfileCallback.this.dialog.dismiss();
                        new CountdownDialog(ProfileCallback.this.dialog.context, ProfileCallback.this.dialog.callback).show();
                    }
                });
                return;
            }
            // Before the error is shown, the login listener is told that the login failed.
            String message = jsonObject.getString("msg");
            this.dialog.callback.onLoginFailed();
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(code)), message);
        } catch (JSONException e) {
            // Malformed replies also count as a failed login for the listener.
            this.dialog.callback.onLoginFailed();
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(-99)), LanguageStrings.connectFailMsg0);
        }
    }
}
