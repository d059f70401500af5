/*
 * Receives the result of the Firebase instance ID request started by GameSdk and hands the token
 * to AppsFlyer as its uninstall token, logging a warning instead when the task failed.
 */
package gardanex.gardanex.hariolationssoda;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public class FirebaseTokenListener implements OnCompleteListener<InstanceIdResult> {

    public final GameSdk sdk;

    public FirebaseTokenListener(GameSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w("FIR_TAG", "getFirebaseToken failed", task.getException());
            return;
        }

        // Get new Instance ID token
        String token = task.getResult().getToken();
        Activity activity = sdk.activity;

        try {
            // Exceptions from AppsFlyer are printed, and the "token received" log still runs.
            AppsFlyerLib.getInstance().updateServerUninstallToken(activity, token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("FIR_TAG", "token received");
    }

}
