/*
 * Tests of the in-game purchase flow started by the game's pei command. Before each test a guest
 * signs in from the chooser and continues into the game, so the engine exists and has received the
 * login. The tests then send orders, pick between the coin path and Google Play in the two-button
 * dialog, and check the bodies the backend recorded for /pay/init and /pay/verify, the alerts
 * shown and the static purchasePending flag. Some tests swap in a local server or hand billing
 * results straight to the billing listener.
 */
package gardanex.gardanex.hariolationssoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.qualevel.game.AppHost;
import com.sun.net.httpserver.HttpServer;

import gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.CountdownDialog;
import gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.TwoButtonDialog;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

import java.util.Collections;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private AppHost host;
    private EgretNativeAndroid game;

    /** A guest signs in and continues into the game. */
    @Before
    public void signIn() throws Exception {
        host = new AppHost();
        // Button 4 of the chooser is Play now; the guest flow then shows the countdown welcome,
        // whose button 6 continues into the game.
        host.click(4);
        host.await(() -> AppHost.dialog() instanceof CountdownDialog);
        host.click(6);
        // The engine exists only after the welcome closes, and its first sentToGame entry shows
        // the player was handed over.
        host.await(() -> host.activity.getEgretNative() != null && !host.activity.getEgretNative().sentToGame.isEmpty());
        game = host.activity.getEgretNative();
    }

    @After
    public void stop() {
        host.close();
    }

    private void pei(String price, String server, String roleId) {
        // The order and role are JSON texts escaped into string fields of the outer JSON; with
        // price 22000 the game receives orderInfo holding
        // {"price":"22000","orderSubject":"Gems","productOrderId":"ORD-1"}.
        String order = "{\\\"price\\\":\\\"" + price + "\\\",\\\"orderSubject\\\":\\\"Gems\\\",\\\"productOrderId\\\":\\\"ORD-1\\\"}";
        String role = "{\\\"roleId\\\":\\\"" + roleId + "\\\",\\\"serverName\\\":\\\"" + server + "\\\"}";
        game.callFromGame("pei", "{\"orderInfo\":\"" + order + "\",\"roleInfo\":\"" + role + "\"}");
        host.idle();
    }

    private void pei() {
        // The default role id is the signed-in user id, so the check that the character belongs to
        // the account passes.
        pei("22000", "s1", AppUtils.userId);
    }


    @Test
    public void coinsPathOfTheTwoButtonChoiceEndsInSuccess() throws Exception {
        pei();
        host.await(() -> AppHost.dialog() instanceof TwoButtonDialog);
        // The init body carries the store product id and the game's own order id, ORD-1 from pei.
        assertEquals("com.daichien.tanthegioi.pack1", host.server.lastBody.get("/pay/init").getString("productid"));
        assertEquals("ORD-1", host.server.lastBody.get("/pay/init").getString("orderid"));
        // Button 3 takes the coin path, which verifies with iapresponsive set to xu and leaves
        // purchasePending cleared.
        host.click(3);
        assertEquals("Purchase: Purchase successful.", host.awaitAlert());
        assertEquals("xu", host.server.lastBody.get("/pay/verify").getString("iapresponsive"));
        assertFalse(GameSdk.purchasePending);
    }

    @Test
    public void googlePlayPathEndsInBillingsUnpaidAnswer() throws Exception {
        pei();
        host.await(() -> AppHost.dialog() instanceof TwoButtonDialog);
        // Button 2 sends the order to Google Play, where the product is not available, so the flow
        // ends in error -1003.
        host.click(2);
        assertEquals("Error (-1003): The product is not available on Google Play.", host.awaitAlert());
        assertFalse(GameSdk.purchasePending);
    }

    @Test
    public void withoutTheChoiceTheOrderGoesToGooglePlayAndACompletedPurchaseIsVerified() throws Exception {
        // With isp at 0 the order goes straight to Google Play, skipping the choice dialog.
        host.server.isp = 0;
        pei();
        assertEquals("Error (-1003): The product is not available on Google Play.", host.awaitAlert());
        // The test sets purchasePending back to true and hands a completed purchase to the billing
        // listener itself; the verify body must take transactionid from orderId GPA.1 and
        // iapresponsive from purchaseToken tok-1.
        GameSdk.purchasePending = true;
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.daichien.tanthegioi\",\"productId\":\"com.daichien.tanthegioi.pack1\",\"purchaseState\":0,\"purchaseToken\":\"tok-1\"}", "sig");
        GameSdk.instance.billingManager.purchasesUpdatedListener.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
        host.await(() -> "Purchase: Purchase successful.".equals(AppHost.alert()));
        assertEquals("GPA.1", host.server.lastBody.get("/pay/verify").getString("transactionid"));
        assertEquals("tok-1", host.server.lastBody.get("/pay/verify").getString("iapresponsive"));
    }

    @Test
    public void theOrderIsCheckedBeforeItIsSent() throws Exception {
        // An empty server name is refused before anything is sent.
        pei("22000", "", AppUtils.userId);
        assertEquals("Error: The server name is not valid.", AppHost.alert());
        // another account signed in since the game got its player
        AppUtils.userId = "someone-else";
        pei();
        assertEquals("Error: The character does not belong to the signed-in account.", AppHost.alert());
        // Neither refused order may reach /pay/init.
        assertNull(host.server.lastBody.get("/pay/init"));
    }

    @Test
    public void aSecondPurchaseWaitsForTheFirst() throws Exception {
        pei();
        host.await(() -> AppHost.dialog() instanceof TwoButtonDialog);
        // Clearing the recorded init body lets the test see whether the second order sends a new
        // one.
        host.server.lastBody.remove("/pay/init");
        pei();
        // A missing request cannot be awaited, so the test waits briefly; with the first purchase
        // still open the second must send nothing and purchasePending stays true.
        Thread.sleep(200);
        host.idle();
        assertNull(host.server.lastBody.get("/pay/init"));
        assertTrue(GameSdk.purchasePending);
    }

    @Test
    public void billingWithoutAClientAndServerErrorsEndThePurchase() throws Exception {
        host.server.isp = 0;
        // Without a billing client the Google Play path ends with error -1002.
        GameSdk.instance.billingManager.billingClient = null;
        pei();
        assertEquals("Error (-1002): Google Play billing is not available.", host.awaitAlert());
        // With the backend stopped, the next order is expected to end in an Error (404) alert and
        // clear purchasePending.
        host.server.stop();
        pei();
        host.await(() -> AppHost.alert().startsWith("Error (404)"));
        assertFalse(GameSdk.purchasePending);
    }

    @Test
    public void anAnswerThatIsNotJsonIsMinus99AndAnotherCodeShowsTheServersMessage() throws Exception {
        String[] body = {"not json"};
        HttpServer broken = AppHost.answering(path -> body[0]);
        try {
            // Requests are pointed at the local server, which returns body[0] for every path; text
            // that is not JSON is reported as -99, and JSON with another code shows its msg, here
            // -5 Maintenance.
            System.setProperty("game.server", "http://127.0.0.1:" + broken.getAddress().getPort());
            pei();
            host.await(() -> AppHost.alert().startsWith("Error (-99)"));
            body[0] = "{\"code\":-5,\"msg\":\"Maintenance\"}";
            pei();
            host.await(() -> "Error (-5): Maintenance".equals(AppHost.alert()));
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void progressStepsReachTheirTrackingEvents() throws Exception {
        // Debug logging makes the tracking library write each event to the log, which is where the
        // test finds them.
        com.appsflyer.AppsFlyerLib.getInstance().setDebugLog(true);
        // Five progress steps are sent, each with a stepParam that is itself escaped JSON holding
        // user level 7; the check only requires the four event names to appear somewhere in the
        // log, not which step produced which.
        for (int step : new int[]{2, 4, 11, 12, 5}) {
            game.callFromGame("report2Third", "{\"stepKey\":" + step + ",\"stepParam\":\"{\\\"userLevel\\\":7}\"}");
        }
        String[] events = {"af_start_trial", "af_level_achieved", "af_tutorial_completion", "af_spent_credits"};
        host.await(() -> {
            String logs = ShadowLog.getLogs().toString();
            for (String event : events) if (!logs.contains("\"eventName\":\"" + event + "\"")) return false;
            return true;
        });
    }
}
