/*
 * Tests of the sign-in dialogs: the chooser, guest play, ID login and sign-up, forgot password,
 * linking a guest to a named account, Facebook and Google sign-in, saved-token sign-in on a second
 * start, logout and failures. Each test starts an AppHost, whose local backend keeps accounts
 * across requests, and reads the default preferences where AccessToken, UserName and Flag_Guest
 * are saved. The tests press buttons by view id through host.click, fill the dialogs' input fields
 * directly and check the resulting dialog, alert or saved preference; the successful paths shown
 * all lead to the countdown welcome.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.qualevel.game.AppHost;

import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LegalLinkMovementMethod;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;
    /**
     * The activity's default shared preferences, read to see what each sign-in saved or cleared.
     */
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        prefs = PreferenceManager.getDefaultSharedPreferences(host.activity);
    }

    @After
    public void stop() {
        host.close();
    }

    /** The chooser that the start opens. */
    private LoginDialog chooser() {
        // Idling lets start-up finish showing the chooser before the SDK's loginDialog is
        // returned.
        host.idle();
        return GameSdk.instance.loginDialog;
    }

    private CountdownDialog welcome() throws InterruptedException {
        // The welcome appears only after the backend answers, so it is awaited rather than read at
        // once.
        host.await(() -> AppHost.dialog() instanceof CountdownDialog);
        return (CountdownDialog) AppHost.dialog();
    }

    private AuthDialog idLogin() {
        chooser();
        // Button 3 of the chooser is Sign in with ID, which opens the ID login dialog.
        host.click(3);
        return (AuthDialog) AppHost.dialog();
    }

    /** An account that signed up on another device: player1 / secret1. */
    private void signUpPlayer1() throws Exception {
        host.post("/account/signup", "{\"username\":\"player1\",\"password\":\"secret1\",\"email\":\"p@game.example\"}");
    }

    @Test
    public void chooserOffersFacebookGoogleIdAndGuest() {
        LoginDialog chooser = chooser();
        assertTrue(chooser.isShowing());
        // The chooser's buttons use ids 1 to 4, which the other tests click by number.
        assertEquals("Sign in with Facebook", ((TextView) chooser.findViewById(1)).getText().toString());
        assertEquals("Sign in with Google", ((TextView) chooser.findViewById(2)).getText().toString());
        assertEquals("Sign in with ID", ((TextView) chooser.findViewById(3)).getText().toString());
        assertEquals("Play now", ((TextView) chooser.findViewById(4)).getText().toString());
    }

    @Test
    public void guestPlaysNowAndNextHandsThePlayerToTheGame() throws Exception {
        chooser();
        host.click(4);
        CountdownDialog welcome = welcome();
        // Play now signs in as a guest, and the welcome shows view 9, the link button used in
        // aLinkedGuestBecomesANamedAccount.
        assertTrue(DisplayInfo.isGuest);
        assertEquals(View.VISIBLE, welcome.findViewById(9).getVisibility());
        // Button 6 continues; the first message the engine receives is login, whose payload
        // carries the user id, the saved token and a nickname starting with guest_.
        host.click(6);
        host.await(() -> host.activity.getEgretNative() != null && !host.activity.getEgretNative().sentToGame.isEmpty());
        String[] sent = host.activity.getEgretNative().sentToGame.get(0);
        com.alibaba.fastjson.JSONObject player = JSON.parseObject(sent[1]);
        assertEquals("login", sent[0]);
        assertEquals(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.userId, player.getString("uid"));
        assertEquals(prefs.getString("AccessToken", null), player.getString("token"));
        assertTrue(player.getString("nickName").startsWith("guest_"));
        assertEquals(View.INVISIBLE, host.activity.getLoginButton().getVisibility());
        assertFalse(welcome.isShowing());
    }

    @Test
    public void welcomeCountsDownAndContinuesByItself() throws Exception {
        chooser();
        host.click(4);
        CountdownDialog welcome = welcome();
        // Advancing the main looper clock by 1.1 seconds leaves 3 seconds on the countdown; five
        // more seconds run it out and the welcome continues into the game by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Continue in 3s", welcome.bottomText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        host.await(() -> host.activity.getEgretNative() != null && !host.activity.getEgretNative().sentToGame.isEmpty());
        assertFalse(welcome.isShowing());
    }

    @Test
    public void idLoginSignsInThenLoadsTheProfile() throws Exception {
        signUpPlayer1();
        AuthDialog auth = idLogin();
        auth.loginUsernameInput.setText("player1");
        auth.loginPasswordInput.setText("secret1");
        // Button 5 of the ID dialog submits; the welcome greets the account by name and the name
        // is saved as UserName.
        host.click(5);
        CountdownDialog welcome = welcome();
        assertEquals("Welcome player1", ((TextView) welcome.findViewById(3)).getText().toString());
        assertEquals("player1", prefs.getString("UserName", null));
        assertFalse(DisplayInfo.isGuest);
    }

    @Test
    public void idLoginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        signUpPlayer1();
        AuthDialog auth = idLogin();
        // These checks run before any request: abc and 123 each have 3 characters, below the range
        // of 6 to 24, so each gives its own alert.
        auth.loginUsernameInput.setText("abc");
        host.click(5);
        assertEquals("Alert: The account name must be 6 to 24 characters long.", AppHost.alert());
        auth.loginUsernameInput.setText("player1");
        auth.loginPasswordInput.setText("123");
        host.click(5);
        assertEquals("Alert: The password must be 6 to 24 characters long.", AppHost.alert());
        // A password of valid length but the wrong value reaches the backend, which answers -3; no
        // token may be saved.
        auth.loginPasswordInput.setText("wrong-password");
        host.click(5);
        host.await(() -> AppHost.alert().startsWith("Error (-3)"));
        assertEquals("Error (-3): Wrong account name or password.", AppHost.alert());
        assertNull(prefs.getString("AccessToken", null));
    }

    @Test
    public void registerSignsUpThenWelcomes() throws Exception {
        AuthDialog auth = idLogin();
        // Button 6 switches the dialog to its register layout, and button 13 submits it.
        host.click(6);
        assertEquals(View.VISIBLE, auth.registerLayout.getVisibility());
        auth.registerUsernameInput.setText("newplayer");
        auth.registerPasswordInput.setText("secret1");
        auth.registerEmailInput.setText("n@game.example");
        host.click(0xd);
        CountdownDialog welcome = welcome();
        assertEquals("Welcome newplayer", ((TextView) welcome.findViewById(3)).getText().toString());
    }

    @Test
    public void registerChecksItsInputAndATakenName() throws Exception {
        signUpPlayer1();
        AuthDialog auth = idLogin();
        host.click(6);
        // bad name! is 9 characters long but holds a space and !, so the letter-and-digit check
        // fails; with a valid name and password but no email the email check fails next; with all
        // three valid the backend refuses the taken name with -2.
        auth.registerUsernameInput.setText("bad name!");
        host.click(0xd);
        assertEquals("Alert: The account name may hold only letters and digits.", AppHost.alert());
        auth.registerUsernameInput.setText("player1");
        auth.registerPasswordInput.setText("secret1");
        host.click(0xd);
        assertEquals("Alert: The email is not valid.", AppHost.alert());
        auth.registerEmailInput.setText("x@game.example");
        host.click(0xd);
        host.await(() -> AppHost.alert().startsWith("Error (-2)"));
    }

    @Test
    public void aTappedLinkOfTheConsentTextOpensItsPage() {
        TextView text = new TextView(host.activity);
        text.setText(Html.fromHtml("<a href=\"policy\">privacy policy</a>"));
        // The owner overrides nothing, so the movement method's own handling of a tapped link
        // decides which page opens.
        text.setMovementMethod(new LegalLinkMovementMethod(new LegalLinkMovementMethod.Owner() { }, host.activity));
        text.setLayoutParams(new android.view.ViewGroup.LayoutParams(400, 100));
        // Measuring and laying out the view at 400 by 100 gives the text a layout, so the touch at
        // 5,5 can land on the link's first characters.
        text.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 400, 100);
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        host.idle();
        WebDialog page = (WebDialog) AppHost.dialog();
        // The policy link is expected to open a web dialog that loaded DisplayInfo.policyPage.
        assertEquals(DisplayInfo.policyPage, ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(page.webView)).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordChecksRequestsAndGoesBackToIdLogin() throws Exception {
        signUpPlayer1();
        idLogin();
        // Button 7 of the ID dialog opens forgot password, whose button 5 submits: an empty name
        // is refused at once, an unknown name gets -4 from the backend, and player1 gets a new
        // password sent to its email.
        host.click(7);
        ForgotPasswordDialog forgot = (ForgotPasswordDialog) AppHost.dialog();
        host.click(5);
        assertEquals("Error: Please enter an account name.", AppHost.alert());
        forgot.editText.setText("nobody1");
        host.click(5);
        host.await(() -> AppHost.alert().startsWith("Error (-4)"));
        forgot.editText.setText("player1");
        host.click(5);
        host.await(() -> AppHost.alert().equals("Alert: A new password was sent to p@game.example."));
        // Confirming that alert must close the forgot dialog and bring back the ID login dialog.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        host.idle();
        assertTrue(AppHost.dialog() instanceof AuthDialog);
        assertFalse(forgot.isShowing());
    }

    @Test
    public void aLinkedGuestBecomesANamedAccount() throws Exception {
        chooser();
        host.click(4);
        welcome();
        // Button 9 of the guest welcome opens the link dialog, whose button 12 submits; the same 6
        // to 24 length check applies to the new name.
        host.click(9);
        LinkAccountDialog link = (LinkAccountDialog) AppHost.dialog();
        link.usernameField.setText("abc");
        host.click(12);
        assertEquals("Alert: The account name must be 6 to 24 characters long.", AppHost.alert());
        link.usernameField.setText("named1");
        link.passwordField.setText("secret1");
        link.emailField.setText("n@game.example");
        host.click(12);
        CountdownDialog welcome = welcome();
        assertFalse(DisplayInfo.isGuest);
        assertFalse(prefs.getBoolean("Flag_Guest", true));
        assertEquals("named1", prefs.getString("UserName", null));
        assertTrue(welcome.isShowing());
        // A direct sign-in with the new name and password must answer code 1, showing the guest
        // became a named account on the backend.
        assertTrue(host.post("/account/signin", "{\"username\":\"named1\",\"password\":\"secret1\"}").contains("\"code\":1"));
    }

    /** The player leaves the app and starts it again, against the same backend. */
    private void restart() throws Exception {
        // The old activity is destroyed first; the new host reuses the same backend, so the token
        // saved for the guest is still known there.
        host.controller.pause().stop().destroy();
        host = new AppHost(host.server);
    }

    @Test
    public void aSecondStartSignsInWithTheSavedTokenAndWelcomes() throws Exception {
        chooser();
        host.click(4);
        welcome();
        host.click(6);
        restart();
        CountdownDialog welcome = welcome();
        assertFalse(GameSdk.instance.loginDialog.isShowing());
        assertTrue(welcome.isShowing());
        // A saved token signs in without the chooser, and the welcome shows when the account last
        // signed in.
        assertTrue(welcome.timeText.getText().toString().startsWith("Last signed in "));
    }

    @Test
    public void aRefusedSavedTokenIsClearedAndTheChooserShows() throws Exception {
        // A token the backend does not know is refused on start, so it is replaced with an empty
        // string and the chooser shows.
        prefs.edit().putString("AccessToken", "expired").apply();
        restart();
        host.await(() -> GameSdk.instance.loginDialog.isShowing());
        assertEquals("", prefs.getString("AccessToken", null));
    }

    @Test
    public void googleSignInContinuesWithTheServer() throws Exception {
        chooser();
        // The account expires an hour from now, current seconds plus 3600, and the result arrives
        // for request code 911; the welcome name is gg_ followed by the id, here gg_g-100, and the
        // email goes to /account/signinGG.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-100\",\"email\":\"g@gmail.example\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"g-100\",\"grantedScopes\":[]}");
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        host.activityResult(911, Activity.RESULT_OK, result);
        CountdownDialog welcome = welcome();
        assertEquals("Welcome gg_g-100", ((TextView) welcome.findViewById(3)).getText().toString());
        assertEquals("g@gmail.example", host.server.lastBody.get("/account/signinGG").getString("email"));
    }

    @Test
    public void facebookSignInStartsFacebooksLoginThenContinuesWithTheServer() throws Exception {
        LoginDialog chooser = chooser();
        host.click(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
        // A canceled Facebook result must leave the chooser open and raise no alert.
        host.activityResult(login.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(chooser.isShowing());
        assertNull(AppHost.alert());
        AccessToken token = new AccessToken("fb-token", "000000000000000", "fb-user", Collections.singletonList("email"), null, null, null, new Date(System.currentTimeMillis() + 3600_000), new Date(), null);
        // The profile callback is driven directly with a Graph answer; the welcome name is fb_
        // followed by token_for_business, here fb_tfb-7, and the Facebook token is sent as
        // fbtoken.
        new GraphProfileCallback(chooser, token).onCompleted(new JSONObject("{\"token_for_business\":\"tfb-7\",\"email\":\"f@fb.example\"}"), null);
        CountdownDialog welcome = welcome();
        assertEquals("Welcome fb_tfb-7", ((TextView) welcome.findViewById(3)).getText().toString());
        assertEquals("fb-token", host.server.lastBody.get("/account/signinFB").getString("fbtoken"));
    }

    @Test
    public void logoutClearsTheSavedLoginAndShowsTheChooser() throws Exception {
        chooser();
        host.click(4);
        welcome();
        // Button 8 of the welcome logs out: the token becomes an empty string and the chooser is
        // shown again.
        host.click(8);
        assertEquals("", prefs.getString("AccessToken", null));
        assertTrue(GameSdk.instance.loginDialog.isShowing());
    }

    @Test
    public void aFailedLoginTellsTheGameShellAndShowsTheError() throws Exception {
        String[] profile = {"{\"code\":-1,\"msg\":\"Banned\"}"};
        // The local server answers paths ending in guest with code 1 and token t and every other
        // path with profile[0], so the guest sign-in passes and the profile load fails with -1
        // Banned.
        com.sun.net.httpserver.HttpServer broken = AppHost.answering(path ->
                path.endsWith("guest") ? "{\"code\":1,\"data\":{\"access_token\":\"t\"}}" : profile[0]);
        System.setProperty("game.server", "http://127.0.0.1:" + broken.getAddress().getPort());
        try {
            chooser();
            host.click(4);
            host.await(() -> "Error (-1): Banned".equals(AppHost.alert()));
            boolean told = false;
            // Besides the error alert, some shown alert dialog must carry the message Sdk Login
            // Fail.
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                told |= d instanceof android.app.AlertDialog && "Sdk Login Fail".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()));
            }
            assertTrue(told);
            // A profile answer that is not JSON is reported as -99.
            profile[0] = "not json";
            host.click(4);
            host.await(() -> AppHost.alert().startsWith("Error (-99)"));
        } finally {
            broken.stop(0);
        }
        // The game.server property still names the stopped server, and another guest attempt is
        // expected to end in Error (404).
        host.click(4);
        host.await(() -> AppHost.alert().startsWith("Error (404)"));
    }
}
