package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler implements gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback {
	@Override
	public void onStart(int status) {
		gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(host.context,true);
	}

	@Override
	public void onResponse(int status, String msg) {
		gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(host.context,false);
		try {
			JSONObject obj = new JSONObject(msg);
			// A missing "code" or "msg" throws JSONException and lands in the -99 path below.
			int code = obj.getInt("code");
			// Code 1 shows a non-cancelable alert with the response's msg. Its Ok button carries
			// on through OpenDialogClickListener.
			if (code == 1)
			{
				String title = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleAlert;
				String message = obj.getString("msg");
				AlertDialog.Builder alertB = new AlertDialog.Builder(host.context, 5);
				alertB.setIcon(0);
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
				String title = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(code));
				gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(title, message);
			}
		} catch (JSONException e) {
			// An unparsable response reports -99.
			String title = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(-99));
			String message = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.connectFailMsg0;
			
			gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(title, message);
		}
	}

	@Override
	public void onError(int code, String msg) {
		gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(host.context,false);
		// The title always shows 404, whatever code is passed in.
		String title = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(404));
		String message = gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.connectFailMsg0;
		
		gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(title, message);
	}
	
	public final ForgotPasswordDialog host;
	
	public ResponseHandler(ForgotPasswordDialog host) {this.host = host;}
}
