/*
 * Wraps one heartbeat store request as a Callable so an executor can run it: call stores the
 * heartbeat for the held identifier and returns null.
 */
package com.google.firebase.heartbeatinfo;

import java.util.concurrent.Callable;

public final class HeartBeatCallable implements Callable {
    public final DefaultHeartBeatInfo heartBeatInfo;
    public final String identifier;

    public HeartBeatCallable(DefaultHeartBeatInfo defaultHeartBeatInfo, String identifier) {
        this.heartBeatInfo = defaultHeartBeatInfo;
        this.identifier = identifier;
    }

    @Override
    public final Object call() {
        this.heartBeatInfo.storeHeartBeatInfo(this.identifier);
        return null;
    }
}
