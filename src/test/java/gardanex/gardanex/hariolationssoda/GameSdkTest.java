/*
 * Tests of the SDK start-up: reading the packaged settings and language strings into static
 * fields, and the signed config request whose answer overwrites some of them. Each test builds its
 * own AppHost, in one case with a hook that sets what the local backend's config answer holds, and
 * stop closes it afterwards.
 */
package gardanex.gardanex.hariolationssoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.qualevel.game.AppHost;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    private AppHost host;

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void startReadsTheSettingsAndTheLanguageFile() throws Exception {
        host = new AppHost();
        assertEquals("client-demo", AppUtils.clientId);
        assertEquals("client-key-demo", AppUtils.clientKey);
        assertEquals("vi", AppUtils.language);
        assertEquals(Arrays.asList("gem_pack_1", "gem_pack_2"), AppUtils.iapProductIds);
        assertEquals("https://id.gameportal.example/term.html", DisplayInfo.termsPage);
        assertEquals("Sign in", LanguageStrings.mainTitle);
    }

    @Test
    public void theConfigRequestIsSignedAndItsAnswerIsApplied() throws Exception {
        // The hook fills the backend's config answer before start, so the values it holds should
        // replace the packaged ones once the answer arrives.
        host = new AppHost(server -> {
            server.config.put("af_dev_key", "server-af-key");
            server.config.put("iap_product_ids", new JSONArray(Arrays.asList("p9")));
            server.config.put("page_policy", "https://policy.game.example/");
        });
        host.await(() -> "server-af-key".equals(AppUtils.afDevKey));
        assertEquals(Arrays.asList("p9"), AppUtils.iapProductIds);
        assertEquals("https://policy.game.example/", DisplayInfo.policyPage);
        Map<String, String> headers = host.server.lastHeaders.get("/config/application");
        String time = headers.get("time");
        assertTrue(time.matches("\\d{14}"));
        // The signature is the MD5 hex of the client id, the time header, the fixed signing string
        // and the client key joined in that order; with a 14-digit time, any change in order or
        // value breaks the match.
        assertEquals(AppUtils.md5Hex("client-demo" + time + "YOUR_SIGNING_SECRET" + "client-key-demo"), headers.get("signature"));
        assertEquals("vi", headers.get("language"));
        // No one is signed in at start, so the request carries no accesstoken header.
        assertFalse(headers.containsKey("accesstoken"));
        assertEquals("google", host.server.lastBody.get("/config/application").getString("platform"));
    }

    @Test
    public void aConfigAnswerWithAnotherCodeChangesNothing() throws Exception {
        host = new AppHost();
        AppUtils.afDevKey = "local";
        // A code of 0 and a body that is not JSON are both passed straight to the callback;
        // neither may touch afDevKey, which the test set to local beforehand.
        new ConfigCallback(GameSdk.instance).onResponse(0, "{\"code\":0,\"data\":{\"af_dev_key\":\"other\"}}");
        new ConfigCallback(GameSdk.instance).onResponse(0, "not json");
        assertEquals("local", AppUtils.afDevKey);
    }
}
