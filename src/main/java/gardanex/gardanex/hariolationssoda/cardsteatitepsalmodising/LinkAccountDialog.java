/*
 * Builds a modal dialog entirely in code that collects a username, password and email to link to
 * the current account, then sends them as a signed JSON request. The constructor loads fonts,
 * sizes the dialog from the screen and calls buildLayout. buildLayout creates the view tree and
 * keeps the three input fields and the eye toggle in fields that onClick reads later. onClick
 * dispatches on view ids assigned in buildLayout: 12 validates and posts the request through a
 * LinkAccountCallback, 1 swaps this dialog for a CountdownDialog, and 4 switches the password
 * field's input type. dispatchTouchEvent hides the soft keyboard when a tap ends outside the
 * focused text field.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.sdk.R;

import java.io.IOException;

import org.json.JSONObject;

/**
 * View.OnClickListener is implemented here so that one onClick serves the back icon, the eye
 * toggle and the link button, telling them apart by the integer ids set in buildLayout.
 */
public class LinkAccountDialog extends Dialog implements View.OnClickListener {
	/**
	 * Kept from the constructor argument and used for assets, resources, views, the UDID and the
	 * input method service.
	 */
	public Context context;
	/**
	 * Pixel size of the dialog, computed in the constructor before buildLayout runs. Every row and
	 * field in the layout is derived from these two values.
	 */
	public int width, height;
	/**
	 * Display density from the resources. It must be set before buildLayout, because
	 * scaleByDensity reads it when textSize is computed.
	 */
	public float density;
	/**
	 * Base text size in dp, assigned in buildLayout as titleH * scaleByDensity(0.15). Each text
	 * view uses it with a small offset, such as +2 for the title and -4 for the message.
	 */
	public float textSize;
	
	/**
	 * Outer container passed to setContentView, which is why buildLayout must run first.
	 */
	public LinearLayout rootLayout;
	
	/**
	 * Not used by this dialog itself; it is handed on unchanged to the CountdownDialog opened by
	 * the back button.
	 */
	public gardanex.gardanex.hariolationssoda.GameSdk.LoginListener callback;
	
	/**
	 * Eye icon whose selected state onClick flips to choose the password field's input type.
	 */
	public ImageView passwordToggle;
	/**
	 * Read by the link case in onClick, so they must exist before any click can arrive;
	 * buildLayout creates them.
	 */
	public EditText usernameField, passwordField, emailField;
	/**
	 * Loaded once in the constructor and applied to the views in buildLayout.
	 */
	public Typeface regularTypeface, lightTypeface, semiboldTypeface;
	
