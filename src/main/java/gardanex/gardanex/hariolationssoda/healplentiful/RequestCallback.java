/*
 * Receives each request's start, its response text or its error message, keyed by requestId.
 */
package gardanex.gardanex.hariolationssoda.healplentiful;

public interface RequestCallback {
    public void onStart(int requestId);
    public void onResponse(int requestId, String result);
    public void onError(int requestId, String error);
}
