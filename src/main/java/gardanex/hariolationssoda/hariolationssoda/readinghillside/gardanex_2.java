package gardanex.hariolationssoda.hariolationssoda.readinghillside;

/** The SDK side's settings from the game shell: the language the SDK runs in (readinghillside). */
public class gardanex_2 {
    public String readinghillside;
}
