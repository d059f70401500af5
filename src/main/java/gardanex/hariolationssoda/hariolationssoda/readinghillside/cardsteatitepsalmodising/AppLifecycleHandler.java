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

public class AppLifecycleHandler implements gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkLifecycle {

    public AppLifecycleHandler(gardanex.hariolationssoda.hariolationssoda.readinghillside.SdkConfig config, Activity activity) {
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
        gardanex.gardanex.hariolationssoda.precautiontroublestool.BillingManager uc = gardanex.gardanex.hariolationssoda.GameSdk.instance.billingManager;
        if (uc != null && uc.billingClient != null) {
            uc.billingClient.queryPurchasesAsync(
                    BillingClient.SkuType.INAPP,
                    new PurchasesCallback(uc)
            );
        }
    }

    @Override
    public void pause() {
        Objects.requireNonNull(gardanex.gardanex.hariolationssoda.GameSdk.instance);
    }

    @Override
    public void onDestroy() {
        gardanex.gardanex.hariolationssoda.precautiontroublestool.BillingManager uc = gardanex.gardanex.hariolationssoda.GameSdk.instance.billingManager;
        if (uc != null && uc.billingClient != null && uc.billingClient.isReady()) {
            uc.billingClient.endConnection();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent rangoActionIntent) {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("SDKGOSULifecycle", "activityResult：requestCode->" + requestCode + "  resultCode->" + resultCode);
        gardanex.gardanex.hariolationssoda.GameSdk global = gardanex.gardanex.hariolationssoda.GameSdk.instance;
        if (global.callbackManager != null) {
            global.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (global.loginDialog != null) {
            // Google sign-in result
            if (requestCode == 911) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    global.loginDialog.signInWithGoogle(task.getResult(ApiException.class));
                } catch (ApiException e) {
                    e.printStackTrace();
                    if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        global.showAlert(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleError,
                                gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.ggFailMsg0 + e.getLocalizedMessage());
                    }
                    return true;
                }
            } else {
                if (global.loginDialog.callbackManager != null) {
                    global.loginDialog.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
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
