/*
 * Sets up the game SDK around one activity. The constructor reads game_info.properties and saved
 * preferences into static fields of AppUtils and DisplayInfo. It then starts billing, Facebook,
 * Firebase and AppsFlyer and posts a signed remote-config request to the UI thread, whose reply
 * ConfigCallback handles. The logging methods send AppsFlyer events that carry the user and app
 * fields from AppUtils. The login, logout, loading and alert helpers work on the stored activity
 * or a given context. AppsFlyer is first started with the dev key from the properties and is
 * started again by ConfigCallback once remote config has been saved.
 */
package gardanex.gardanex.hariolationssoda;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.LoginDialog;
import gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LegalPages;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.BillingManager;

import org.json.JSONObject;

public class GameSdk {

    /**
     * Each constructor call overwrites this, so it points to the most recently built GameSdk; null
     * before any.
     */
    public static GameSdk instance = null;

    /**
     * PurchaseCallback sets this back to false when a purchase ends, on success or error.
     */
    public static Boolean purchasePending = false;

    public Activity activity = null;
    public CallbackManager callbackManager = null;
    public BillingManager billingManager = null;
    public ProgressDialog progressDialog = null;
    public LoginDialog loginDialog = null;
    public FirebaseAnalytics analytics = null;
    public LegalPages legalPages = null;

    public interface Host {

    }

    public interface Starter {

    }

    public interface LoginListener {
        /** The login failed. */
        void onLoginFailed();
    }

