package gardanex.hariolationssoda.hariolationssoda;

import android.webkit.WebViewClient;

import com.qualevel.game.MainActivity;

/** Keeps the WebView game's pages in the game view. */
public class GameWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public GameWebViewClient(MainActivity activity) {
        this.activity = activity;
    }
}
