/*
 * Finishes a login once the countdown dialog runs out, running on the UI thread where
 * ResendCountdown.onFinish posts it. It records the login with the analytics SDK and with
 * AppsFlyer. It then passes the user id, name and token from AppUtils to the game through
 * GameBridge. Finally it hides the game's login view and closes the dialog.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.qualevel.game.MainActivity;

import java.util.HashMap;

import gardanex.hariolationssoda.hariolationssoda.readinghillside.GameBridge;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.LoginNotifyTask;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising.LoginSdkAdapter;
import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

public class LoginSuccessTask implements Runnable {
    public final CountdownDialog dialog;

    public LoginSuccessTask(CountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        GameSdk.instance.analytics.setUserId(AppUtils.userId);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", AppUtils.userId);
        bundle.putString("item_name", AppUtils.userName);
        GameSdk.instance.analytics.logEvent("login", bundle);


        // setCustomerUserId sits outside the try. Only a failure in the event logging is caught
        // and printed, so that failure cannot stop the hand-off below.
        AppsFlyerLib.getInstance().setCustomerUserId(AppUtils.userId);
        try {
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("af_customer_user_id", AppUtils.userId);
            eventValues.put("af_content", AppUtils.userName);
            eventValues.put("af_description", AppUtils.appId);
            AppsFlyerLib.getInstance().logEvent(dialog.context, "af_login", eventValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hand the logged-in session over to the game side
        String userId = AppUtils.userId;
        String username = AppUtils.userName;
        String token = AppUtils.accessToken;
        // Throws ClassCastException if the callback is any other type. Nothing here catches it,
        // so the dialog then stays open.
        LoginSdkAdapter.LoginHandler handler = (LoginSdkAdapter.LoginHandler) dialog.callback;
        // The user id is set on the host before the notify thread starts, so it is in place when
        // the game receives loginInfo.
        handler.host.userId = userId;
        HashMap loginInfo = new HashMap<>();
        loginInfo.put("uid", userId);
        loginInfo.put("nickName", username);
        loginInfo.put("token", token);
        GameBridge bridge = handler.host.bridge;
        Activity activity = bridge.activity;
        // With no activity attached, the login view is left as it is, but the notification is
        // still sent.
        if (activity != null) {
            ((MainActivity) activity).setLoginVisible(false);
        }
        // LoginNotifyTask runs on its own new thread, not on the UI thread this task runs on.
        new Thread(new LoginNotifyTask(bridge, loginInfo)).start();

        dialog.dismiss();
    }
}
