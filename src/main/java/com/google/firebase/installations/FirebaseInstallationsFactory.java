/*
 * Builds the installations component from the container. The FirebaseApp is fetched at once, while
 * the user agent publisher and heartbeat info are passed as providers, so they are resolved only
 * when FirebaseInstallations asks for them.
 */
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class FirebaseInstallationsFactory implements ComponentFactory {
    public static final FirebaseInstallationsFactory INSTANCE = new FirebaseInstallationsFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new FirebaseInstallations(componentContainer.get(FirebaseApp.class), componentContainer.getProvider(UserAgentPublisher.class), componentContainer.getProvider(HeartBeatInfo.class));
    }
}
