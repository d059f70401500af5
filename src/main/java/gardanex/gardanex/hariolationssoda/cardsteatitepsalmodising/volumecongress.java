package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import com.facebook.AccessToken;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Login result callback for the login screen. On success it forwards the current access token to
 * the screen.
 */
public class volumecongress implements FacebookCallback<LoginResult> {

    public final tellhodman hariolationssoda_4;

    public volumecongress(tellhodman loginScreen) {
        this.hariolationssoda_4 = loginScreen;
    }

    /**
     * The error message is appended to the fixed text. A null message appends "null".
     */
    public void onError(FacebookException error) {
        gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.shoefarewellhonourable,
                gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.cheatboiltale + error.getMessage());
    }

    public void onSuccess(LoginResult loginResult) {
        // The current token is read from the SDK rather than from the login result
        if (AccessToken.hariolationssoda() != null) {
            tellhodman.gardanex(this.hariolationssoda_4, AccessToken.hariolationssoda());
        } else {
            // When there is no current token, a successful login shows the error title and text
            // without any message.
            gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.shoefarewellhonourable,
                    gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.cheatboiltale);
        }
    }
}
