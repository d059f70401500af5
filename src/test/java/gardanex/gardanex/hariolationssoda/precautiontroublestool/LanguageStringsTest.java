/*
 * Loads the "vi" strings from the app's files into the static fields of LanguageStrings and checks
 * fields up to the last key. It then checks that an unknown language code leaves the fields as
 * they were.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageStringsTest {

    @Test
    public void theShippedFileFillsEveryFieldToTheLastKey() {
        LanguageStrings.loadLanguage(RuntimeEnvironment.getApplication(), "vi");
        assertEquals("Sign in", LanguageStrings.mainTitle);
        assertTrue(LanguageStrings.popupTitleErrorCode.contains("@code"));
        assertTrue(LanguageStrings.welcomeId.contains("@username"));
        assertEquals("Google sign-in failed.", LanguageStrings.ggFailMsg0);
        assertEquals("Link", LanguageStrings.linkAccBtnLink);
    }

    @Test
    public void aMissingFileChangesNothing() {
        // The fields are static and shared between tests, so this test sets a known value before
        // the load that it expects to change nothing.
        LanguageStrings.linkAccTempMsg6 = "%1$s";
        LanguageStrings.loadLanguage(RuntimeEnvironment.getApplication(), "xx");
        assertEquals("%1$s", LanguageStrings.linkAccTempMsg6);
    }
}
