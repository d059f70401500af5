/*
 * Handles a tap on a FacebookButtonBase by logging the button's tapped event and then forwarding
 * the click to one of the button's own listeners. Logging sits in its own try block, so a failure
 * there is reported against the owner through CrashShieldHandler and forwarding still goes ahead.
 * The internal listener, read by reflection, takes precedence, and the external one runs only when
 * the internal field is null.
 */
package com.facebook;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public class SafeClickListener implements View.OnClickListener {
    public final FacebookButtonBase owner;

    public SafeClickListener(FacebookButtonBase owner2) {
        this.owner = owner2;
    }


    @Override
    public void onClick(View view) {
        // Once CrashShieldHandler marks this listener as crashing, taps are ignored entirely, with
        // no logging and no forwarding.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            Context context = this.owner.getContext();
            if (!CrashShieldHandler.isObjectCrashing(this.owner)) {
                InternalAppEventsLogger loggerImpl = null;
                try {
                    loggerImpl = InternalAppEventsLogger.createInstance(context);
                    Intrinsics.checkNotNullParameter(loggerImpl, "loggerImpl");
                    String eventName = this.owner.getAnalyticsButtonTappedEventName();
                    FacebookSdk instance = FacebookSdk.INSTANCE;
                    // The logger is created either way, but the event is logged only when
                    // automatic app-event logging is on.
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        loggerImpl.logEventImplicitly(eventName, (Double) null, null);
                    }
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, this.owner);
                }
            }
            if (listener(this.owner, "internalOnClickListener") != null) {
                View.OnClickListener clickListener = listener(this.owner, "internalOnClickListener");
                if (clickListener != null) {
                    clickListener.onClick(view);
                    return;
                }
                return;
            }
            View.OnClickListener fallbackListener = listener(this.owner, "externalOnClickListener");
            if (fallbackListener != null) {
                fallbackListener.onClick(view);
            }
        } catch (Throwable th2) {
            // Any failure here, including a field the reflective lookup cannot find, is reported
            // against this listener rather than the owner.
            CrashShieldHandler.handleThrowable(th2, this);
        }
    }

    /** The button's click listener of that name: private in FacebookButtonBase, with no getter. */
    private static View.OnClickListener listener(FacebookButtonBase owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = FacebookButtonBase.class.getDeclaredField(name);
        field.setAccessible(true);
        return (View.OnClickListener) field.get(owner);
    }
}
