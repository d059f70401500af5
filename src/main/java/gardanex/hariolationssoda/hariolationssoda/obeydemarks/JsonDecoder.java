package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads a game JSON file, in the game's packed form (ByteArrayDecryptor) or plain. */
public class JsonDecoder {
    public static JsonDecoder instance;

    public final ByteArrayDecryptor decryptor = new ByteArrayDecryptor();

    public String decode(File file) throws IOException {
        return new String(decryptor.decrypt(Files.readAllBytes(file.toPath())), StandardCharsets.UTF_8);
    }
}
