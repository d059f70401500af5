package gardanex.hariolationssoda.hariolationssoda.readinghillside;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import gardanex.hariolationssoda.hariolationssoda.obeydemarks.VersionStore;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising.AppLifecycleHandler;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising.LoginSdkAdapter;

/**
 * Joins the game shell to the SDK side: it reads the shell's settings, keeps the language the
 * player chose, and creates the bridge (the game's calls to the SDK) and the lifecycle handler.
 */
public class GameManager {
    /** The login key the app ships with (sdk_params.json); when set, the shell shows its login. */
    public static String loginToken = "";

    /** Where the chosen language is saved. */
    public static class PrefStore {
        public final SharedPreferences prefs;
        public final String key;

        public PrefStore(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }
    }

    public final PrefStore prefStore;
    public final JSONObject thirdParams;
    public final SdkLifecycle sdk;
    public final SdkBridge bridge;
    private final Bundle savedState;

    public GameManager(Activity activity, Bundle savedInstanceState, SdkParams params) {
        savedState = savedInstanceState;
        params.load(activity);
        loginToken = params.loginKey == null ? "" : params.loginKey;
        JSONObject third = params.settings.getJSONObject("thirdParams");
        thirdParams = third == null ? new JSONObject() : third;
        prefStore = new PrefStore(activity.getSharedPreferences("game", Context.MODE_PRIVATE), "language");
        VersionStore.obbDir = activity.getObbDir();

        ChosenLanguage chosen = new ChosenLanguage();
        chosen.code = prefStore.prefs.getString(prefStore.key, null);
        ChosenLanguage.current = chosen;

        SdkConfig config = new SdkConfig();
        bridge = new LoginSdkAdapter(config, activity);
        bridge.setParams(params.extras);
        sdk = new AppLifecycleHandler(config, activity);
    }

    /** The language the player chose, else Vietnamese. */
    public String language() {
        return prefStore.prefs.getString(prefStore.key, "vi");
    }

    /** Whether the activity is restored from a saved state (the game has had its start data). */
    public boolean checkState(Activity activity) {
        return savedState != null;
    }
}
