package com.facebook;

public final class CallbackRunnable implements Runnable {

    public final GraphRequest.Callback callback;
    public final long firstValue;
    public final long secondValue;

    public CallbackRunnable(GraphRequest.Callback callback, long firstValue, long secondValue) {
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless callback is a GraphRequest.OnProgressCallback.
        // The two values are passed on in constructor order.
        GraphRequest.OnProgressCallback requestCallback = (GraphRequest.OnProgressCallback) this.callback;
        requestCallback.onProgress(this.firstValue, this.secondValue);
    }

}
