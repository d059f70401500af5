/*
 * Parses assets/sdk_params.json into settings and copies its fixed keys into public fields, while
 * the game address, login server, server config and web-game flag are looked up in settings on
 * each call. load has to run before any field or getter is read; GameManager's constructor calls
 * it before anything else.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import gardanex.hariolationssoda.hariolationssoda.obeydemarks.GameFiles;

/**
 * The game shell's settings, read from assets/sdk_params.json when GameManager starts: the game's
 * address and kind, the server mode, the login key and what the game is handed at start.
 */
public class SdkParams {
    public static SdkParams instance;

    /**
     * Starts empty so that, when the file can't be opened or parsed, load keeps this object and
     * the fields come out null, false or 0.
     */
    public JSONObject settings = new JSONObject();
    public String loginKey;
    public boolean loginEnabled;
    public int serverMode;
    public int nativeRender;
    public boolean jsonDecode;
    public JSONObject clientParams;
    public JSONObject extras;
    public String thirdChannel;
    public String versionUrl;

    public void load(Context context) {
        try {
            settings = JSON.parseObject(GameFiles.readStream(context.getAssets().open("sdk_params.json")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBooleanValue and getIntValue give false and 0 for absent keys, while getString and
        // getJSONObject give null; for example, a file without clientParams leaves clientParams
        // null.
        loginKey = settings.getString("loginKey");
        loginEnabled = settings.getBooleanValue("loginEnabled");
        serverMode = settings.getIntValue("serverMode");
        nativeRender = settings.getIntValue("nativeRender");
        jsonDecode = settings.getBooleanValue("jsonDecode");
        clientParams = settings.getJSONObject("clientParams");
        extras = settings.getJSONObject("extras");
        thirdChannel = settings.getString("thirdChannel");
        versionUrl = settings.getString("versionUrl");
    }

    /**
     * These getters read settings at each call rather than caching, so they reflect whatever load
     * last parsed.
     */
    public String loginServer() {
        return settings.getString("loginServer");
    }

    public JSONObject serverConfig() {
        return settings.getJSONObject("serverConfig");
    }

    public String gameUrl() {
        return settings.getString("gameUrl");
    }

    public boolean isWebGame() {
        return settings.getBooleanValue("webGame");
    }
}
