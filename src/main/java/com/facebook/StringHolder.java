package com.facebook;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

public final class StringHolder implements FeatureManager.Callback {

    public final String value;

    public StringHolder(String str) {
        this.value = str;
    }

    /**
     * When enabled, saves the stored string as an error report (ErrorReportHandler.save). An
     * error is dropped without a trace, and a disabled switch does nothing.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        String rawValue = this.value;
        if (enabled) {
            try {
                ErrorReportHandler.save(rawValue);
            } catch (Exception unused) {
            }
        }
    }
}
