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

import com.sun.net.httpserver.HttpServer;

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
        this(server -> { });
    }

    /** With the backend stand-in set up by setup before the app starts. */
    public AppHost(java.util.function.Consumer<GameServer> setup) throws Exception {
        this(started(setup));
    }

    /** Starts the app (again) against a backend stand-in that is up. */
    public AppHost(GameServer server) throws Exception {
        GameSdk.purchasePending = false;
        RequestQueue.instance = null;
        this.server = server;
        System.setProperty("game.server", server.address());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.daichien.tanthegioi.firebaseinitprovider");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.daichien.tanthegioi.FacebookInitProvider");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = shadowOf(launch.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        idle();
    }

    private static GameServer started(java.util.function.Consumer<GameServer> setup) throws java.io.IOException {
        GameServer server = new GameServer().start();
        setup.accept(server);
        return server;
    }

    /** Runs what the main thread has to run, and waits up to 5 s for done. */
    public void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            try {
                if (done.getAsBoolean()) return;
            } catch (NullPointerException notYet) {
                // what done reads is not there yet
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The dialog on top (alerts aside), and the text of the latest alert ("title: message"). */
    public static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof AlertDialog)) return shown.get(i);
        }
        return null;
    }

    public static String alert() {
        AlertDialog alert = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)) alert = (AlertDialog) d;
        }
        return alert == null ? null : shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage();
    }

    /** Waits for an alert and gives its text. */
    public String awaitAlert() throws InterruptedException {
        await(() -> alert() != null);
        return alert();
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

    /** A loopback server that answers every request with body(path), status 200. */
    public static HttpServer answering(java.util.function.Function<String, String> body) throws java.io.IOException {
        HttpServer server = HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = body.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** An activity result handed to the app, as the host hands a sign-in result back. */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        activity.onActivityResult(requestCode, resultCode, data);
        idle();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() {
        System.clearProperty("game.server");
        server.stop();
    }
}
