package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Saves the signed-in player's values in the default preferences, under the keys GameSdk reads
 * at start: "AccessToken" (an empty token means signed out), "UserName" and "Flag_Guest".
 */
public class UserPrefs {

    public static void saveAccessToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AccessToken", token).apply();
    }

    public static void saveUserName(Context context, String userName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UserName", userName).apply();
    }

    public static void saveGuest(Context context, boolean guest) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Flag_Guest", guest).apply();
    }
}
