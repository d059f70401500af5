package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The game's files: the preload folder (the downloaded game, under a folder named after the game
 * address), the version files and the version configs shipped in assets/game.
 */
public class GameFiles {

    /** The game's folder in the preload folder: the address up to its last '/', made a path. */
    public static String gameRoot(String preloadPath, String gameUrl) {
        String base = gameUrl.substring(0, gameUrl.lastIndexOf('/') + 1);
        return preloadPath + base.replace("://", "/").replace(":", "#0A");
    }

    /** The base and resource versions: the preload folder's, else the ones in assets/game. */
    public static JSONObject versionInfo(Context context, String preloadPath, String gameUrl) {
        JSONObject info = new JSONObject();
        for (String name : new String[]{"base", "resource"}) {
            String version = readText(gameRoot(preloadPath, gameUrl) + "/" + name + ".version");
            if (version == null || version.isEmpty()) {
                try {
                    version = readStream(context.getAssets().open("game/" + name + ".version"));
                } catch (IOException e) {
                    version = "";
                }
            }
            info.put(name, version == null ? "" : version.trim());
        }
        return info;
    }

    /** The files of the game's resource/json folder in the preload folder, Base64 by file name. */
    public static JSONObject jsonB64(String preloadPath, String gameUrl) {
        JSONObject map = new JSONObject();
        File[] files = new File(gameRoot(preloadPath, gameUrl) + "/resource/json").listFiles();
        if (files != null) {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    map.put(file.getName(), Base64.encodeToString(readBytes(in), Base64.NO_WRAP));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /** A file's text, or null when it can't be read. */
    public static String readText(String path) {
        try {
            return readStream(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** A stream's text (UTF-8); the stream is closed. */
    public static String readStream(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(readBytes(stream), StandardCharsets.UTF_8);
        }
    }

    /** The text at url, trying up to tries times; "404" when it can't be fetched. */
    public static String fetch(String url, int tries) {
        for (int i = 0; i < tries; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try {
                    if (connection.getResponseCode() == 200) {
                        return readStream(connection.getInputStream());
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "404";
    }

    /** A version config from assets/game (packed or plain JSON), or null when there is none. */
    public static JSONObject versionConfig(Context context, String name) {
        try (InputStream in = context.getAssets().open("game/" + name)) {
            byte[] data = new ByteArrayDecryptor().decrypt(readBytes(in));
            return JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
