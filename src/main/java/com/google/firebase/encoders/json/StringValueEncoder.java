/*
 * Writes a String value into a value encoder context; the stateless shared INSTANCE serves all
 * callers.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringValueEncoder implements ValueEncoder {
    public static final StringValueEncoder INSTANCE = new StringValueEncoder();

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object context) throws IOException {
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
        // A non-String obj fails the cast with ClassCastException, while null passes the cast
        // unchanged into add.
        valueEncoderContext.add((String) obj);
    }
}
