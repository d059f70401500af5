package gardanex.healplentiful;

import com.facebook.GraphRequest;

public final class CallbackRunnable implements Runnable {

    public final GraphRequest.gardanex_2 callback;
    public final long firstValue;
    public final long secondValue;

    public CallbackRunnable(GraphRequest.gardanex_2 callback, long firstValue, long secondValue) {
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless callback is a GraphRequest.academymeterage_2.
        // The two values are passed on in constructor order.
        GraphRequest.academymeterage_2 requestCallback = (GraphRequest.academymeterage_2) this.callback;
        requestCallback.gardanex(this.firstValue, this.secondValue);
    }

}
