package gardanex.hariolationssoda.hariolationssoda.readinghillside;

/**
 * The language the player chose in the game (saved by changeLanguage), as the SDK side reads it:
 * getCurrent() gives the current one, code its language code (null when none was chosen).
 */
public class ChosenLanguage {
    static ChosenLanguage current;

    public String code;

    public static ChosenLanguage getCurrent() {
        return current;
    }
}
