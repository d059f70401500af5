/*
 * Runnable that shows the player an alert, with the app's alert title and the given message.
 */
package gardanex.hariolationssoda.hariolationssoda;

import android.app.AlertDialog;

import com.daichien.tanthegioi.R;
import com.qualevel.game.MainActivity;

/** Tells the player that a newer version of the game is out. */
public class UpgradeDialogTask implements Runnable {
    public final MainActivity activity;
    public final String message;

    public UpgradeDialogTask(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // A null listener on the OK button means tapping it only closes the dialog; show() builds
        // the dialog and puts it on screen in one step.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
