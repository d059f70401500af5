package gardanex.hariolationssoda.hariolationssoda.readinghillside;

import com.alibaba.fastjson.JSON;
import com.qualevel.game.GameViewTask;
import com.qualevel.game.MainActivity;

import java.util.Map;

/**
 * Hands the signed-in player ({uid, nickName, token}) to the game: the Egret engine's "login"
 * interface, or the WebView game's login() function. The game view is put on screen first when
 * the splash is still showing.
 */
public class LoginNotifyTask implements Runnable {
    public final GameBridge bridge;
    public final Map<?, ?> loginInfo;

    public LoginNotifyTask(GameBridge bridge, Map<?, ?> loginInfo) {
        this.bridge = bridge;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        final MainActivity activity = (MainActivity) bridge.activity;
        final String json = JSON.toJSONString(loginInfo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.getEgretNative() == null && activity.getGameWebView() == null) {
                    new GameViewTask(1, activity).run();
                }
                if (activity.getEgretNative() != null) {
                    activity.getEgretNative().callExternalInterface("login", json);
                } else if (activity.getGameWebView() != null) {
                    activity.getGameWebView().evaluateJavascript("login(" + json + ")", null);
                }
            }
        });
    }
}
