package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import com.facebook.AccessToken;

import gardanex.healplentiful.conquestmake;
import gardanex.healplentiful.shortweddinginstant;
import gardanex.healplentiful.stearinsliverspend.stearineempire;

/**
 * Login result callback for the login screen. On success it forwards the current access token to
 * the screen.
 */
public class volumecongress implements conquestmake<stearineempire> {

    public final tellhodman hariolationssoda_4;

    public volumecongress(tellhodman loginScreen) {
        this.hariolationssoda_4 = loginScreen;
    }

    /**
     * The error message is appended to the fixed text. A null message appends "null".
     */
    public void hariolationssoda(shortweddinginstant error) {
        gardanex.gardanex.hariolationssoda.hariolationssoda.precautiontroublestool_2.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.shoefarewellhonourable,
                gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.cheatboiltale + error.getMessage());
    }

    public void gardanex(stearineempire loginResult) {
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
