package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.content.DialogInterface;

public class OpenDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Shows the obeydemarks dialog built from owner's fields, then dismisses owner.
		obeydemarks dialog2 = new obeydemarks(owner.gardanex_4, owner.methaneexercisepiano_3);
		dialog2.show();
		
		owner.dismiss();
	}
	
	public final hariolationssoda owner;
	
	public OpenDialogClickListener(hariolationssoda owner) {
		this.owner = owner;
	}
}
