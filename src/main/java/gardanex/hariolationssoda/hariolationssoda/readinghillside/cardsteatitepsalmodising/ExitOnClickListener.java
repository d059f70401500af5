/*
 * Handles the confirm button: it dismisses the dialog and, when built with exitApp true, then ends
 * the whole process with status 0.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import android.content.DialogInterface;

public final class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final boolean exitApp;

    public ExitOnClickListener(final boolean exitApp) {
        this.exitApp = exitApp;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (this.exitApp) {
            dialog.dismiss();
            // The dialog is dismissed first, so it is closed before System.exit stops the VM.
            System.exit(0);
        } else {
            dialog.dismiss();
        }

    }
}