    /**
     * appCtx must be a non-null activity, since its resources, assets and UI thread are all used
     * below.
     */
    public GameSdk(final Activity appCtx) {
        activity = appCtx;
        instance = this;

        // Screen size is stored before the properties are read, so it is set even if that block
        // fails.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        DisplayInfo.screenWidth = displayMetrics.widthPixels;
        DisplayInfo.screenHeight = displayMetrics.heightPixels;

        try {
            Properties props = null;
            // If the asset cannot be opened, props stays null and the next getProperty throws into
            // the outer catch, so no settings field (AppUtils) is set.
            try {
                InputStream is = activity.getAssets().open("game_info.properties");
                props = new Properties();
                props.load(new InputStreamReader(is, Charset.forName("UTF-8")));
                is.close();
            } catch (IOException ignored) {

            }

            // Each of these keys must be present. A missing key gives null, toString throws, and
            // every read after it is skipped, including LanguageStrings.loadLanguage.
            AppUtils.appId = props.getProperty("app_id").toString();
            AppUtils.clientId = props.getProperty("client_id").toString();
            AppUtils.clientKey = props.getProperty("client_key").toString();

            String fbAppId = props.getProperty("fb_app_id").toString();
            String fbApiName = props.getProperty("fb_app_name").toString();

            String ggClientId  = props.getProperty("gg_client_id").toString();
            AppUtils.googleServiceEmail = props.getProperty("gg_service_email").toString();

            String afAppId  = props.getProperty("af_app_id").toString();
            AppUtils.afDevKey = props.getProperty("af_dev_key").toString();

            String sdkVersion = props.getProperty("sdk_version").toString();
            AppUtils.language = props.getProperty("sdk_language").toString();
            // An empty sdk_language falls back to "vi"; a missing key has already thrown above.
            if(AppUtils.language.length() == 0) AppUtils.language = "vi";

            String sdkAuthor = props.getProperty("sdk_author").toString();
            String sdkRotate = props.getProperty("sdk_rotate").toString();

            AppUtils.iapProductIds = new ArrayList<String>();
            String iapIds = props.getProperty("iap_product_ids").toString();
            // A non-empty value is split on commas through AppUtils.split; an empty one keeps the
            // empty list assigned just above.
            if(iapIds.length() > 0) {
                AppUtils.iapProductIds = AppUtils.split(iapIds, ",");
            }

            // Saved session values default to an empty token and name and to a non-guest when
            // nothing is stored.
            AppUtils.accessToken = PreferenceManager.getDefaultSharedPreferences(appCtx).getString("AccessToken", "");
            AppUtils.userName = PreferenceManager.getDefaultSharedPreferences(appCtx).getString("UserName", "");
            DisplayInfo.isGuest = PreferenceManager.getDefaultSharedPreferences(appCtx).getBoolean("Flag_Guest", false);
            boolean ins = PreferenceManager.getDefaultSharedPreferences(appCtx).getBoolean("Flag_Installed", false);

            // Runs only if every required key above was present.
            LanguageStrings.loadLanguage(appCtx, AppUtils.language);

            //optional
            String value = "";
            // Optional keys are checked with containsKey first, so their absence does not abort
            // the block, and the DisplayInfo pages change only when a key exists.
            if(props.containsKey("page_term")){
                value = props.getProperty("page_term").toString();
                DisplayInfo.termsPage = value;
            }

            if(props.containsKey("page_policy")){
                value = props.getProperty("page_policy").toString();
                DisplayInfo.policyPage = value;
            }
        } catch (Exception ignored) {

        }

        // Everything from here runs even when the properties block failed, using whatever AppUtils
        // already holds.
        billingManager = new BillingManager();
        billingManager.startConnection(appCtx);

        // Created before FacebookSdk.sdkInitialize, and is the manager kept on this instance for
        // Facebook callbacks.
        callbackManager = new CallbackManagerImpl();
        FacebookSdk.sdkInitialize(appCtx);

        //init tracking
        analytics = FirebaseAnalytics.getInstance(appCtx);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The token arrives asynchronously at FirebaseTokenListener, which reads activity from
        // this instance.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FirebaseTokenListener(GameSdk.this));

        // Uses afDevKey as loaded from the properties; ConfigCallback calls this again after a
        // successful config.
        this.initAppsFlyer(activity.getApplication());

        //legal pages
        legalPages = new LegalPages(activity);
        // The config request is built and enqueued inside a Runnable posted to the activity's UI
        // thread, after all setup above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //load config
                ConfigCallback callback = new ConfigCallback(GameSdk.this);
                try {
                    JSONObject params = new JSONObject();

                    try{
                        // Failures while filling the body are ignored, so the request can go out
                        // with fewer fields.
                        params.put("clientid", AppUtils.clientId);
                        params.put("platform", "google");
                    }catch (Exception ignored){

                    }

                    String data = params.toString();
                    // The nonce is the current timestamp from AppUtils; authKey is the MD5 hex of
                    // clientId, nonce, a fixed string and clientKey joined in that order, and both
                    // values travel as headers.
                    String nonce = AppUtils.currentTimestamp();
                    String authKey = AppUtils.md5Hex(AppUtils.clientId + nonce
                            + "YOUR_SIGNING_SECRET" + AppUtils.clientKey);

                    String url = "https://api.game-sdk.example/config/application";
                    HttpRequestTask request = new HttpRequestTask(callback);
                    // Header values in order: client id, nonce, auth key, language, then an empty
                    // string.
                    request.setHeaderValues(AppUtils.clientId, nonce, authKey, AppUtils.language, "");
                    request.enqueue(0, url, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends af_level_achieved with the user id, user name and app id plus the level. Any
     * exception, including one from AppsFlyer, is swallowed, as in the other log methods.
     */
    public void logLevelAchieved(Context ctx, String level) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_customer_user_id", AppUtils.userId);
            eventValues.put("af_content", AppUtils.userName);
            eventValues.put("af_description", AppUtils.appId);
            eventValues.put("af_level", level);

            AppsFlyerLib.getInstance().logEvent(ctx, "af_level_achieved", eventValues);
        }catch (Exception ignored) {

        }
    }

    /**
     * The credits string is sent as af_price in an af_spent_credits event.
     */
    public void logCreditsSpent(Context ctx, String credits) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_customer_user_id", AppUtils.userId);
            eventValues.put("af_content", AppUtils.userName);
            eventValues.put("af_description", AppUtils.appId);
            eventValues.put("af_price", credits);

            AppsFlyerLib.getInstance().logEvent(ctx, "af_spent_credits", eventValues);
        }catch (Exception ignored) {

        }
    }

    /**
     * A new dialog is made only when none exists or the current one is hidden, so calling again
     * while it shows does nothing.
     */
    public void showLogin(Context ctx, LoginListener listener) {
        if(loginDialog == null || !loginDialog.isShowing()) {
            loginDialog = new LoginDialog(ctx, listener);

            // A saved non-empty access token loads the profile through loadProfile(true) instead
            // of showing the dialog.
            if(PreferenceManager.getDefaultSharedPreferences(loginDialog.context).getString("AccessToken", "").length() > 0)
                loginDialog.loadProfile(true);
            else {
                loginDialog.show();
            }
        }
    }

    /**
     * Sends only the common user and app fields.
     */
    public void logStartTrial(Context ctx) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_customer_user_id", AppUtils.userId);
            eventValues.put("af_content", AppUtils.userName);
            eventValues.put("af_description", AppUtils.appId);

            AppsFlyerLib.getInstance().logEvent(ctx, "af_start_trial", eventValues);
        }catch (Exception ignored) {

        }
    }

    public void logTutorialCompletion(Context ctx) {
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_customer_user_id", AppUtils.userId);
            eventValues.put("af_content", AppUtils.userName);
            eventValues.put("af_description", AppUtils.appId);

            AppsFlyerLib.getInstance().logEvent(ctx, "af_tutorial_completion", eventValues);
        }catch (Exception ignored) {

        }
    }

    /**
     * Clears the saved access token and logs out of Facebook.
     */
    public void logout(Starter starter) {
        UserPrefs.saveAccessToken(activity, "");
        LoginManager.getInstance().logOut();
    }

    public void initAppsFlyer(Application app) {
        try {
            AppsFlyerLib.getInstance().start(app.getApplicationContext(), AppUtils.afDevKey, null);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created once, with the context of the first visible call, and reused
     * afterwards; hiding it is a no-op when it is absent or already hidden.
     */
    public void showLoading(Context ctx, boolean visible) {
        if(visible) {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(ctx);
                progressDialog.setIcon(0);
                progressDialog.setTitle("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true for the BACK key's up event consumes it, so the back
                        // button does not cancel the dialog; other keys are left to the default
                        // handling.
                        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
                    }
                });
            }

            if(!progressDialog.isShowing()) progressDialog.show();
        } else {
            if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    /**
     * Not cancelable, so only the "Ok" button closes it; PurchaseCallback calls this from a
     * Runnable posted to the UI thread.
     */
    public void showAlert(String title, String body) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        dialog.setIcon(0);
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.setMessage(body);
        dialog.setPositiveButton("Ok", null);
        dialog.show();
    }
}
