/*
 * Runnable that hands a start config to a game running in the WebView by calling that page's
 * JavaScript startGame function.
 */
package gardanex.hariolationssoda.hariolationssoda;

import com.alibaba.fastjson.JSONObject;
import com.qualevel.game.MainActivity;

/** Hands the start config to the WebView game: its startGame(config) function. */
public class StartWebGameTask implements Runnable {
    public final MainActivity activity;
    public final JSONObject config;

    public StartWebGameTask(MainActivity activity, JSONObject config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        if (activity.getGameWebView() != null) {
            // The config's JSON also works as a JavaScript object literal, so {"a":1} runs as
            // startGame({"a":1}); the null callback discards what the call returns.
            activity.getGameWebView().evaluateJavascript("startGame(" + config.toJSONString() + ")", null);
        }
    }
}
