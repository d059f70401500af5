package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import android.app.Activity;
import android.util.Log;

import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.GameBridge;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.ChosenLanguage;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkBridge;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkConfig;

import java.util.HashMap;

import com.facebook.login.LoginManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Adapter that sends login, payment, logout and progress reports to the helper, always against the
 * activity it was built with. It is the game's login host: it keeps the game uid of the signed-in
 * player (userId, recorded by the welcome screen) and the bridge that notifies the game.
 */
public class LoginSdkAdapter implements SdkBridge {
    public final Activity activity;
    public final GameSdk helper;
    /** The game uid of the signed-in player, checked against the user id before a purchase. */
    public String userId;
    public final GameBridge bridge;
    public final SdkConfig config;
    public JSONObject params;
    public String packagePrefix;
    public String extraData;

    /**
     * Both branches set config.language, so it is never left unset, and the helper is built
     * only after it.
     */
    public LoginSdkAdapter(final SdkConfig config, final Activity activity) {
        this.config = config;
        this.activity = activity;
        // use the configured language, or fall back to Vietnamese
        if (ChosenLanguage.getCurrent() != null
                && ChosenLanguage.getCurrent().code != null) {
            config.language = ChosenLanguage.getCurrent().code;
        } else {
            config.language = "vi";
        }
        this.helper = new GameSdk(activity);
        this.bridge = new GameBridge(activity);
    }

    /**
     * The login listener handed to the SDK. It knows its host, so the welcome screen can record
     * the game uid and notify the game through the host's bridge.
     */
    public abstract static class LoginHandler implements GameSdk.LoginListener {
        public final LoginSdkAdapter host;

        public LoginHandler(LoginSdkAdapter host) {
            this.host = host;
        }
    }

    @Override
    public void setParams(final JSONObject params) {
        this.params = params;
    }

    @Override
    public void login() {
        // The failure alert is posted to the UI thread because dialogs must be built there. It
        // passes true, so confirming it ends the process.
        this.helper.showLogin(this.activity, new LoginHandler(this) {
            @Override
            public void onLoginFailed() {
                LoginSdkAdapter.this.activity.runOnUiThread(new AlertRunnable(LoginSdkAdapter.this, "Sdk Login Fail", true));
            }

        });
    }

    @Override
    public void giveLike(String jsonString) {
    }

    /**
     * Expects JSON whose orderInfo and roleInfo are themselves JSON strings. A parse error of the
     * caught type is only printed, and no purchase starts.
     */
    @Override
    public void pay(String jsonString) {
        try {
            JSONObject payData = JSON.parseObject(jsonString);
            String orderInfo = payData.getString("orderInfo");
            String roleInfo = payData.getString("roleInfo");
            JSONObject order = JSON.parseObject(orderInfo);
            String price = order.getString("price");
            String orderSubject = order.getString("orderSubject");
            String productOrderId = order.getString("productOrderId");
            String productId = productIdFor(price);
            Log.e("SDKGOSU", "\u5546\u54c1id: " + productId);
            JSONObject role = JSON.parseObject(roleInfo);
            String roleId = role.getString("roleId");
            String serverName = role.getString("serverName");
            // Fields are joined with | and none are escaped, e.g. Android|pkg|ORD7|42 for order
            // ORD7 and role 42.
            String extraInfo = "Android|" + this.activity.getApplication().getPackageName() + "|" + productOrderId + "|" + roleId;
            Log.e("SDKGOSU", "extraInfo: " + extraInfo);
            // The purchase flow is started on the UI thread with the order and role fields read
            // above.
            this.activity.runOnUiThread(new AuthRunnable(this, productId, productOrderId, orderSubject, price, serverName, roleId, extraInfo));
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a price string to a product id with packagePrefix in front. The prefix is computed once
     * and then cached. The lookup is an exact text match: "45000" gives the prefix plus "pack2",
     * but "45000.0" finds nothing. A price missing from both sources yields the prefix followed by
     * "null".
     */
    public final String productIdFor(String price) {
        if (packagePrefix == null) {
            String appId = this.activity.getApplication().getPackageName();
            packagePrefix = appId + ".";
        }
            String productId = "";
        // Entries in params, when set, take precedence over the built-in table.
        if (params != null && params.containsKey(price)) {
            productId = packagePrefix + params.getString(price);
        } else {
            // This table is rebuilt on each call. 219000 and 279000 both map to pack10.
            HashMap<String, String> maps = new HashMap<String, String>() {
                {
                    put("22000", "pack1");
                    put("45000", "pack2");
                    put("69000", "pack3");

                    put("109000", "pack5");
                    put("219000", "pack10");
                    put("279000", "pack10");
                    put("329000", "pack15");
                    put("449000", "pack20");

                    put("699000", "pack30");
                    put("1099000", "pack50");
                    put("2199000", "pack100");
                }
            };
            productId = packagePrefix + maps.get(price);
        }

        return productId;
    }

    @Override
    public void switchAccount() {
        // Stores an empty token for helper.activity before the second call. The
        // success log after it is unconditional.
        UserPrefs.saveAccessToken(helper.activity, "");
        LoginManager.getInstance().logOut();

        Log.d("SDKGOSU", "logout success");
    }

    @Override
    public void init() {
        // The start opens the login by itself: the chooser, or sign-in with a saved token.
        login();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void contact() {
    }

    @Override
    public void userCenter() {

    }

    /**
     * Only reports that carry stepParam go further. Steps 2, 4, 11 and 12 reach the helper, and 4
     * and 12 also pass userLevel as text. Other step keys are ignored, and any exception is
     * printed and dropped.
     */
    @Override
    public void report(String jsonString) {
        Log.v("SDKGOSU", "report2SdkData: " + jsonString);
        try {
            JSONObject syncData = JSON.parseObject(jsonString);
            if (syncData.containsKey("stepParam") == false) {
                return;
            }
            JSONObject stepParam = JSON.parseObject(syncData.getString("stepParam"));
            int userLevel = stepParam.getIntValue("userLevel");
            int stepKey = syncData.getIntValue("stepKey");
            switch (stepKey) {
                case 2:
                    this.helper.logStartTrial(this.activity);
                    break;
                case 4:
                    this.helper.logLevelAchieved(this.activity, userLevel + "");
                    break;
                case 11:
                    this.helper.logTutorialCompletion(this.activity);
                    break;
                case 12:
                    this.helper.logCreditsSpent(this.activity, userLevel + "");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
