package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
	// Swallows the back key so the dialog can't be dismissed with it
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Dialog acts on back at key release, so consuming ACTION_UP alone keeps it open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				return true;
			}
		}
		return false;
	}

}
