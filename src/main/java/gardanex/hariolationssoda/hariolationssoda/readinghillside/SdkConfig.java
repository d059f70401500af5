package gardanex.hariolationssoda.hariolationssoda.readinghillside;

/** The SDK side's settings from the game shell: the language the SDK runs in. */
public class SdkConfig {
    public String language;
}
