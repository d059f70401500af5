package gardanex.hariolationssoda.hariolationssoda.readinghillside;

/**
 * The language the player chose in the game (saved by changeLanguage), as the SDK side reads it:
 * gardanex() gives the current one, sphenopsidtozing its language code (null when none was chosen).
 */
public class academymeterage_2 {
    static academymeterage_2 current;

    public String sphenopsidtozing;

    public static academymeterage_2 gardanex() {
        return current;
    }
}
