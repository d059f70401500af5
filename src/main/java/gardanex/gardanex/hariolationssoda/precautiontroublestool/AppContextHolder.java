/*
 * Wraps an Android Context in one public, reassignable field so it can be handed around as a
 * single object.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.content.Context;

public class AppContextHolder {
    public Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
