package com.facebook;

import com.facebook.internal.FeatureManager;

public final class VolumeFlagListener implements FeatureManager.Callback {
    public static final VolumeFlagListener INSTANCE = new VolumeFlagListener();

    public VolumeFlagListener() {
    }

    /**
     * This only ever sets the flag. A disabled switch leaves
     * FacebookSdk.hasCustomTabsPrefetching as it was.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            FacebookSdk.hasCustomTabsPrefetching = true;
        }
    }
}
