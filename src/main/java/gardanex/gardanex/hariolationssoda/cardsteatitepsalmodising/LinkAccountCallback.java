/*
 * Handles the server reply to a request that links the current account to a username. The
 * indicator is shown in onStart and hidden as soon as any response arrives. On code 1 the server
 * message is shown as a toast, and the user is marked as no longer a guest in both DisplayInfo and
 * UserPrefs. The constructor-supplied username is then recorded in memory and in preferences.
 * Finally a CountdownDialog opens with the link dialog's callback and the link dialog is
 * dismissed.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.widget.Toast;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;
import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAccountCallback implements RequestCallback {

    public final LinkAccountDialog dialog;
    /**
     * The reply does not carry the username; this value is the one stored on success.
     */
    public final String username;

    public LinkAccountCallback(LinkAccountDialog dialog, String username) {
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public void onError(int requestCode, String message) {
        GameSdk.instance.showLoading(this.dialog.context, false);
        // Transport errors always show code 404 and the generic connection message.
        GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                String.valueOf(404)), LanguageStrings.connectFailMsg0);
    }

    @Override
    public void onStart(int requestCode) {
        GameSdk.instance.showLoading(this.dialog.context, true);
    }

    @Override
    public void onResponse(int requestCode, String response) {
        GameSdk.instance.showLoading(this.dialog.context, false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // "msg" is read before any state changes, so a success reply without it changes
                // nothing and falls to the -99 alert.
                Toast.makeText(this.dialog.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                DisplayInfo.isGuest = false;
                UserPrefs.saveGuest(this.dialog.context, false);
                AppUtils.userName = this.username;
                UserPrefs.saveUserName(this.dialog.context, this.username);
                // The countdown dialog takes over the link dialog's callback before the link
                // dialog closes.
                new CountdownDialog(this.dialog.context, this.dialog.callback).show();
                this.dialog.dismiss();
                return;
            }
            // The error title template carries an "@code" placeholder for the server code
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(code)), jsonObject.getString("msg"));
        } catch (JSONException e) {
            // A reply that is not JSON, or lacks "code", also ends here, with the indicator
            // already hidden.
            GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code",
                    String.valueOf(-99)),
                    LanguageStrings.connectFailMsg0);
        }
    }
}
