/*
 * Last-resort object encoder that accepts no value: every call fails with an EncodingException
 * naming the canonical class of the object it got.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FallbackObjectEncoder implements ObjectEncoder {
    public static final FallbackObjectEncoder INSTANCE = new FallbackObjectEncoder();

    @Override
    public final void encode(Object obj, Object context) throws EncodingException {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // getCanonicalName can return null, which String.valueOf turns into the text null; a null
        // obj throws NullPointerException before that.
        throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
    }
}
