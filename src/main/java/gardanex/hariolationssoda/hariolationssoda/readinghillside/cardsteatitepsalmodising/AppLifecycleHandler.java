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

import gardanex.gardanex.hariolationssoda.precautiontroublestool.cardsteatitepsalmodising;

public class AppLifecycleHandler implements gardanex.hariolationssoda.hariolationssoda.readinghillside.healplentiful_2 {

    public AppLifecycleHandler(gardanex.hariolationssoda.hariolationssoda.readinghillside.gardanex_2 config, Activity activity) {
    }

    @Override
    public void start() {
    }

    @Override
    public void identicalskill(boolean hasFocus) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void methaneexercisepiano() {
        gardanex.gardanex.hariolationssoda.precautiontroublestool.healplentiful_2 uc = gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.academymeterage;
        if (uc != null && uc.gardanex_4 != null) {
            uc.gardanex_4.queryPurchasesAsync(
                    BillingClient.SkuType.INAPP,
                    new cardsteatitepsalmodising(uc)
            );
        }
    }

    @Override
    public void pause() {
        Objects.requireNonNull(gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2);
    }

    @Override
    public void precautiontroublestool() {
        gardanex.gardanex.hariolationssoda.precautiontroublestool.healplentiful_2 uc = gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.academymeterage;
        if (uc != null && uc.gardanex_4 != null && uc.gardanex_4.isReady()) {
            uc.gardanex_4.endConnection();
        }
    }

    @Override
    public void obeydemarks(Configuration newConfig) {
    }

    @Override
    public void gardanex(Intent rangoActionIntent) {
    }

    @Override
    public void hariolationssoda(Bundle savedInstanceState) {
    }

    @Override
    public boolean readinghillside(int requestCode, int resultCode, Intent data) {
        Log.e("SDKGOSULifecycle", "activityResult：requestCode->" + requestCode + "  resultCode->" + resultCode);
        gardanex.gardanex.hariolationssoda.hariolationssoda global = gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2;
        if (global.healplentiful != null) {
            global.healplentiful.hariolationssoda(requestCode, resultCode, data);
        }
        if (global.methaneexercisepiano_3 != null) {
            // Google sign-in result
            if (requestCode == 911) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    global.methaneexercisepiano_3.identicalskill(task.getResult(ApiException.class));
                } catch (ApiException e) {
                    e.printStackTrace();
                    if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        global.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.shoefarewellhonourable,
                                gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.terrorunclehobo + e.getLocalizedMessage());
                    }
                    return true;
                }
            } else {
                if (global.methaneexercisepiano_3.vacationcomparativeknee != null) {
                    global.methaneexercisepiano_3.vacationcomparativeknee.hariolationssoda(requestCode, resultCode, data);
                }
            }
        }
        return true;
    }

    @Override
    public void brimclumsy(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void academymeterage() {
    }

    @Override
    public Context healplentiful(Context base) {
        return base;
    }

    @Override
    public void cardsteatitepsalmodising() {
    }
}
