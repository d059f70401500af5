/*
 * Creates heartbeat threads, each named heartbeat-information-executor; it sets no priority or
 * daemon flag, so the Thread defaults apply.
 */
package com.google.firebase.heartbeatinfo;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
