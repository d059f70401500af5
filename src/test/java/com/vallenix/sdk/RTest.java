/*
 * Checks that drawable ids in the generated resource classes name the expected entries in the
 * packaged resource table. Both the R.drawable and R$drawable spellings are looked up by entry
 * name, an id from the support library set is checked alongside the SDK's own, and one drawable is
 * loaded to show its id resolves to real content.
 */
package com.vallenix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    @Test
    public void theSdkDrawableNumbersNameTheSameDrawablesInThePackagedTable() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("sdk_bg", res.getResourceEntryName(R.drawable.sdk_bg));
        assertEquals("sdk_ic_user", res.getResourceEntryName(R$drawable.sdk_ic_user));
        assertEquals("abc_ab_share_pack_mtrl_alpha", res.getResourceEntryName(R.drawable.abc_ab_share_pack_mtrl_alpha));
        assertNotNull(res.getDrawable(R.drawable.sdk_ic_eye, null));
    }
}
