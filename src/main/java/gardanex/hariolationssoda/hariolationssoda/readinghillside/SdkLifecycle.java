/*
 * Lets the activity pass each lifecycle, focus, configuration, intent, permission and
 * activity-result callback on to the SDK side, one method per callback.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** The activity's callbacks as the SDK side receives them (GameManager.sdk). */
public interface SdkLifecycle {
    /**
     * Takes the activity's base context and returns the context to use in its place, which may be
     * base itself.
     */
    Context attachBaseContext(Context base);

    void onCreate();

    void start();

    void onRestart();

    void onResume();

    void pause();

    void stop();

    void onDestroy();

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle savedInstanceState);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
