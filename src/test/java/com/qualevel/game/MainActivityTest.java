/*
 * Robolectric tests of the game activity and its bridge to the game engine. Each test gets a fresh
 * AppHost in start, which gives the checks the activity, a local backend that records request
 * headers and bodies, and the shown alerts and dialogs; close in stop ends it. Tests that need the
 * engine first call gameView, then send commands through callFromGame and read the engine's
 * replies as name and payload pairs in sentToGame. Other checks look at intents the activity
 * started, saved preferences and the state of views after the host is idled.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.LoginDialog;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Created anew before each test; every test reads the activity, the backend and the alerts
     * through it.
     */
    private AppHost host;
    /**
     * Set only by tests that call gameView; it stays null in the others.
     */
    private EgretNativeAndroid game;

    @Before
    public void start() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.close();
    }

    /** Puts the game view on screen, as after a login, and returns the engine. */
    private EgretNativeAndroid gameView() {
        // The task runs on the test thread, and the host is then idled so the work it queued
        // finishes before getEgretNative is read.
        new GameViewTask(1, host.activity).run();
        host.idle();
        return host.activity.getEgretNative();
    }

    private String[] lastSent() {
        // Each entry pairs the command name at index 0 with its payload at index 1, which is how
        // the tests below read it; this throws if nothing was sent yet.
        return game.sentToGame.get(game.sentToGame.size() - 1);
    }

    @Test
    public void startShowsTheSplashWithTheLoginButtonAndStartsTheSdk() throws Exception {
        assertTrue(host.activity.preloadPath.endsWith("/preload/"));
        assertNotNull(host.activity.getSplashView().getDrawable());
        assertEquals("Login", host.activity.getLoginButton().getText().toString());
        // The config request goes out in the background, so the header check waits until the
        // backend has recorded headers for that path.
        host.await(() -> host.server.lastHeaders.containsKey("/config/application"));
        assertEquals("client-demo", host.server.lastHeaders.get("/config/application").get("clientid"));
    }

    @Test
    public void startOpensTheLoginChooserOverTheSplash() {
        assertTrue(AppHost.dialog() instanceof LoginDialog);
        assertTrue(AppHost.dialog().isShowing());
        // With the chooser dialog on top, the splash's own login button is expected to be hidden.
        assertEquals(View.INVISIBLE, host.activity.getLoginButton().getVisibility());
    }

    @Test
    public void startGameSendsTheConfigAndChangeViewRemovesTheOverlay() {
        game = gameView();
        assertEquals("https://game.example/tanthegioi/index.html", game.gameUrl);
        assertNotNull(host.activity.getLoadingBar().getParent());
        // startGame is answered with a startGame reply whose payload is JSON; the checked fields
        // come from the packaged settings, such as language vi and base version 1.
        game.callFromGame("startGame", "");
        JSONObject config = JSON.parseObject(lastSent()[1]);
        assertEquals("startGame", lastSent()[0]);
        assertEquals("com.daichien.tanthegioi", config.getString("packageName"));
        assertEquals("vi", config.getString("language"));
        assertEquals("gosu", config.getString("loginKey"));
        assertEquals("1", config.getJSONObject("version").getString("base"));
        assertEquals("1.0.0", config.getJSONObject("versionConfig").getString("version"));
        // changeView is expected to detach both the loading bar and the splash.
        game.callFromGame("changeView", "");
        host.idle();
        assertNull(host.activity.getLoadingBar().getParent());
        assertNull(host.activity.getSplashView().getParent());
    }

    @Test
    public void changeLanguageIsSavedAndRestartsTheGame() {
        game = gameView();
        // The language is read back from the game manager, and the activity is expected to launch
        // LaunchActivity and finish itself.
        game.callFromGame("changeLanguage", "en");
        host.idle();
        assertEquals("en", host.activity.getGameManager().language());
        Intent restart = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void refreshRestartsTheGame() {
        game = gameView();
        game.callFromGame("refresh", "");
        host.idle();
        assertEquals(LaunchActivity.class.getName(), shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openUrlFromTheWebViewGameOpensTheBrowser() {
        // The bridge object is built directly, as a web view game would call it, without going
        // through the engine.
        new MainActivity.JsBridge(host.activity).openURL("https://news.game.example/");
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://news.game.example/", intent.getDataString());
    }

    @Test
    public void switchAccountClearsTheSavedLogin() {
        // A saved token is planted first so the test can see switchAccount overwrite it with an
        // empty string.
        PreferenceManager.getDefaultSharedPreferences(host.activity).edit().putString("AccessToken", "t").apply();
        game = gameView();
        game.callFromGame("switchAccount", "");
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(host.activity).getString("AccessToken", null));
    }

    @Test
    public void peiReachesThePurchaseStarter() {
        // The payload is JSON whose orderInfo and roleInfo fields are themselves JSON text, hence
        // the double escaping; the order is price 22000 for Gems and the role is 42 on s1.
        new MainActivity.JsBridge(host.activity).pei("{\"orderInfo\":\"{\\\"price\\\":\\\"22000\\\",\\\"orderSubject\\\":\\\"Gems\\\",\\\"productOrderId\\\":\\\"O1\\\"}\",\"roleInfo\":\"{\\\"roleId\\\":\\\"42\\\",\\\"serverName\\\":\\\"s1\\\"}\"}");
        host.idle();
        // nobody is signed in, so the game uid check refuses it
        assertEquals("Error: The character does not belong to the signed-in account.", AppHost.alert());
    }

    @Test
    public void startTsGameSendsItsConfig() {
        game = gameView();
        game.callFromGame("startTsGame", "");
        assertEquals("startTsGame", lastSent()[0]);
    }

    @Test
    public void loadJsonSendsTheFilesOfThePreloadFolder() throws Exception {
        File language = new File(host.activity.preloadPath + "https/game.example/tanthegioi/resource/language");
        File json = new File(host.activity.preloadPath + "https/game.example/tanthegioi/resource/json");
        assertTrue(language.mkdirs() && json.mkdirs());
        Files.write(new File(language, "vi.json").toPath(), "{\"hi\":\"xin chao\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(json, "items.json").toPath(), "[1,2]".getBytes(StandardCharsets.UTF_8));
        game = gameView();
        // Three names are asked for but other.json exists in neither folder, so only two keys come
        // back; each key is the file name with the dot turned into an underscore, as vi.json
        // becomes vi_json.
        game.callFromGame("loadJson", "vi.json,items.json,other.json");
        JSONObject answer = JSON.parseObject(lastSent()[1]);
        assertEquals("loadJsonCallBack", lastSent()[0]);
        assertEquals("{\"hi\":\"xin chao\"}", answer.getString("vi_json"));
        assertEquals("[1,2]", answer.getString("items_json"));
        assertEquals(2, answer.size());
    }

    @Test
    public void checkNativeVerOffersAnUpgradeOnlyForANewerVersion() throws Exception {
        String[] base = {"1"};
        // The local server answers any path ending in base.version with base[0] and every other
        // path with 1, so the remote base version can be changed between calls.
        HttpServer versions = AppHost.answering(path -> path.endsWith("base.version") ? base[0] : "1");
        try {
            MainActivity.Companion.sdkInstance().versionUrl = "http://127.0.0.1:" + versions.getAddress().getPort() + "/v";
            game = gameView();
            game.callFromGame("checkNativeVer", "");
            // The absence of an alert cannot be awaited, so the version request gets half a second
            // before the check that equal versions, 1 against the local base of 1, raise nothing.
            Thread.sleep(500);
            host.idle();
            assertNull(AppHost.alert());
            // A remote base of 2 is newer than the local 1, which is expected to bring the upgrade
            // alert.
            base[0] = "2";
            game.callFromGame("checkNativeVer", "");
            assertEquals("Alert: A new version of the game is available. Please update.", host.awaitAlert());
        } finally {
            versions.stop(0);
        }
    }

    @Test
    public void checkNativeVerOffersAnUpgradeWhenTheServerCannotBeReached() throws Exception {
        // Nothing listens on this local port, so the request fails; a failed check is expected to
        // offer the upgrade just as a newer version does.
        MainActivity.Companion.sdkInstance().versionUrl = "http://127.0.0.1:9/v";
        game = gameView();
        game.callFromGame("checkNativeVer", "");
        assertEquals("Alert: A new version of the game is available. Please update.", host.awaitAlert());
    }

    @Test
    public void backAsksToQuitAndCancelStays() {
        host.activity.onBackPressed();
        host.idle();
        assertEquals("Alert: Do you want to quit the game?", AppHost.alert());
        android.app.AlertDialog quit = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the latest alert dialog is the cancel choice; the dialog must
        // close and the activity must keep running.
        quit.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        host.idle();
        assertFalse(quit.isShowing());
        assertFalse(host.activity.isFinishing());
        assertTrue(QuitDialogListeners.CONFIRM.exitApp);
    }

    @Test
    public void aGoogleSignInResultReachesTheSdk() {
        // An empty intent carries no account, so the result handled for request code 911 is
        // expected to end in the Google sign-in failure alert.
        host.activity.onActivityResult(911, Activity.RESULT_OK, new Intent());
        host.idle();
        assertTrue(AppHost.alert(), AppHost.alert().startsWith("Error: Google sign-in failed."));
    }

    @Test
    public void destroyEndsTheSdkSide() {
        // Driving the controller through pause, stop and destroy is expected to end the billing
        // connection as well.
        host.controller.pause().stop().destroy();
        assertTrue(host.activity.isDestroyed());
        assertFalse(GameSdk.instance.billingManager.billingClient.isReady());
    }
}
