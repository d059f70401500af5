package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callback for an account dialog. On success it stores account fields from "data" and
 * replaces the dialog with the next one. On failure it notifies evereager and shows the error.
 */
public class vacationcomparativeknee implements gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback {

    public final obeydemarks hariolationssoda_4;

    public vacationcomparativeknee(obeydemarks accountDialog) {
        this.hariolationssoda_4 = accountDialog;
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
        // Cleared first, so every outcome resets it.
        gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.methaneexercisepiano(this.hariolationssoda_4.gardanex_4, false);
        // The cast happens outside the try block. A context that is not an Activity throws
        // ClassCastException, which the JSON handler does not catch.
        final Activity activity = (Activity) this.hariolationssoda_4.gardanex_4;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // All four fields must be present. A missing field throws into the catch after the
                // earlier fields are already stored, for example when "username" is saved but
                // "isguest" is absent.
                JSONObject data = jsonObject.getJSONObject("data");
                gardanex.gardanex.hariolationssoda.precautiontroublestool.hariolationssoda.brimclumsy = data.getString("lastloginmsg");
                gardanex.gardanex.hariolationssoda.precautiontroublestool.hariolationssoda.obeydemarks = data.getString("userid");
                String username = gardanex.gardanex.hariolationssoda.precautiontroublestool.hariolationssoda.readinghillside = data.getString("username");
                UserPrefs.saveUserName(this.hariolationssoda_4.gardanex_4, username);
                // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false".
                // Anything else throws.
                boolean isGuest = gardanex.gardanex.hariolationssoda.precautiontroublestool.methaneexercisepiano.hariolationssoda = data.getBoolean("isguest");
                UserPrefs.saveGuest(this.hariolationssoda_4.gardanex_4, isGuest);
                // Dismiss and show run together on the UI thread, in that order.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vacationcomparativeknee.this.hariolationssoda_4.dismiss();
                        new healplentiful_2(vacationcomparativeknee.this.hariolationssoda_4.gardanex_4, vacationcomparativeknee.this.hariolationssoda_4.evereager).show();
                    }
                });
                return;
            }
            // Before the error is shown, evereager is cast and notified. The cast fails if
            // evereager does not implement that interface.
            String message = jsonObject.getString("msg");
            ((gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising.identicalskill_2$hariolationssoda) this.hariolationssoda_4.evereager).hariolationssoda();
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.rockworship.replace("@code",
                    String.valueOf(code)), message);
        } catch (JSONException e) {
            ((gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising.identicalskill_2$hariolationssoda) this.hariolationssoda_4.evereager).hariolationssoda();
            // A parse failure notifies the same object as a server error does, then reports code
            // -99.
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.rockworship.replace("@code",
                    String.valueOf(-99)), gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.eveningsimplifykurveys);
        }
    }
}
