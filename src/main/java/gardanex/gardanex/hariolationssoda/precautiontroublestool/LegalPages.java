package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.app.Activity;

/**
 * The SDK's terms and privacy pages (DisplayInfo.termsPage / policyPage), tied to the activity
 * that shows them.
 */
public class LegalPages {
    public final Activity activity;

    public LegalPages(Activity activity) {
        this.activity = activity;
    }
}
