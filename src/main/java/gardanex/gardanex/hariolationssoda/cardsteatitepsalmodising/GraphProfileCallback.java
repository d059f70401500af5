package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Holds the login screen and the access token for the graph "me" request; its answer continues
 * the Facebook login (postFacebookLogin).
 */
public class GraphProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final LoginDialog loginDialog;
    public final AccessToken accessToken;

    public GraphProfileCallback(LoginDialog loginScreen, AccessToken accessToken) {
        this.loginDialog = loginScreen;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        LoginDialog.postFacebookLogin(this.loginDialog, object, this.accessToken);
    }
}
