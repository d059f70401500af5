package com.qualevel.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestQueue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.GameServer;

/**
 * Runs the app under Robolectric as a device would: the backend stand-in up and pointed at, the
 * manifest's content providers set up (the host's part), then LaunchActivity launched and the
 * MainActivity it starts brought up.
 */
public final class AppHost {
    public final GameServer server;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public AppHost() throws Exception {
        GameSdk.purchasePending = false;
        RequestQueue.instance = null;
        server = new GameServer().start();
        System.setProperty("game.server", server.address());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.daichien.tanthegioi.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.daichien.tanthegioi.FacebookInitProvider");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the main thread has to run, and waits up to 5 s for done. */
    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The latest dialog, and the text of the latest alert ("title: message"). */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage();
    }

    /** Clicks the view with that id in the latest dialog. */
    public void click(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Posts to the backend stand-in directly, as another device would (returns the answer). */
    public String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() {
        System.clearProperty("game.server");
        server.stop();
    }
}
