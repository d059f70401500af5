/*
 * Writes a boxed Boolean into a value encoder context as a primitive boolean; the stateless shared
 * INSTANCE serves every call.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanValueEncoder implements ValueEncoder {
    public static final BooleanValueEncoder INSTANCE = new BooleanValueEncoder();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts throw ClassCastException if a caller passes another value or context type.
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
        valueEncoderContext.add(((Boolean) obj).booleanValue());
    }
}