	/**
	 * Setup order matters: the fonts, width/height and density are all read by buildLayout, and
	 * buildLayout must produce rootLayout before setContentView.
	 */
	public LinkAccountDialog(Context _context, gardanex.gardanex.hariolationssoda.GameSdk.LoginListener _callback) {
		super(_context);
		
		context = _context;
		callback = _callback;
		// The result of this call is not stored.
		Typeface.createFromAsset( context.getAssets(),  "fonts/SFUITEXT-MEDIUM.TTF");
		regularTypeface = Typeface.createFromAsset( context.getAssets(),  "fonts/SVN-Helvetica-Neue-Regular.ttf"); 
		lightTypeface = Typeface.createFromAsset( context.getAssets(),  "fonts/SFUITEXT-LIGHT.TTF");
		semiboldTypeface = Typeface.createFromAsset( context.getAssets(),  "fonts/SFUITEXT-SEMIBOLD.TTF");
		
		// Android requires window features to be requested before content is set, so this comes
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// A white drawable made fully transparent gives the window no visible background. Only the
		// rounded white rootDraw from buildLayout shows, so its corners are not boxed in.
		ColorDrawable dialogColor = new ColorDrawable(Color.WHITE);
		dialogColor.setAlpha(0);
		getWindow().setBackgroundDrawable(dialogColor);
		
		int devWidth = gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenWidth;
		int devHeight = gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight;
		// Tablet: height is two thirds of the shorter side, and width adds dpToPx(50). For
		// a 1200x1920 screen, height = 2*1200/3 = 800.
		if( gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.isTablet(context) ) {
			//Su dung cho may tinh bang
			height = 2 * Math.min(devWidth, devHeight) / 3;
			width = height + (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(50, context);
		} else {
			// Portrait phone: a square that is dpToPx(30) narrower than the screen.
			if(devWidth < devHeight) {
				width = devWidth - (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(30, context);
				height = width;
			} else {
				// Landscape phone: height is the screen height less dpToPx(60), and width is 6/5
				// of that. For example, with a 720 px high screen and dpToPx(60) returning 120,
				// height = 600 and width = 720.
				height = devHeight - (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(60, context);
				width = 6 * height / 5;
			}
		}
		
		// Read after the size branch but before buildLayout, which is the first place it is
		// needed.
		density = context.getResources().getDisplayMetrics().density;
		
		buildLayout();
		
		setContentView(rootLayout);
		// DialogKeyListener returns true for the back-key release, so back does not dismiss the
		// dialog. Together with the touch-outside setting below, the back icon (id 1) is the path
		// here that closes it.
		setOnKeyListener(new DialogKeyListener());
		setCanceledOnTouchOutside(false);
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Ids 1, 4 and 12 are set by hand in buildLayout. Ids 2, 3 and 5 belong to the field
		// icons, which have no listener and serve only as RIGHT_OF anchors.
		switch (v.getId()) {
			case 12: {//click link acc
				// Both values are trimmed, so leading or trailing spaces neither count toward the
				// length checks nor get sent.
				final String user = usernameField.getText().toString().trim();
				final String pass = passwordField.getText().toString().trim();
				String email = emailField.getText().toString().trim();
				// Device identifier sent as "deviceid" in the body.
				String devId = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.getUdid(context);
				// The checks run in order and stop at the first failure, so the user sees one
				// alert at a time. For example, a username "abc12" (5 chars) alerts with
				// idInvalidMsg1 and the password is never checked.
				boolean valid = true;
				// validate username
				if (user.length() < 6) {
					valid = false;
					gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleAlert, gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.idInvalidMsg1);
				}
				if (valid) {
					// validate password
					if (pass.length() < 6) {
						valid = false;
						gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleAlert, gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.passwordInvalidMsg1);
					}
					if (valid) {
						// validate email
						if (email.length() == 0) {
							valid = false;
							gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.popupTitleAlert, gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.emailInvalidMsg1);
						}
						if (valid) {
							// Created before the request so the response can be routed back to
							// this dialog along with the username that was submitted.
							LinkAccountCallback preLinkRe = new LinkAccountCallback(this, user);
							try {
								// Any exception from put is swallowed, so the request is still
								// sent with whichever keys were added before the failure.
								JSONObject jsobj = new JSONObject();
								try {
									jsobj.put("accesstoken", gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.accessToken);
									jsobj.put("userid", gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.userId);
									jsobj.put("username", user);
									jsobj.put("password", pass);
									jsobj.put("email", email);
									jsobj.put("deviceid", devId);
									jsobj.put("device", gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.deviceName() );
								} catch (Exception ex) {
								
								}
								// The JSON text becomes the request body; the values below become
								// headers.
								String param = jsobj.toString();
								String appkey = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.clientId;
								String timestamp = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.currentTimestamp();
								// The access token is reused under the name imei, both in the
								// signature input and as a header value.
								String imei = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.accessToken;
								// The signature input joins five parts with no separators, in this
								// order: client id, timestamp, token, literal, client key.
								// Changing the order or any part changes the md5 digest.
								String signdata = appkey + timestamp +
										imei + "SIGN_SECRET_PLACEHOLDER" + gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.clientKey;
								// Hex MD5 of signdata, sent as the sign header next to the same
								// appkey and timestamp it was computed from.
								String sign = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.md5Hex(signdata);
								// The language setting is sent in the header slot named data.
								String data = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.language;
								gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask prelink = new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(preLinkRe);
								// Headers are set before enqueue so they are part of the request.
								prelink.setHeaderValues(appkey, timestamp, sign, data, imei);
								prelink.enqueue(0, "https://api.gameportal.example/account/linkaccount", param);
							} catch (Exception ex) {
								// A failure in building or queuing the request is only printed; no
								// alert is shown and the dialog stays open.
								ex.printStackTrace();
							}
						}
					}
				}
				break;
			}
			case 1://click back
				// The replacement dialog gets the same callback, so the listener is carried
				// through the dialog switch.
				gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.CountdownDialog newdia = new gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.CountdownDialog(context, callback);
				newdia.show();
				// The new dialog is shown before this one is dismissed, so a dialog is always on
				// screen during the swap.
				this.dismiss();
				break;
			case 4:
				// Flipping the selected state first means the check below reads the new state.
				passwordToggle.setSelected(!passwordToggle.isSelected());
				// When the toggle is not selected the field uses 129, the same value as the flags
				// set in buildLayout; when it is selected the field uses 145.
				passwordField.setInputType(!passwordToggle.isSelected() ? 129 : 145);
				// Puts the cursor back at the end of the text after the input type changes.
				passwordField.setSelection(passwordField.getText().length());
				break;
		}
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Focus is captured before dispatch, so the keyboard logic runs only when a text field
		// already had focus as the touch arrived.
		View v = getCurrentFocus();
		// The touch is delivered normally first, and its result is returned unchanged whatever the
		// keyboard handling does.
		boolean ret = super.dispatchTouchEvent(ev);
		if (v instanceof EditText) {
			// Focus is read again after dispatch, so the bounds test uses whichever view holds
			// focus now.
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts the screen tap point into the coordinate space of the field's parent, the
			// same space as getLeft/getTop. For example, a field with left 20 at screen x 100 and
			// a tap at raw x 50 gives x = 50 + 20 - 100 = -30, which is left of the field.
			float x = ev.getRawX() + w.getLeft() - scrcoords[0];
			float y = ev.getRawY() + w.getTop() - scrcoords[1];
			
			// Only a finger lift outside the field hides the keyboard; taps inside it, or drags
			// still in progress, leave the keyboard up.
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
				InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}
		return ret;
	}
	
