/*
 * Runs HttpRequestTask against a local GameServer. Before each test the server starts and the
 * "game.server" property gets its address. send then posts one JSON body with fixed header values
 * under id 7 and waits for the callback to record two events. The tests compare the recorded event
 * lines with what the server saw for that path: the headers, the body, and how an unknown route
 * becomes an error.
 */
package gardanex.gardanex.hariolationssoda.healplentiful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {

    private GameServer server;
    /**
     * Filled by the callback with one line per call: a request gives "start" first, then one
     * "response" or one "error".
     */
    private final List<String> events = new ArrayList<>();

    private final RequestCallback callback = new RequestCallback() {
        @Override public void onStart(int id) { events.add("start " + id); }
        @Override public void onResponse(int id, String result) { events.add("response " + id + " " + result); }
        @Override public void onError(int id, String error) { events.add("error " + id + " " + error); }
    };

    @Before
    public void startServer() throws Exception {
        server = new GameServer().start();
        // The checks read from this server what the task sent to the https address in send, so
        // this property is what routes that path here.
        System.setProperty("game.server", server.address());
    }

    @After
    public void stopServer() {
        // Cleared so that a later test never sends to the port of a server that has been stopped.
        System.clearProperty("game.server");
        server.stop();
    }

    private void send(String path, String token) throws InterruptedException {
        HttpRequestTask task = new HttpRequestTask(callback);
        // The arguments become the clientid, time, signature, language and accesstoken headers in
        // that order, as the first two tests check; an empty token sends no accesstoken header.
        task.setHeaderValues("cid", "20260101120000", "sig", "vi", token);
        task.enqueue(7, "https://api.gameservice.example" + path, "{\"username\":\"nobody\"}");
        // Waits at most 500 rounds of 10 ms, about 5 s, for both events; on a timeout,
        // events.get(1) in the tests throws instead of failing an assertion.
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            Thread.sleep(10);
            // Runs what has been posted to the Robolectric main looper, so that callbacks posted
            // there are delivered while this thread waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postsJsonWithTheHeadersAndHandsTheAnswerBack() throws Exception {
        send("/account/forgotpass", "");
        assertEquals("start 7", events.get(0));
        assertTrue(events.get(1), events.get(1).startsWith("response 7 {"));
        // The server writes its JSON with no carriage return, so the trailing \r is added by the
        // task on the way back.
        assertTrue(events.get(1).endsWith("\r"));
        // The server lower-cases header names, so lookups here use lower case.
        Map<String, String> headers = server.lastHeaders.get("/account/forgotpass");
        assertEquals("cid", headers.get("clientid"));
        assertEquals("20260101120000", headers.get("time"));
        assertEquals("sig", headers.get("signature"));
        assertEquals("vi", headers.get("language"));
        assertEquals("application/json", headers.get("content-type"));
        assertFalse(headers.containsKey("accesstoken"));
        assertEquals("nobody", server.lastBody.get("/account/forgotpass").getString("username"));
    }

    @Test
    public void sendsTheTokenWhenThereIsOne() throws Exception {
        send("/account/profile", "tok");
        assertEquals("tok", server.lastHeaders.get("/account/profile").get("accesstoken"));
    }

    @Test
    public void aStatusOtherThan200Or401IsAConnectionError() throws Exception {
        send("/no/such/path", "");
        // The server answers a path it does not know with 404.
        assertTrue(events.get(1), events.get(1).startsWith("error 7 Can not connect"));
    }
}
