package gardanex.hariolationssoda.hariolationssoda.readinghillside;

import com.alibaba.fastjson.JSONObject;

/**
 * What the game shell asks of the login and payment SDK (GameManager.bridge): the game's calls
 * and the login button reach the SDK through it.
 */
public interface SdkBridge {
    void init();

    void login();

    void pay(String jsonString);

    void report(String jsonString);

    void switchAccount();

    void giveLike(String jsonString);

    void refresh();

    void contact();

    void userCenter();

    /** Product ids by price, used before the built-in table when a purchase starts. */
    void setParams(JSONObject params);
}
