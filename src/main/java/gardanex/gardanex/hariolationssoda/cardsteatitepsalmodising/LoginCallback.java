package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;

import gardanex.gardanex.hariolationssoda.App;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.Messages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login reply. Code 1 completes the login. Any other code shows the server's msg under
 * a title carrying that code.
 */
public class LoginCallback implements RequestCallback {
    public final LoginFlow flow;

    public LoginCallback(LoginFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onStart(int tag) {
        App.instance.showLoading(flow.context, true);
    }

    @Override
    public void onResponse(int tag, String response) {
        try {

            JSONObject json = new JSONObject(response);
            // A missing "code", "data" or "access_token" raises JSONException and ends in the -99
            // branch.
            int code = json.getInt("code");
            if (code == 1) {
                JSONObject data = json.getJSONObject("data");
                // The token is stored before the success runnable is posted, so onLoginSuccess
                // sees the new value.
                AppUtils.accessToken = data.getString("access_token");


                UserPrefs.saveAccessToken(flow.context, AppUtils.accessToken);

                ((Activity) flow.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginFlow.onLoginSuccess(flow);
                    }
                });

            } else {
                // Only the failure paths hide the loading indicator here; on success it is left as
                // it is.
                App.instance.showLoading(flow.context, false);
                String msg = json.getString("msg");
                String title = Messages.errorTitleTemplate.replace("@code", String.valueOf(code));
                App.instance.showError(title, msg);
            }
        } catch (JSONException e) {
            App.instance.showLoading(flow.context, false);

            // -99 marks a reply that is not valid JSON or lacks an expected field.
            String title = Messages.errorTitleTemplate.replace("@code", String.valueOf(-99));
            App.instance.showError(title, Messages.serverErrorMessage);
        }
    }

    @Override
    public void onError(int tag, String error) {
        App.instance.showLoading(flow.context, false);

        // Every transport failure is shown as 404, and the error text itself is not displayed.
        String title = Messages.errorTitleTemplate.replace("@code", String.valueOf(404));
        App.instance.showError(title, Messages.serverErrorMessage);
    }
}
