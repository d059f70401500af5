/*
 * Holds the shared first-in, first-out list of waiting request tasks and the list of running ones.
 * runNext moves the oldest waiting task to running and starts it, and does nothing when none are
 * waiting.
 */
package gardanex.gardanex.hariolationssoda.healplentiful;

import android.os.AsyncTask;

import java.util.ArrayList;

public class RequestQueue {
    public static RequestQueue instance;

    public ArrayList<AsyncTask<Void, Void, String>> running;
    public ArrayList<AsyncTask<Void, Void, String>> pending;

    public RequestQueue() {
        this.running = new ArrayList<>();
        this.pending = new ArrayList<>();

    }

    public final void runNext() {
        if (!pending.isEmpty()) {
            AsyncTask<Void, Void, String> topTask = pending.get(0);
            pending.remove(0);

            running.add(topTask);
            topTask.execute();
        }
    }
}
