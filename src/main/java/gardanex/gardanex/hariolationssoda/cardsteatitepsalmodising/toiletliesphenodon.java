package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callback for the login screen. On success it stores the returned access token and calls
 * the screen with false on the UI thread.
 */
public class toiletliesphenodon implements gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback {

    public final tellhodman hariolationssoda_4;

    public toiletliesphenodon(tellhodman loginScreen) {
        this.hariolationssoda_4 = loginScreen;
    }

    @Override
    public void onError(int requestCode, String message) {
        gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.methaneexercisepiano(this.hariolationssoda_4.gardanex_4, false);
        gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.rockworship.replace("@code",
                String.valueOf(404)), gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.eveningsimplifykurveys);
    }

    @Override
    public void onStart(int requestCode) {
        gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.methaneexercisepiano(this.hariolationssoda_4.gardanex_4, true);
    }

    @Override
    public void onResponse(int requestCode, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // A missing "data" or "access_token" throws and is reported as -99. In that case
                // no token is stored.
                String accessToken = gardanex.gardanex.hariolationssoda.precautiontroublestool.hariolationssoda.precautiontroublestool = jsonObject.getJSONObject("data").getString("access_token");
                UserPrefs.saveAccessToken(this.hariolationssoda_4.gardanex_4, accessToken);
                ((Activity) this.hariolationssoda_4.gardanex_4).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tellhodman loginScreen = toiletliesphenodon.this.hariolationssoda_4;
                        // The value read here is never used. Only the call below has an effect.
                        int ignored = tellhodman.volumecongress;
                        loginScreen.healplentiful(false);
                    }
                });
                return;
            }
            // Only failures clear the started state. The success branch returns before reaching
            // this line.
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.methaneexercisepiano(this.hariolationssoda_4.gardanex_4, false);
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.rockworship.replace("@code",
                    String.valueOf(code)), jsonObject.getString("msg"));
        } catch (JSONException e) {
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.methaneexercisepiano(this.hariolationssoda_4.gardanex_4, false);
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.rockworship.replace("@code",
                    String.valueOf(-99)),
                    gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.eveningsimplifykurveys);
        }
    }
}
