/*
 * Lazily supplies heartbeat storage: each get asks HeartBeatInfoStorage.getInstance for the
 * storage tied to the Context given at construction.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class HeartBeatStorageProvider implements Provider {
    public final Context context;

    public HeartBeatStorageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        return HeartBeatInfoStorage.getInstance(context);
    }
}
