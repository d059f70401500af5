/*
 * Reacts to the stages of a request started from a ForgotPasswordDialog: it shows a loading
 * indicator when the request starts, hides it on either outcome, and turns the JSON reply into a
 * popup. A reply with code 1 opens an alert whose Ok button hands control to
 * OpenDialogClickListener. Other codes, unparsable replies and transport errors go to
 * GameSdk.showAlert with an error-code title. Every step uses host.context.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.AlertDialog;

import gardanex.gardanex.hariolationssoda.GameSdk;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler implements RequestCallback {
	@Override
	public void onStart(int status) {
		// Passes true here; onResponse and onError both pass false, so the indicator clears
		// whichever way the request ends.
		GameSdk.instance.showLoading(host.context,true);
	}

	@Override
	public void onResponse(int status, String msg) {
		GameSdk.instance.showLoading(host.context,false);
		try {
			// The reply must be a JSON object with an integer "code" and a string "msg"; a missing
			// key or non-JSON text throws JSONException and goes to the catch block.
			JSONObject obj = new JSONObject(msg);
			int code = obj.getInt("code");
			if (code == 1)
			{
				String title = LanguageStrings.popupTitleAlert;
				String message = obj.getString("msg");
				AlertDialog.Builder alertB = new AlertDialog.Builder(host.context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				alertB.setIcon(0);
				// Non-cancelable, so the user can leave only through Ok, which opens AuthDialog
				// and dismisses host.
				alertB.setCancelable(false);
				alertB.setTitle(title);
				alertB.setMessage(message);
				alertB.setPositiveButton("Ok", new OpenDialogClickListener(host));
				alertB.show();
			}
			else
			{
				String message = obj.getString("msg");
				
				// Any other code takes the place of "@code" in the popupTitleErrorCode template.
				String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(code));
				GameSdk.instance.showAlert(title, message);
			}
		} catch (JSONException e) {
			// A reply that fails to parse shows the template with "@code" replaced by "-99".
			String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(-99));
			String message = LanguageStrings.connectFailMsg0;
			
			GameSdk.instance.showAlert(title, message);
		}
	}

	@Override
	public void onError(int code, String msg) {
		GameSdk.instance.showLoading(host.context,false);
		// The code and msg arguments are not used; every error shows 404 in the title with the
		// generic connection-failure message.
		String title = LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(404));
		String message = LanguageStrings.connectFailMsg0;
		
		GameSdk.instance.showAlert(title, message);
	}
	
	public final ForgotPasswordDialog host;
	
	public ResponseHandler(ForgotPasswordDialog host) {this.host = host;}
}
