/*
 * Shows a full-screen dialog with a header bar, holding a close icon and a title, above a WebView
 * that has JavaScript enabled. Type 0 loads DisplayInfo.policyPage with the policy title, type 1
 * loads DisplayInfo.termsPage with the terms title, and any other type loads nothing and leaves
 * the title empty. The close icon is the only view wired to onClick, and it dismisses the dialog.
 * A hidden ProgressBar is stacked at the center of the page area. Layout sizes come from
 * DisplayInfo.screenWidth and screenHeight.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.sdk.R;

import java.io.IOException;
import java.io.InputStream;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

public class WebDialog extends Dialog implements android.view.View.OnClickListener{
	public Context context;
	
	public RelativeLayout root;
	/**
	 * Created and configured in the constructor; with type 0 or 1, a page is already loading when
	 * construction finishes.
	 */
	public WebView webView;
	public ProgressBar progressBar;
	
	public float textSize;
	public Typeface typeface;
	
	public WebDialog(Context context, int type) {
		super(context);
		
		this.context = context;
		
		Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
		Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Regular.ttf");
		typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Light.ttf");
		
		// The title text is 27 dip when isTablet returns true, else 23.
		textSize = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.isTablet(this.context) ? 27.0f : 23.0f;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// A transparent window background plus the translucent status flag let the white root
		// extend under the status bar.
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		try {
			float cornerRadius = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(0, this.context);
			GradientDrawable belDrawable = new GradientDrawable();
			belDrawable.setShape(GradientDrawable.RECTANGLE);
			belDrawable.setCornerRadius(cornerRadius);
			belDrawable.setColor(Color.WHITE);
			
			root = new RelativeLayout(this.context);
			
			RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
					gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenWidth, 
					gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight);
			root.setLayoutParams(rootLayoutParams);
			root.setBackground(belDrawable);
			
			int _dialogWidth = gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenWidth;
			int _dialogHeight = gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight;
			// The header is a tenth of the screen height; for example, 1920 gives 192 px, and the
			// close icon is a 192-px square inside it.
			int topLayoutHeight = (int)(_dialogHeight) / 10;
			int buttonSpace = topLayoutHeight/8;
			
			RelativeLayout topLayout = new RelativeLayout(this.context);
			// Id 2 lets the WebView's BELOW rule anchor to the header; the close icon takes id 1,
			// which onClick matches.
			topLayout.setId(2);
			
			RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(_dialogWidth, topLayoutHeight);
			topLayoutParams.setMargins(0, 0, 0, 0);
			topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			topLayout.setBackgroundColor(Color.parseColor("#3196FE"));
			topLayout.setLayoutParams(topLayoutParams);
			
			root.addView(topLayout);
			
			TextView titleTextView = new TextView(this.context);
			
			RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			titleTextView.setLayoutParams(titleViewLayoutParams);
			
			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			titleTextView.setTypeface(typeface);
			titleTextView.setTextColor(Color.parseColor("#FFFFFF"));
			
			topLayout.addView(titleTextView);
			
			// Close icon: class resources first, then assets, then the drawable resource
			InputStream is = getClass().getResourceAsStream("icons/sdk_ic_close.png");
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			
			// decodeStream returns null for a null stream or undecodable data, which moves the
			// lookup on to the next source.
			if (bitmap == null)
			{
				is = AppUtils.openAsset(getContext().getAssets(), "sdk_ic_close.png");
				bitmap = BitmapFactory.decodeStream(is);
			}
			
			if (bitmap == null)
			{
				bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_close);
			}
			
			ImageView button = new ImageView(this.context);
			button.setId(1);
			RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(topLayoutHeight, topLayoutHeight);
			buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			button.setLayoutParams(buttonLayoutParams);
			
			// The left padding is a sixth of the header height and the other sides a third; for
			// example, a header of 192 gives 32 on the left and 64 elsewhere, leaving a 96x64 area
			// in which CENTER draws the image unscaled.
			button.setPadding(topLayoutHeight/6, topLayoutHeight/3, topLayoutHeight/3, topLayoutHeight/3);
			button.setScaleType(ImageView.ScaleType.CENTER);
			button.setAdjustViewBounds(true);
			button.setImageBitmap(bitmap);
			button.setBackgroundColor(0);
			button.setOnClickListener(this);
			topLayout.addView(button);
			
			progressBar = new ProgressBar(this.context);
			
			RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(progressBarLayoutParams);
			// Starts hidden; it is added after the WebView, so it draws on top of the page
			// whenever it is made visible.
			progressBar.setVisibility(View.GONE);
			
			webView = new WebView(this.context);
			
			RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// MATCH_PARENT combined with BELOW makes the WebView fill root from the header's
			// bottom edge down.
			webViewLayoutParams.addRule(RelativeLayout.BELOW, topLayout.getId());
			
			webView.setLayoutParams(webViewLayoutParams);
			webView.setBackgroundColor(Color.WHITE);
			// Uses the system http.agent property as the user agent instead of the WebView's own
			// default string.
			webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
			webView.getSettings().setJavaScriptEnabled(true);
			root.addView(webView);
			
			root.addView(progressBar);
			
			// Any type other than 0 or 1 leaves the WebView blank and the title text empty.
			if (type == 0) {
				webView.loadUrl(gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.policyPage);
				titleTextView.setText(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.supportTitlePolicy);
			}
			else if (type == 1) {
				webView.loadUrl(gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.termsPage);
				titleTextView.setText(gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings.supportTitleTerms);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		setContentView(root);
		
		// Set after setContentView to stretch the window to the full screen; a dimAmount of 0
		// removes the dimming behind the dialog.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.0f;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// Only the close icon (id 1) registers this listener, so any other id falls to the default
		// case and does nothing.
		switch (v.getId())
		{
			case 1:
				dismiss();
				break;
			default:
				break;
		}
	}
}
