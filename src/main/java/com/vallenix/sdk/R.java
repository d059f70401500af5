package com.vallenix.sdk;

/**
 * The SDK's R: its drawables are the constants of R$drawable, so that R.drawable.x reads them.
 * aapt makes no R of its own for this package; the packaged table pins the same numbers.
 */
public final class R {
    public static final R$drawable drawable = null;
}
