package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Stand-in for the Egret native engine, which is not served and not rebuilt here. It keeps the
 * settings and the root view the shell uses, and the external interfaces it registers. A run
 * plays the game's part through callFromGame (the game calling a registered interface) and reads
 * what the shell sent to the game from sentToGame.
 */
public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public String preloadPath;
    }

    public final Config config = new Config();
    public final FrameLayout rootFrameLayout;
    /** Each call the shell made to the game: {name, value}. */
    public final List<String[]> sentToGame = new ArrayList<>();
    /** The game address the engine was started with; null until then. */
    public String gameUrl;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    /** The device here renders OpenGL ES 2.0. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        gameUrl = url;
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String value) {
        sentToGame.add(new String[]{name, value});
    }

    /** The game calls the interface registered under name. */
    public void callFromGame(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (callback == null) {
            throw new IllegalStateException("no external interface " + name);
        }
        callback.callback(message);
    }
}
