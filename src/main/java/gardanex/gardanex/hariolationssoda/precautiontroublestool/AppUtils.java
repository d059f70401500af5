/*
 * Static helpers and shared app state: remote config values, the signed-in player's fields, a
 * stable device id, hex digests, drawable and color selectors, device and screen facts, a
 * timestamp, string splitting and asset opening. The static fields are global state that any
 * caller reads and writes. loadRemoteConfig fills some of them from a JSON object. getUdid keeps
 * its id in the default shared preferences, so the id stays the same from call to call.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUtils {
    public static String udid = "";

    /** The client key from game_info.properties: the last part of every signature. */
    public static String clientKey = "";
    /** The language code, sent as the "language" header. */
    public static String language = "";
    /** The signed-in player's access token. */
    public static String accessToken = "";
    /** The signed-in player's user id. */
    public static String userId = "";
    /** The app id from game_info.properties (af_description in tracking events). */
    public static String appId = "";

    /** The last-login message of the signed-in player (profile's lastloginmsg). */
    public static String lastLoginMessage = "Vừa mới đăng nhập";

    public static String pendingValue = "";
    public static String afDevKey = "";

    public static String googleServiceEmail = "";
    public static String backupValue = "";
    public static String otherValue = "";
    public static String signatureValue = "";
    /** The client id from game_info.properties. */
    public static String clientId = "";
    /** The signed-in player's user name. */
    public static String userName = "";
    /** The Google Play product ids (iap_product_ids). */
    public static List<String> iapProductIds;

    public static String getUserName() {
        return userName;
    }

    /**
     * Reads each key only when it is present; a missing key leaves the field unchanged. The
     * product id list is replaced only by a non-empty array, so an empty array keeps the previous
     * list, which is null until first set. Any JSON error, such as a key holding the wrong type,
     * silently stops the reading. Fields set before the error keep their new values.
     */
    public static void loadRemoteConfig(JSONObject json) {
        try {
            if (json.has("fb_app_id")) String.valueOf(json.getString("fb_app_id"));
            if (json.has("fb_app_name")) String.valueOf(json.getString("fb_app_name"));

            if (json.has("gg_client_id")) String.valueOf(json.getString("gg_client_id"));
            if (json.has("gg_service_email"))
                googleServiceEmail = String.valueOf(json.getString("gg_service_email"));

            if (json.has("af_dev_key")) afDevKey = String.valueOf(json.getString("af_dev_key"));
            if (json.has("af_app_id")) String.valueOf(json.getString("af_app_id"));

            if (json.has("iap_product_ids")) {
                JSONArray iap_product_ids = json.getJSONArray("iap_product_ids");
                if (iap_product_ids.length() > 0) {
                    iapProductIds = new ArrayList<String>();
                    for (int i = 0; i < iap_product_ids.length(); i++) {
                        String category = iap_product_ids.getString(i);
                        iapProductIds.add(category);
                    }
                }
            }

            // The terms and policy pages go to DisplayInfo's termsPage and policyPage.
            if (json.has("page_term")) DisplayInfo.termsPage = String.valueOf(json.getString("page_term"));
            if (json.has("page_policy")) DisplayInfo.policyPage = String.valueOf(json.getString("page_policy"));
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Returns the id saved under "UDID". On first use it takes the ANDROID_ID setting instead, or
     * a random UUID when that is null or empty or the lookup throws. The value is written back on
     * every call, so later calls return the same id until the app's preferences are cleared.
     */
    public static String getUdid(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString("UDID", "");

        try {
            if (value.length() == 0) {
                value = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                if (value == null || value.length() == 0) {
                    value = UUID.randomUUID().toString();
                    if (value.length() == 0) {
                        value = Build.SERIAL;
                    }
                }
            }
        } catch (Exception ex) {
            value = UUID.randomUUID().toString();
        }

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("UDID", value).apply();

        return value;
    }

    /**
     * Encodes the message as ISO-8859-1, one byte per char, so message.length() matches the byte
     * count. The 16-byte MD5 becomes 32 lowercase hex digits, two per byte: 0x3c gives '3' then
     * 'c'.
     */
    public static String md5Hex(String message) throws
            UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md =
                MessageDigest.getInstance("MD5");
        md.update(message.getBytes("iso-8859-1"), 0,
                message.length());
        byte[] digest = md.digest();
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {
            // high nibble first, then low nibble
            int halfByte = (digest[i] >>> 4) & 0xf;
            int twoHalfs = 0;
            do {
                if (halfByte >= 0 && halfByte <= 9) {
                    hexString.append((char) ('0' + halfByte));
                } else {
                    hexString.append((char) ('a' + (halfByte - 10)));
                }
                halfByte = digest[i] & 0xf;
            } while (twoHalfs++ < 1);
        }
        return hexString.toString();
    }

    /**
     * A StateListDrawable uses the first entry that matches, so the empty state set, which matches
     * everything, must come last. Selected, pressed and focused all show the pressed drawable.
     */
    public static StateListDrawable buildSelectorDrawable(Drawable defaultDrawable, Drawable pressedDrawable) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        states.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        states.addState(new int[]{}, defaultDrawable);
        return states;
    }

    public static Drawable toDrawable(Context activity, Bitmap bitmap) {
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * The pressed color is listed first; the empty state set after it matches every other state
     * and gives the normal color.
     */
    public static ColorStateList createColorStateList(int normal, int pressed) {
        int[][] _states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int[] _colors = new int[]{
                pressed,
                normal
        };
        return new ColorStateList(_states, _colors);
    }

    /**
     * The manufacturer is left out when the model already starts with it, ignoring case. For
     * example, "motorola" with "motorola one" gives "Motorola one", while "Google" with "Pixel 7"
     * gives "Google Pixel 7".
     */
    public static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first char is upper-cased and the rest stay as they are; an empty string gives "".
     */
    public static String capitalize(String s) {
        if (s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * densityDpi / 160 is the scale factor: at 480 dpi the factor is 3, so 10 dp becomes 30 px.
     */
    public static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInDp * (metrics.densityDpi / 160f);
    }

    /**
     * Scans the installed apps for this app's own package, matching the name without regard to
     * case. It returns the uppercase MD5 hex of the first signing certificate, or "" when the
     * package is not found or every attempt throws.
     */
    public static String appSignatureHash(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            try {
                String processName = packageInfo.packageName;
                if (processName.equalsIgnoreCase(context.getPackageName())) {
                    PackageInfo packageSignature =
                            pm.getPackageInfo(processName, PackageManager.GET_SIGNATURES);
                    String hash = hexDigest(packageSignature.signatures[0].toByteArray(),
                            "MD5");
                    if (hash != null && hash.length() > 0) {
                        return hash.toUpperCase();
                    }
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Each byte becomes two lowercase hex digits, with a zero added in front when needed: 0x0a
     * gives "0a", so an MD5 digest gives 32 chars.
     */
    public static String hexDigest(byte[] bytes, String algo) throws
            NoSuchAlgorithmException {
        final MessageDigest digester =
                MessageDigest.getInstance(algo);
        digester.update(bytes);
        byte messageDigest[] = digester.digest();
        int k = 0;
        int l = messageDigest.length;
        String output = "";
        while (k < l) {
            int i = (messageDigest[k] & 0xFF);
            String h = Integer.toHexString(i);
            if (h.length() == 1) {
                output += ("0");
            }
            output += (h);
            k++;
        }
        return output;
    }

    /**
     * Works out the screen diagonal in inches from pixels per inch on each axis. For example,
     * 1080×1920 px at 400 dpi is 2.7×4.8 inches, a diagonal of about 5.5, so the result is false.
     * Any Throwable also gives false.
     */
    public static boolean isTablet(Context context) {
        boolean isTablet = false;
        try {
            //Find the diagonal size of the device
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float screenWidth = dm.widthPixels / dm.xdpi;
            float screenHeight = dm.heightPixels / dm.ydpi;
            double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));

            isTablet = size >= 6.5;
        } catch (Throwable t) {
        }
        return isTablet;
    }

    /**
     * Local time, 24-hour clock, 14 digits with no separators.
     */
    public static String currentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return outputFormat.format(calendar.getTime());
    }

    /**
     * Every separator ends a field; empty fields are kept, and the last field is always added,
     * even when empty. So "a,,b" gives [a, "", b], "a," gives [a, ""], and "" gives [""].
     */
    public static List<String> split(String s, String sp) {
        List<String> values = new ArrayList<>();
        while (true) {
            int i = s.indexOf(sp);
            if (i < 0) {
                break;
            }
            if (i > 0) {
                String v = s.substring(0, i);
                s = s.substring(i + sp.length());
                values.add(v);
            } else {
                // A separator at the very start makes an empty field; both branches then drop the
                // separator itself.
                values.add("");
                if (i + 1 < s.length())
                    s = s.substring(i + sp.length(), s.length());
                else
                    s = s.substring(i + sp.length());
            }
        }

        if (s.length() > 0)
            values.add(s);
        else {
            values.add("");
        }

        return values;
    }

    /**
     * Opens an asset, or gives null when the app has none of that name, as a missing class
     * resource does, so the caller can go on to its next place. Other read errors still throw.
     */
    public static InputStream openAsset(AssetManager assets, String name) throws IOException {
        try {
            return assets.open(name);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