	/**
	 * Returns _sz scaled by density bucket: x0.4 at 4 and above, x0.6 from 3 to below 4, x1.0 from
	 * 2 to below 3, x1.15 from 1.5 to below 2, and x1.35 from 1 to below 1.5. Densities below 1
	 * return _sz unchanged. For example, at density 3.5, 0.15 becomes 0.09.
	 */
	public final double scaleByDensity(double _sz) {
		if(density >= 4)//640
			return 0.4 * _sz;
		if(density >= 3 && density < 4)
			return 0.6 * _sz;
		if(density >= 2)
			return _sz;//320
		if(density >= 1.5 && density < 2)
			return 1.15 * _sz;
		if(density >= 1 && density < 1.5)
			return 1.35 * _sz;//160

		return _sz;
	}
	
	/**
	 * Every image is tried first as a class resource, then as an asset, then as a drawable
	 * resource. Paths without a leading slash resolve against this class's package, and
	 * "/icons/..." paths resolve from the root. A missing asset gives null and the drawable is
	 * used; an IOException in reading an asset skips the rest of the build.
	 */
	public void buildLayout() {
		try {
			// rootLayout is assigned before any asset read, so even if an IOException cuts the
			// build short, setContentView still receives a non-null view.
			rootLayout = new LinearLayout(context);
			
			LinearLayout.LayoutParams layoutParams;
			RelativeLayout.LayoutParams relParams;
			
			Bitmap bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_bg.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg);
			// The drawable built here is not kept; the root background comes from rootDraw below.
			new BitmapDrawable(context.getResources(), bitmap);

			// The same radius rounds the outer card here and the top corners of the header below,
			// so the two stay aligned.
			float cornerRadius = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(8, context);
			GradientDrawable rootDraw = new GradientDrawable();
			rootDraw.setShape(GradientDrawable.RECTANGLE);
			rootDraw.setCornerRadius(cornerRadius);
			rootDraw.setColor(Color.parseColor("#FFFFFF"));
			
			
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			// The card's size comes straight from the width and height computed in the
			// constructor.
			layoutParams = new LinearLayout.LayoutParams(width, height);
			rootLayout.setLayoutParams(layoutParams);
			rootLayout.setBackground(rootDraw);
			
			//back btn			
			bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("/icons/sdk_ic_back.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_back.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_back);
			Bitmap back_ic_bm = bitmap;
			
			//user icon
			
			bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("/icons/sdk_ic_user.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_user.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_user);
			Bitmap user_ic_bm = bitmap;

			
			//pass icon
			bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("/icons/sdk_ic_pass.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_pass.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_pass);
			Bitmap pass_ic_bm = bitmap;

			
			//emailicon
			bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_ic_email.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_email.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_email);
			Bitmap email_ic_bm = bitmap;

			
			//eye icon
			bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_ic_eye.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_eye.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_eye);
			Bitmap eye_ic_bm = bitmap;

			
			//eye focus icon
			
			bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_ic_eye_focus.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_eye_focus.png"));
			if( bitmap == null )
				bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_eye_focus);
			Bitmap eye_focus_ic_bm = bitmap;
			
			//child
			
			LinearLayout child = new LinearLayout(context);
			// The content column has the same size as the card and holds three rows: header
			// (height/6), fields (3.5 × titleH) and button area (1.5 × titleH). For height 800,
			// these come to 133, 465 and 199 px, which adds up to 797.
			layoutParams = new LinearLayout.LayoutParams(width, height);
			layoutParams.setMargins(0, 0, 0, 0);
			child.setLayoutParams(layoutParams);
			child.setOrientation(LinearLayout.VERTICAL);
			child.setGravity(Gravity.CENTER_HORIZONTAL);
			rootLayout.addView(child);
			{
				//title_layout
				int titleH = height/6;
				// pad is a fixed dp inset, used to make rows 2 * pad narrower than the card. pad2
				// = titleH/6 is a vertical gap that scales with the header, for example 22 px when
				// titleH is 133.
				int pad = (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(15, context);
				int pad2 = titleH/6;
				int radius = (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(6, context);
				
				// For titleH 133 at density 2, this gives 133 * 0.15 = 19.95 dp.
				textSize = (float) (titleH * scaleByDensity(0.15));
				
				GradientDrawable draw = new GradientDrawable();
				draw.setShape(GradientDrawable.RECTANGLE);
				// The first four values set the top-left and top-right radii and the last four set
				// the bottom corners to 0, so only the header's top matches the card's rounding.
				draw.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 });
				draw.setColor(Color.TRANSPARENT);
				
				RelativeLayout header = new RelativeLayout(context);
				relParams = new RelativeLayout.LayoutParams(width, titleH);
				relParams.setMargins(0, 0, 0, 0);
				header.setLayoutParams(relParams);
				header.setBackground(draw);
				child.addView(header);
				
				TextView title = new TextView(context);
				relParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				title.setLayoutParams(relParams);			
				title.setText(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.linkAccTitle);
				title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize+2);
				title.setTypeface(lightTypeface);
				title.setTextColor(Color.parseColor("#222222"));
				header.addView(title);
				
				ImageView backBtn = new ImageView(context);
				// Id 1 is what onClick uses to recognise the back action.
				backBtn.setId(1);
				relParams = new RelativeLayout.LayoutParams(titleH, titleH);
				relParams.addRule(RelativeLayout.CENTER_VERTICAL);
				relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				backBtn.setLayoutParams(relParams);
				// The square titleH button has padding of pad2 on the left and titleH/3 on the
				// other sides, so the centered icon sits close to the left edge.
				backBtn.setPadding(pad2, titleH/3, titleH/3, titleH/3);
				backBtn.setScaleType(ScaleType.CENTER);
				backBtn.setAdjustViewBounds(true);
				backBtn.setImageBitmap(back_ic_bm);
				backBtn.setBackgroundColor(Color.TRANSPARENT);
				backBtn.setOnClickListener(this);
				header.addView(backBtn);
				
				//------------------
				
				int h = (int)(3.5f*titleH);
				// h is split into four parts of h2 = h/4: a message line h2 - pad2 tall, then the
				// username, password and email rows, each h2 tall.
				LinearLayout accLink = new LinearLayout(context);
				layoutParams = new LinearLayout.LayoutParams(width, h);
				accLink.setLayoutParams(layoutParams);
				accLink.setOrientation(LinearLayout.VERTICAL);
				accLink.setGravity(Gravity.CENTER_HORIZONTAL);
				child.addView(accLink);
				{
					int h2 = h/4;
					// load acclink msg
					TextView acceptMsg = new TextView(context);
					// The message and the three rows are 2 * pad narrower than the card, and the
					// parent's CENTER_HORIZONTAL gravity centers them.
					layoutParams = new LinearLayout.LayoutParams(width - 2 * pad, h2 - pad2);
					layoutParams.setMargins(0, 0, 0, 0);
					acceptMsg.setLayoutParams(layoutParams);
					acceptMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - 4);
					// The template's "@username" is replaced with the current user name, and the
					// result is rendered as HTML, so markup in the template is styled rather than
					// shown.
					acceptMsg.setText(Html.fromHtml(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.linkAccTempMsg6.replace("@username", AppUtils.getUserName())));
					acceptMsg.setTypeface(lightTypeface);
					acceptMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
					accLink.addView(acceptMsg);

					bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
					if( bitmap == null )
						bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_viewonly2.png"));
					if( bitmap == null )
						bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_viewonly2);
					// Each row decodes the background again and wraps it in a new BitmapDrawable,
					// so every row has its own drawable instance.
					Drawable drawable3 = new BitmapDrawable(context.getResources(), bitmap);


