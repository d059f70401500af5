package com.facebook;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

public final class ReportSwitchListener implements FeatureManager.Callback {
    public static final ReportSwitchListener INSTANCE = new ReportSwitchListener();

    public ReportSwitchListener() {
    }

    /**
     * Registers the crash, error and ANR handlers (InstrumentManager.start) only when the switch
     * is enabled and automatic app-event logging is on. A false value does nothing, so
     * handlers already registered stay in place.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) InstrumentManager.start();
    }
}
