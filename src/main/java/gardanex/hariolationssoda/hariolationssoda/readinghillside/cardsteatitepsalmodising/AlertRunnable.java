/*
 * Shows a modal info dialog on the adapter's activity with the given message, and its confirm
 * button may close the app.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import android.app.AlertDialog;

import com.daichien.tanthegioi.R;

public final class AlertRunnable implements Runnable {
    public final boolean exitApp;
    public final String message;
    public final LoginSdkAdapter adapter;

    @Override
    public final void run() {
        LoginSdkAdapter owner = this.adapter;
        String message = this.message;
        boolean exitApp = this.exitApp;
        // LoginSdkAdapter posts this runnable with runOnUiThread, so the dialog is built and shown
        // on the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(R.string.alert);
        builder.setMessage(message);
        // Because the dialog cannot be cancelled, the confirm button is the only way to close it.
        builder.setCancelable(false);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // exitApp decides whether confirming also ends the process.
        builder.setPositiveButton(R.string.confirm, new ExitOnClickListener(exitApp));
        builder.show();
    }

    public AlertRunnable(LoginSdkAdapter adapter, String message, boolean exitApp) {
        super();
        this.adapter = adapter;
        this.message = message;
        this.exitApp = exitApp;
    }
}
