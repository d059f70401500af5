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
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", hariolationssoda.hariolationssoda(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hariolationssoda.hariolationssoda("abc"));
    }

    @Test
    public void splitKeepsEmptyFields() {
        assertEquals(Arrays.asList("a", "", "b"), hariolationssoda.split("a,,b", ","));
        assertEquals(Arrays.asList("a", ""), hariolationssoda.split("a,", ","));
        assertEquals(Arrays.asList(""), hariolationssoda.split("", ","));
        assertEquals(Arrays.asList("x", "y"), hariolationssoda.split("x::y", "::"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxScalesByDensity() {
        assertEquals(30f, hariolationssoda.identicalskill(10f, context), 0.001f);
    }

    @Test
    public void deviceNameDoesNotRepeatTheMaker() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "acme");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Acme One");
        assertEquals("Acme One", hariolationssoda.cardsteatitepsalmodising());
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "one");
        assertEquals("Acme one", hariolationssoda.cardsteatitepsalmodising());
        assertEquals("", hariolationssoda.capitalize(""));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void isTabletFromTheScreenDiagonal() {
        assertTrue(hariolationssoda.obeydemarks(context));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void phoneIsNotATablet() {
        assertFalse(hariolationssoda.obeydemarks(context));
    }

    @Test
    public void remoteConfigFillsThePagesAndKeepsProductsOnAnEmptyList() throws Exception {
        hariolationssoda.loadRemoteConfig(new JSONObject("{\"iap_product_ids\":[\"p1\",\"p2\"],\"page_term\":\"t\",\"page_policy\":\"p\"}"));
        assertEquals(Arrays.asList("p1", "p2"), hariolationssoda.cardsteatitepsalmodising);
        assertEquals("t", methaneexercisepiano.identicalskill);
        assertEquals("p", methaneexercisepiano.healplentiful);
        hariolationssoda.loadRemoteConfig(new JSONObject("{\"iap_product_ids\":[]}"));
        assertEquals(Arrays.asList("p1", "p2"), hariolationssoda.cardsteatitepsalmodising);
    }
}
