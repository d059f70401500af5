package com.qualevel.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() {
        System.clearProperty("game.server");
        server.stop();
    }
}
