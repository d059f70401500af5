package gardanex.healplentiful;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

public final class VolumeFlagListener implements FeatureManager.Callback {
    public static final VolumeFlagListener INSTANCE = new VolumeFlagListener();

    public VolumeFlagListener() {
    }

    /**
     * This only ever sets the flag. A disabled switch leaves spheralvocabulary.volumecongress as
     * it was.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        FacebookSdk instance = FacebookSdk.INSTANCE;
        if (enabled) {
            FacebookSdk.hasCustomTabsPrefetching = true;
        }
    }
}
