package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

/**
 * Holds the login screen and the access token for a graph request callback. It has no behaviour of
 * its own here.
 */
public class redmodern implements GraphRequest.identicalskill_2 {

    public final tellhodman gardanex;
    public final AccessToken hariolationssoda;

    public redmodern(tellhodman loginScreen, AccessToken accessToken) {
        this.gardanex = loginScreen;
        this.hariolationssoda = accessToken;
    }
}