					// edit username
					RelativeLayout usernameLayout = new RelativeLayout(context);
					layoutParams = new LinearLayout.LayoutParams(width - 2 * pad, h2);
					layoutParams.setMargins(0, 0, 0, 0);
					usernameLayout.setPadding(pad/2, 0, pad/2, 0);
					usernameLayout.setLayoutParams(layoutParams);
					usernameLayout.setBackground(drawable3);
					accLink.addView(usernameLayout);

					ImageView usernameIc = new ImageView(context);
					// The id has to be set before usernameField's RIGHT_OF rule reads it through
					// getId().
					usernameIc.setId(2);
					relParams = new RelativeLayout.LayoutParams(h2/3, h2/3);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					relParams.setMargins(0, 0, 0, 0);
					usernameIc.setPadding(0,0,0,0);
					usernameIc.setLayoutParams(relParams);
					usernameIc.setImageBitmap(user_ic_bm);
					usernameLayout.addView(usernameIc);

					usernameField = new EditText(context);
					relParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					// MATCH_PARENT together with RIGHT_OF makes the field fill the row to the
					// right of the icon.
					relParams.addRule(RelativeLayout.RIGHT_OF, usernameIc.getId());
					relParams.setMargins(0, 0, 0, 0);
					usernameField.setLayoutParams(relParams);
					usernameField.setPadding(pad/3, 0, 0, 0);
					usernameField.setHint(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.linkAccNewAcc);
					usernameField.setHintTextColor(Color.parseColor("#77000000"));
					usernameField.setSingleLine(true);
					usernameField.setBackgroundColor(Color.TRANSPARENT);
					usernameField.setTextColor(Color.parseColor("#222222"));
					usernameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize-1);
					usernameField.setTypeface(regularTypeface);
					// NO_EXTRACT_UI keeps the keyboard from opening a full-screen editor in
					// landscape, so the dialog stays visible while typing; DONE labels the action
					// key.
					usernameField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
					usernameLayout.addView(usernameField);

					bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
					if( bitmap == null )
						bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_viewonly2.png"));
					if( bitmap == null )
						bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_viewonly2);
					Drawable drawable4 = new BitmapDrawable(context.getResources(), bitmap);


					// edit password
					RelativeLayout passwordLayout = new RelativeLayout(context);
					layoutParams = new LinearLayout.LayoutParams(width - 2 * pad, h2);
					layoutParams.setMargins(0, 0, 0, 0);
					passwordLayout.setPadding(pad/2, 0, pad/2, 0);
					passwordLayout.setLayoutParams(layoutParams);
					passwordLayout.setBackground(drawable4);
					accLink.addView(passwordLayout);

					ImageView passwordIc = new ImageView(context);
					passwordIc.setId(3);
					relParams = new RelativeLayout.LayoutParams(h2/3, h2/3);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					relParams.setMargins(0,0,0,0);
					passwordIc.setPadding(0,0,0,0);
					passwordIc.setLayoutParams(relParams);
					passwordIc.setImageBitmap(pass_ic_bm);
					passwordLayout.addView(passwordIc);

					// The toggle is created before passwordField so its id 4 exists for the
					// field's LEFT_OF rule.
					passwordToggle = new ImageView(context);
					passwordToggle.setId(4);
					relParams = new RelativeLayout.LayoutParams(h2 / 3, h2 / 3);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					relParams.setMargins(0, 0, 0, 0);
					passwordToggle.setPadding(0, 0, 0, 0);
					passwordToggle.setLayoutParams(relParams);
					// The toggle's image is a selector made from the plain and focus eye bitmaps,
					// and the selected state that onClick flips is applied to it.
					passwordToggle.setImageDrawable(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.buildSelectorDrawable(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.toDrawable(context, eye_ic_bm), gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.toDrawable(context, eye_focus_ic_bm)));
					passwordToggle.setOnClickListener(this);
					passwordLayout.addView(passwordToggle);

					passwordField = new EditText(context);
					relParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.RIGHT_OF, passwordIc.getId());
					// Anchored between the key icon and the eye, so long passwords never run under
					// the toggle.
					relParams.addRule(RelativeLayout.LEFT_OF, passwordToggle.getId());
					relParams.setMargins(0, 0, 0, 0);
					passwordField.setLayoutParams(relParams);
					passwordField.setPadding(pad / 3, 0, 0, 0);
					passwordField.setHint(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.linkAccPassword);
					passwordField.setHintTextColor(Color.parseColor("#77000000"));
					passwordField.setSingleLine(true);
					passwordField.setBackgroundColor(Color.TRANSPARENT);
					passwordField.setTextColor(Color.parseColor("#222222"));
					passwordField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize-1);
					passwordField.setTypeface(regularTypeface);
					// The starting masked type, paired with the toggle starting unselected, which
					// onClick maps to the same value 129.
					passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
					passwordLayout.addView(passwordField);


					bitmap = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
					if( bitmap == null )
						bitmap = BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_viewonly2.png"));
					if( bitmap == null )
						bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_viewonly2);
					Drawable drawable5 = new BitmapDrawable(context.getResources(), bitmap);


					// edit email
					RelativeLayout emailLayout = new RelativeLayout(context);
					layoutParams = new LinearLayout.LayoutParams(width - 2 * pad, h2);
					layoutParams.setMargins(0, 0, 0, 0);
					emailLayout.setPadding(pad/2, 0, pad/2, 0);
					emailLayout.setLayoutParams(layoutParams);
					emailLayout.setBackground(drawable5);
					accLink.addView(emailLayout);

					ImageView emailIc = new ImageView(context);
					// Id 5 anchors emailField's RIGHT_OF rule. This icon alone has a 3 px left
					// margin.
					emailIc.setId(5);
					relParams = new RelativeLayout.LayoutParams(h2/3, h2/3);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					relParams.setMargins(3,0,0,0);
					emailIc.setPadding(0,0,0,0);
					emailIc.setLayoutParams(relParams);
					emailIc.setImageBitmap(email_ic_bm);
					emailLayout.addView(emailIc);

					emailField = new EditText(context);
					relParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					relParams.addRule(RelativeLayout.RIGHT_OF, emailIc.getId());
					relParams.setMargins(0, 0, 0, 0);
					emailField.setLayoutParams(relParams);
					emailField.setPadding(pad/3, 0, 0, 0);
					emailField.setHint(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.linkAccEmail);
					emailField.setHintTextColor(Color.parseColor("#77000000"));
					emailField.setSingleLine(true);
					emailField.setBackgroundColor(Color.TRANSPARENT);
					emailField.setTextColor(Color.parseColor("#222222"));
					emailField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize-1);
					emailField.setTypeface(regularTypeface);
					emailField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
					emailLayout.addView(emailField);
				}
				//---------------
				int h3 = titleH - pad2;
				// The button row is 1.5 × titleH tall and top-aligned. The button is h3 = titleH -
				// pad2 tall with a top margin of pad2, for example 111 + 22 = 133 px of the 199 px
				// row when titleH is 133.
				LinearLayout btnLayout = new LinearLayout(context);
				layoutParams = new LinearLayout.LayoutParams(width, (int)(1.5f*titleH));
				layoutParams.setMargins(0, 0,0,0);
				btnLayout.setPadding(0, 0, 0, 0);
				btnLayout.setOrientation(LinearLayout.VERTICAL);
				btnLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				btnLayout.setLayoutParams(layoutParams);
				child.addView(btnLayout);
				{
					GradientDrawable draw3 = new GradientDrawable();
					draw3.setShape(GradientDrawable.RECTANGLE);
					draw3.setStroke(0, Color.parseColor("#77000000"));
					draw3.setCornerRadius(radius);
					draw3.setColor(Color.parseColor("#3196FE"));

					Button btn = new Button(context);
					// Id 12 routes this button's clicks to the validate-and-send case in onClick.
					btn.setId(12);
					layoutParams = new LinearLayout.LayoutParams(width - 2 * pad, h3);
					layoutParams.setMargins(0, pad2,0,0);
					btn.setPadding(0, pad2, 0, pad2);
					btn.setLayoutParams(layoutParams);
					// Both selector states use draw3, so pressing the button does not change its
					// background; only the text colour list below can change.
					btn.setBackground(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.buildSelectorDrawable(draw3, draw3));
					btn.setText(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.linkAccBtnLink);
					// Clearing the transformation method shows the label as given, rather than
					// through a Button's default transformation, which on many themes upper-cases
					// it.
					btn.setTransformationMethod(null);
					btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
					btn.setTypeface(semiboldTypeface);
					btn.setTextColor(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.createColorStateList(Color.WHITE, Color.DKGRAY));
					btn.setOnClickListener(this);
					btnLayout.addView(btn);
				}
			}
			
		} catch (IOException  e) {
			// Everything added before the failing read stays in rootLayout, so the dialog shows
			// whatever part of the layout was built.
			e.printStackTrace();
		}
	}
}
