/*
 * Turns the Facebook login outcome into the next step of sign-in. On success, if the SDK holds a
 * current access token, it passes the login dialog and that token to
 * LoginDialog.requestGraphProfile. On an error, or when no token is present, it shows an error
 * alert instead.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import com.facebook.AccessToken;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final LoginDialog loginDialog;

    public FacebookLoginCallback(LoginDialog loginScreen) {
        this.loginDialog = loginScreen;
    }

    /**
     * The alert text is the fixed failure message with the SDK's error message appended directly
     * after it.
     */
    public void onError(FacebookException error) {
        GameSdk.instance.showAlert(LanguageStrings.popupTitleError,
                LanguageStrings.fbFailMsg1 + error.getMessage());
    }

    /** A cancelled sign-in leaves the login chooser as it is. */
    @Override
    public void onCancel() {
    }

    public void onSuccess(LoginResult loginResult) {
        // The current token is read from the SDK rather than from the login result
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginDialog.requestGraphProfile(this.loginDialog, AccessToken.getCurrentAccessToken());
        } else {
            // On this path the alert carries only the fixed failure message, with no SDK detail.
            GameSdk.instance.showAlert(LanguageStrings.popupTitleError,
                    LanguageStrings.fbFailMsg1);
        }
    }
}
