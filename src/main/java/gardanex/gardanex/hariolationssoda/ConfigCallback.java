package gardanex.gardanex.hariolationssoda;

import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the application config response and reapplies it to the SDK.
 */
public class ConfigCallback implements RequestCallback {

    public final GameSdk sdk;

    @Override
    public void onResponse(int statusCode, String data) {
        try {
            JSONObject object = new JSONObject(data);

            int code = object.getInt("code");
            // Only code 1 saves the data. The billing manager and AppsFlyer are then restarted so they
            // pick up the saved values.
            if (code == 1) {
                JSONObject jData = object.getJSONObject("data");
                AppUtils.loadRemoteConfig(jData);
                sdk.billingManager.startConnection(sdk.activity);

                //start after update config
                sdk.initAppsFlyer(sdk.activity.getApplication());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int statusCode, String data) {

    }

    @Override
    public void onStart(int statusCode) {

    }

    public ConfigCallback(GameSdk sdk) {
        this.sdk = sdk;
    }
}
