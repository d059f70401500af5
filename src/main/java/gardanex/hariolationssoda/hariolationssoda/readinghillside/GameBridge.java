package gardanex.hariolationssoda.hariolationssoda.readinghillside;

import android.app.Activity;

/** The way back to the game: the activity that runs the game view. */
public class GameBridge {
    public final Activity activity;

    public GameBridge(Activity activity) {
        this.activity = activity;
    }
}
