package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Holds the login screen and the access token for the graph "me" request; its answer continues
 * the Facebook login (postFacebookLogin).
 */
public class redmodern implements GraphRequest.GraphJSONObjectCallback {

    public final LoginDialog gardanex;
    public final AccessToken hariolationssoda;

    public redmodern(LoginDialog loginScreen, AccessToken accessToken) {
        this.gardanex = loginScreen;
        this.hariolationssoda = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        LoginDialog.postFacebookLogin(this.gardanex, object, this.hariolationssoda);
    }
}
