/*
 * Runs one HTTP request off the main thread and reports the outcome to a RequestCallback, with
 * RequestQueue deciding when it starts. A caller sets the shared header values with
 * setHeaderValues and then calls enqueue, which makes the task a POST with the given body. The
 * task waits in the pending list until fewer than 20 are running or a running task finishes.
 * doInBackground returns the response text for status 200 or 401 and an empty string otherwise.
 * onPostExecute turns that text into onResponse or onError, then frees its running slot and starts
 * the next pending task.
 */
package gardanex.gardanex.hariolationssoda.healplentiful;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestTask extends AsyncTask<Void, Void, String> {
    public RequestCallback callback;
    public String url = "";
    public String body = "";
    public int requestId = 0;
    /**
     * 0 means GET and 1 means POST; enqueue always sets 1.
     */
    public int method = 0;

    /**
     * These header values are static, so they are shared by every task. A setHeaderValues call on
     * any instance changes the headers of every task that builds its request afterwards, queued
     * ones included.
     */
    public static String language = "";
    public static String accessToken = "";
    public static String signature = "";
    public static String clientId = "";
    public static String time = "";
    /**
     * Set to JSON by the constructor; a caller can change it before the task runs.
     */
    public String contentType;

    public HttpRequestTask(RequestCallback callback)
    {
        this.callback = callback;
        contentType = "application/json";
    }
    public void setHeaderValues(String clientid, String time, String signature, String language, String accesstoken)
    {
        clientId = clientid;
        HttpRequestTask.time = time;
        HttpRequestTask.signature = signature;
        HttpRequestTask.language = language;
        accessToken = accesstoken;
    }

    @Override
    public String doInBackground(Void... params)
    {
        HttpURLConnection urlConnection = null;
        String response = "";

        try {
            // The "game.server" setting (scheme, host and port) points every request at that
            // server instead of the host written in the URL.
            String server = System.getProperty("game.server");
            // Only the leading scheme and host part up to the first slash is swapped for the
            // property, so the path and query of url stay as they are.
            URL urlObj = new URL(server == null ? url : url.replaceFirst("^https?://[^/]+", server));
            urlConnection = (HttpURLConnection) urlObj.openConnection();
            // Any method value other than 0 or 1 keeps GET.
            String methodResult = "GET";
            switch (method) {
                case 0:
                    methodResult = "GET";
                    break;
                case 1:
                    methodResult = "POST";
                    break;
            }
            urlConnection.setRequestMethod(methodResult);

            urlConnection.setRequestProperty("clientid", clientId);
            urlConnection.setRequestProperty("time", time);
            urlConnection.setRequestProperty("signature", signature);
            urlConnection.setRequestProperty("language", language);
            // The token header is sent only when non-empty, so requests made while signed out
            // carry no accesstoken.
            if (accessToken != null && accessToken.length() > 0)
                urlConnection.setRequestProperty("accesstoken", accessToken);
            urlConnection.setRequestProperty("Content-Type", contentType);
            urlConnection.setRequestProperty("Content-Language", "en-US");

            // Output is enabled only when there is a body; an empty or null body sends nothing
            // after the headers.
            if (body != null && body.length() > 0) {
                urlConnection.setRequestProperty("Content-Length", "" + Integer.toString(body.getBytes().length));
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
            }

            urlConnection.setUseCaches(false);
            // 60 000 ms each for connecting and for each read.
            urlConnection.setConnectTimeout(1000 * 60);
            urlConnection.setReadTimeout(1000 * 60);

            if (body != null && body.length() > 0) {
                DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
                dataOutputStream.write(body.getBytes("UTF-8"));
                dataOutputStream.flush();
                dataOutputStream.close();
            }

            // Blocks until the server answers or the read timeout throws.
            int statusCode = urlConnection.getResponseCode();
            switch (statusCode)
            {
                case 200:
                {
                    InputStream inputStream = urlConnection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    // Each line read is followed by '\r', so a body "a\nb" comes back as "a\rb\r".
                    // Every non-empty result ends with '\r'.
                    StringBuffer stringBuffer = new StringBuffer();
                    String temp;
                    while ((temp = bufferedReader.readLine()) != null) {
                        stringBuffer.append(temp);
                        stringBuffer.append('\r');
                    }

                    bufferedReader.close();
                    response = stringBuffer.toString();
                }
                break;

                case 401:
                {
                    // A 401 body comes from the error stream and is returned like a normal result.
                    // onPostExecute sends it to onResponse unless it starts with one of the marker
                    // strings.
                    InputStream inputStream = urlConnection.getErrorStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    StringBuffer stringBuffer = new StringBuffer();
                    String temp;
                    while ((temp = bufferedReader.readLine()) != null) {
                        stringBuffer.append(temp);
                        stringBuffer.append('\r');
                    }

                    bufferedReader.close();
                    response = stringBuffer.toString();
                }
                break;

                default:
                // Other statuses are thrown and caught below, so response stays "" and
                // onPostExecute reports the connection error. A timeout or any other failure ends
                // the same way.
                throw new Exception("Api_StatusCode: " + statusCode);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs on success and on failure, so the connection is released either way.
            if(urlConnection != null)
                urlConnection.disconnect();
        }

        return response;
    }

    @Override
    public void onPreExecute() {
        if (callback != null)
            callback.onStart(requestId);
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(String result) {
        if (callback != null) {
            if (result != null && result.length() > 0) {
                // trim is needed because every read result ends with '\r'.
                if (result.trim().equals("REQUEST_CANCEL")) {
                    callback.onError(requestId, "Request cancel");
                } else if (result.startsWith("REQUEST_ERROR")) {
                    // replace drops every occurrence of the marker, not only the prefix; the rest
                    // keeps its trailing '\r'.
                    callback.onError(requestId, result.replace("REQUEST_ERROR", ""));
                } else {
                    callback.onResponse(requestId, result);
                }
            } else {
                callback.onError(requestId, "Can not connect to server, please check internet on your device.");
            }
        }

        // Runs after the callback has been called. Removing this task frees its slot, and runNext
        // starts the oldest pending task, if any.
        if (RequestQueue.instance == null)
            RequestQueue.instance = new RequestQueue();
        RequestQueue.instance.running.remove(this);
        RequestQueue.instance.runNext();

        super.onPostExecute(result);
    }

    /**
     * Always a POST. Each task can be enqueued only once, because an AsyncTask throws when execute
     * is called a second time.
     */
    public void enqueue(int requestId, String url, String body)
    {
        this.url = url;
        this.body = body;
        this.method = 1;

        this.requestId = requestId;
        if (RequestQueue.instance == null)
            RequestQueue.instance = new RequestQueue();
        RequestQueue.instance.pending.add(this);

        // at most 20 requests run at the same time
        if (RequestQueue.instance.running.size() < 20) {
            RequestQueue.instance.runNext();
        }
    }
}
