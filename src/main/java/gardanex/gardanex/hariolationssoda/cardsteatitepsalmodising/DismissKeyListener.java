/*
 * Returns true only for the release of the back key, which marks it handled so the dialog never
 * gets it; every other key event returns false.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DismissKeyListener implements  DialogInterface.OnKeyListener  {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            return true;
        }
        else{
            return false;
        }
    }
}
