/*
 * Hooks the game SDK's billing and sign-in into activity lifecycle events. On resume it asks the
 * billing client for in-app purchases, and on destroy it closes a ready billing connection.
 * Activity results go to the callback managers of the SDK and the login dialog, or, for Google
 * sign-in, straight to the login dialog. The constructor keeps neither the config nor the
 * activity, and most other hooks do nothing. All state comes from GameSdk.instance, read again on
 * each call.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.PurchasesCallback;
import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.BillingManager;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkConfig;
import gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkLifecycle;

public class AppLifecycleHandler implements SdkLifecycle {

    public AppLifecycleHandler(SdkConfig config, Activity activity) {
    }

    @Override
    public void start() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onResume() {
        // Each resume queries in-app purchases again, and PurchasesCallback receives them. A
        // missing manager or client skips the query, but a null GameSdk.instance throws
        // NullPointerException.
        BillingManager billing = GameSdk.instance.billingManager;
        if (billing != null && billing.billingClient != null) {
            billing.billingClient.queryPurchasesAsync(
                    BillingClient.SkuType.INAPP,
                    new PurchasesCallback(billing)
            );
        }
    }

    @Override
    public void pause() {
        // Only checks that the SDK instance exists; a null instance throws NullPointerException
        // here.
        Objects.requireNonNull(GameSdk.instance);
    }

    @Override
    public void onDestroy() {
        BillingManager billing = GameSdk.instance.billingManager;
        // The isReady check limits endConnection to a client that reports itself connected.
        if (billing != null && billing.billingClient != null && billing.billingClient.isReady()) {
            billing.billingClient.endConnection();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("SDKGOSULifecycle", "activityResult：requestCode->" + requestCode + "  resultCode->" + resultCode);
        GameSdk sdk = GameSdk.instance;
        // The SDK-level callback manager sees every result before the login dialog does.
        if (sdk.callbackManager != null) {
            sdk.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (sdk.loginDialog != null) {
            // Google sign-in result
            if (requestCode == 911) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    sdk.loginDialog.signInWithGoogle(task.getResult(ApiException.class));
                } catch (ApiException e) {
                    e.printStackTrace();
                    // A sign-in the user cancelled ends quietly, while other failures show an
                    // error alert with the localized message.
                    if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        sdk.showAlert(LanguageStrings.popupTitleError,
                                LanguageStrings.ggFailMsg0 + e.getLocalizedMessage());
                    }
                    return true;
                }
            } else {
                if (sdk.loginDialog.callbackManager != null) {
                    sdk.loginDialog.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // Every path returns true, including a failed sign-in.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public Context attachBaseContext(Context base) {
        return base;
    }

    @Override
    public void onRestart() {
    }
}
