package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a game JSON file, in the game's packed form (ByteArrayDecryptor) or plain. */
public class JsonDecoder {
    public static JsonDecoder instance;

    public final ByteArrayDecryptor decryptor = new ByteArrayDecryptor();

    public String decode(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(decryptor.decrypt(GameFiles.readBytes(in)), StandardCharsets.UTF_8);
        }
    }
}
