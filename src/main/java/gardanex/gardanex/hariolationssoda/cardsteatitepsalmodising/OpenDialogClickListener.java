package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.content.DialogInterface;

public class OpenDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Shows the AuthDialog dialog built from owner's fields, then dismisses owner.
		AuthDialog dialog2 = new AuthDialog(owner.context, owner.listener);
		dialog2.show();
		
		owner.dismiss();
	}
	
	public final ForgotPasswordDialog owner;
	
	public OpenDialogClickListener(ForgotPasswordDialog owner) {
		this.owner = owner;
	}
}
