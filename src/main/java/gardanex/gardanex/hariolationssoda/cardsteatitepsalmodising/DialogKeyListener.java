package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the back key release so the dialog stays open; all other keys pass through.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
  
  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          // consume the back key release so it does not close the dialog
          return true;
      }
      else
          return false;
  }

}
