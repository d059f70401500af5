/*
 * Checks the static helpers in AppUtils under Robolectric, with @Config qualifiers fixing the
 * screen density and size where a result depends on them. Each test calls one helper directly and
 * compares its result with a value worked out by hand.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;


import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5HexIsLowerCaseHexOfTheLatin1Bytes() throws Exception {
        // These are the standard MD5 values of the empty string and "abc". Both inputs are ASCII,
        // so their Latin-1 bytes match their UTF-8 bytes.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppUtils.md5Hex(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.md5Hex("abc"));
    }

    @Test
    public void splitKeepsEmptyFields() {
        // Unlike String.split with no limit, trailing empty fields are kept, as "a," shows, and
        // the two-character "::" acts as one separator.
        assertEquals(Arrays.asList("a", "", "b"), AppUtils.split("a,,b", ","));
        assertEquals(Arrays.asList("a", ""), AppUtils.split("a,", ","));
        assertEquals(Arrays.asList(""), AppUtils.split("", ","));
        assertEquals(Arrays.asList("x", "y"), AppUtils.split("x::y", "::"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxScalesByDensity() {
        // xxhdpi has density 3, so 10 dp gives 30 px.
        assertEquals(30f, AppUtils.dpToPx(10f, context), 0.001f);
    }

    @Test
    public void deviceNameDoesNotRepeatTheMaker() {
        // The Build fields are static finals, so they are set by reflection.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "acme");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Acme One");
        // A model that already starts with the maker, ignoring case, comes back as it is.
        // Otherwise the maker is capitalized and put in front, giving "Acme one".
        assertEquals("Acme One", AppUtils.deviceName());
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "one");
        assertEquals("Acme one", AppUtils.deviceName());
        assertEquals("", AppUtils.capitalize(""));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void isTabletFromTheScreenDiagonal() {
        // 1280 by 800 dp is a diagonal of about 1509 dp, some 9.4 inches at 160 dp per inch; the
        // phone below, 360 by 640 dp, comes to about 4.6 inches.
        assertTrue(AppUtils.isTablet(context));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void phoneIsNotATablet() {
        assertFalse(AppUtils.isTablet(context));
    }

    @Test
    public void remoteConfigFillsThePagesAndKeepsProductsOnAnEmptyList() throws Exception {
        AppUtils.loadRemoteConfig(new JSONObject("{\"iap_product_ids\":[\"p1\",\"p2\"],\"page_term\":\"t\",\"page_policy\":\"p\"}"));
        assertEquals(Arrays.asList("p1", "p2"), AppUtils.iapProductIds);
        assertEquals("t", DisplayInfo.termsPage);
        assertEquals("p", DisplayInfo.policyPage);
        // An empty product list leaves the list from the previous call in place.
        AppUtils.loadRemoteConfig(new JSONObject("{\"iap_product_ids\":[]}"));
        assertEquals(Arrays.asList("p1", "p2"), AppUtils.iapProductIds);
    }
}
