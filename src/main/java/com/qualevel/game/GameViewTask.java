package com.qualevel.game;

import android.view.View;

/**
 * Puts the game view on screen (the Egret engine or the WebView) and starts the game at its
 * address; with withOverlay 1 the splash and a loading bar stay over it until the game's
 * changeView.
 */
public class GameViewTask implements Runnable {
    public final int withOverlay;
    public final MainActivity activity;

    public GameViewTask(int withOverlay, MainActivity activity) {
        this.withOverlay = withOverlay;
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.Companion.setupGameView(activity);
        View view;
        if (activity.getEgretNative() != null) {
            view = activity.getEgretNative().rootFrameLayout;
            activity.getEgretNative().initialize(activity.gameUrl);
        } else {
            view = activity.getGameWebView();
            activity.getGameWebView().loadUrl(activity.gameUrl);
        }
        activity.setContentView(view);
        if (withOverlay == 1) {
            activity.setupOverlay(true);
        }
    }
}
