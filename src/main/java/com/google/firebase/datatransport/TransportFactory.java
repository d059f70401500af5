/*
 * Builds the transport factory component by setting up the shared transport runtime from the
 * container's Context, then returning a factory bound to the legacy CCT destination.
 */
package com.google.firebase.datatransport;

import android.content.Context;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TransportFactory implements ComponentFactory {
    public static final TransportFactory INSTANCE = new TransportFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Runs before getInstance so that the runtime is set up from the Context taken from the
        // container.
        TransportRuntime.initialize(componentContainer.get(Context.class));
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
    }
}
