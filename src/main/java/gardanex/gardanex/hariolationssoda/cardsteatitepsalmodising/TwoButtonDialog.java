/*
 * Builds a non-cancelable dialog entirely in code: a rounded white panel sized from the screen,
 * with two equal buttons stacked above a centered title. Both buttons forward the click to the
 * listener passed to the constructor and then close the dialog; the back key and touches outside
 * the panel do not close it. dispatchTouchEvent hides the soft keyboard when a touch ends outside
 * a focused EditText. DisplayInfo.screenWidth and screenHeight are read once at construction, so
 * they must already hold the screen size.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TwoButtonDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Receives the clicked Button from onClick for ids 2 and 3, and is called before dismiss.
	 */
	public View.OnClickListener listener;

	public LinearLayout rootLayout;

	/**
	 * Panel size in pixels, fixed in the constructor; button sizes and text size are derived from
	 * dialogHeight.
	 */
	public int dialogWidth, dialogHeight;
	public float density;

	public Context context;

	/**
	 * Title size in dip; both buttons use textSize minus 2.
	 */
	public float textSize;
	public Typeface lightTypeface, buttonTypeface;
	public TwoButtonDialog(Context context, String title, String button1Text, String button2Text, View.OnClickListener l) {
		super(context);

		this.context = context;
		this.listener = l;

		Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-MEDIUM.TTF");
		buttonTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SVN-Helvetica-Neue-Regular.ttf");
		lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-LIGHT.TTF");
		Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-SEMIBOLD.TTF");

		// Runs before setContentView, because Android rejects window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A white drawable with zero alpha makes the window background transparent, so only the
		// rounded rootLayout shows.
		ColorDrawable d = new ColorDrawable(Color.WHITE);
		d.setAlpha(0);
		getWindow().setBackgroundDrawable(d);

		// On a tablet, the height is a third of the shorter screen side and the width is twice
		// that; for example, 1200x1920 gives height 400 and width 800.
		if (gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.isTablet(this.context) )
		{
			dialogHeight = Math.min(gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenWidth, gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight);
			dialogHeight /= 3;
			dialogWidth = dialogHeight*2;
		}
		else
		{
			if (gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenWidth < gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight) {
				// On a portrait phone, the width is the screen width less dpToPx(30), and the
				// height is 0.55 of that width; for example, width 1080 with dpToPx(30) at 90
				// gives 990 wide and (int)(990*0.55) = 544 tall.
				dialogWidth = DisplayInfo.screenWidth - (int)(AppUtils.dpToPx(30, this.context));
				dialogHeight = (int) ((double) (dialogWidth) * 0.55);
			} else {
				// The height is half of DisplayInfo.screenHeight, and the width
				// is twice that, less dpToPx(30).
				dialogHeight = (int)((double)(gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight) * 0.5);
				// For example, screenHeight 1080 gives height 540; with dpToPx(30) at 90, the
				// width is 1080 - 90 = 990.
				dialogWidth = (int)(dialogHeight * 2) - (int)(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(30, this.context));
			}
		}

		// The display density selects the text-size multiplier below.
		density = this.context.getResources().getDisplayMetrics().density;

		try {
			rootLayout = new LinearLayout(this.context);
			float cornerRadius = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(8, this.context);
			GradientDrawable belDrawable = new GradientDrawable();
			belDrawable.setShape(GradientDrawable.RECTANGLE);
			belDrawable.setCornerRadius(cornerRadius);
			belDrawable.setColor(Color.WHITE);
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			// The root and topLayout both take the full panel size; topLayout's CENTER gravity
			// centers the buttons and title as a block.
			LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
			rootLayout.setLayoutParams(rootLayoutParams);
			rootLayout.setBackground(belDrawable);

			LinearLayout topLayout = new LinearLayout(this.context);
			LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
			topLayoutParams.setMargins(0, 0, 0, 0);
			topLayout.setLayoutParams(topLayoutParams);
			topLayout.setOrientation(LinearLayout.VERTICAL);
			topLayout.setGravity(Gravity.CENTER);

			rootLayout.addView(topLayout);

			// Everything is sized from a quarter of dialogHeight; for example, dialogHeight 544
			// gives buttonHeight 136, titleButtonSpace 17 and button height 119.
			int buttonHeight = dialogHeight / 4;
			int buttonSpace = (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(15, this.context);

			int titleButtonSpace = buttonHeight/8;

			// Text size is scaled down on dense screens and up on sparse ones
			textSize = (float)((double)buttonHeight*0.15);
			// For example, buttonHeight 136 at density 3.0 gives a title of 136*0.09 = 12.24 dip
			// and buttons of 10.24 dip; a density below 1.0 matches no branch and keeps the base
			// 0.15 factor.
			if (density >= 4.0) {
				textSize = (float)((double)buttonHeight*(0.15*0.4));
			}
			else if(density >= 3.0 && density < 4.0)
			{
				textSize = (float)((double)buttonHeight*(0.15*0.6));
			}
			else if(density >= 2.0 && density < 3.0)
			{
				// keeps the base size
			}
			else if(density >= 1.5 && density < 2.0)
			{
				textSize = (float)((double)buttonHeight*(0.15*1.15));
			}
			else if(density >= 1.0 && density < 1.5)
			{
				textSize = (float)((double)buttonHeight*(0.15*1.35));
			}

			LinearLayout titleButtonLayout = new LinearLayout(this.context);
			titleButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
			titleButtonLayout.setGravity(Gravity.CENTER);
			titleButtonLayout.setOrientation(LinearLayout.VERTICAL);

			topLayout.addView(titleButtonLayout);

			// Each button is narrower than the panel by four buttonSpace widths, and it is
			// centered by titleButtonLayout's gravity.
			int buttonWidth = dialogWidth - buttonSpace * 4;
			int buttonH = (buttonHeight -titleButtonSpace);

			int cornerRadiusButton = (int)gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx(6, this.context);

			GradientDrawable buttonDrawable = new GradientDrawable();
			buttonDrawable.setShape(GradientDrawable.RECTANGLE);
			buttonDrawable.setCornerRadius(cornerRadiusButton);
			buttonDrawable.setColor(Color.parseColor("#3196FE"));

			Button button1 = new Button(this.context);
			// Ids 2 and 3 are the cases onClick matches when it forwards a click to listener.
			button1.setId(2);

			LinearLayout.LayoutParams button1LayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonH);
			button1LayoutParams.setMargins(0, 0, 0, buttonSpace);
			button1.setLayoutParams(button1LayoutParams);

			button1.setBackground(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.buildSelectorDrawable(buttonDrawable, buttonDrawable));

			button1.setText(button1Text);
			// A null transformation shows the text exactly as given, rather than in a theme's
			// capitalised button style.
			button1.setTransformationMethod(null);
			button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize-2);
			button1.setTypeface(buttonTypeface);
			button1.setTextColor(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.createColorStateList(Color.WHITE, Color.RED));
			button1.setSelected(true);
			button1.setOnClickListener(this);

			titleButtonLayout.addView(button1);


			Button button2 = new Button(this.context);
			button2.setId(3);

			LinearLayout.LayoutParams button2LayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonH);
			button2LayoutParams.setMargins(0, 0, 0, buttonSpace);
			button2.setLayoutParams(button2LayoutParams);

			button2.setBackground(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.buildSelectorDrawable(buttonDrawable, buttonDrawable));

			button2.setText(button2Text);
			button2.setTransformationMethod(null);
			button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize-2);
			button2.setTypeface(buttonTypeface);
			button2.setTextColor(gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.createColorStateList(Color.WHITE, Color.RED));
			button2.setSelected(true);
			button2.setOnClickListener(this);

			titleButtonLayout.addView(button2);


			// The title appears below both buttons because it is added to titleButtonLayout after
			// them; its top margin is half a buttonSpace.
			RelativeLayout titleLayout = new RelativeLayout(this.context);

			RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleLayoutParams.setMargins(0, buttonSpace/2, 0, 0);

			titleLayout.setLayoutParams(titleLayoutParams);

			titleButtonLayout.addView(titleLayout);

			TextView titleTextView = new TextView(this.context);

			RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			titleTextView.setLayoutParams(titleViewLayoutParams);

			titleTextView.setText(title);

			titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			titleTextView.setTypeface(lightTypeface);
			titleTextView.setTextColor(Color.parseColor("#222222"));

			titleLayout.addView(titleTextView);

		} catch (Exception ex) {
		}

		setContentView(rootLayout);
		// BackKeyListener consumes the back key-up, and together with
		// setCanceledOnTouchOutside(false) this means only a button click closes the dialog.
		setOnKeyListener(new BackKeyListener());

		setCanceledOnTouchOutside(false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Focus is captured before dispatch, so the check uses the view that held focus when the
		// touch arrived; w is read again afterwards, because the touch may have moved focus.
		View v = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(ev);

		if (v instanceof EditText)

		{
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts raw screen coordinates into the focused view's parent frame so they can be
			// compared with getLeft, getRight, getTop and getBottom; for example, a view at screen
			// x 100 with left 20 turns raw x 50 into 50 + 20 - 100 = -30, which lies left of the
			// view.
			float x = ev.getRawX() + w.getLeft() - scrcoords[0];
			float y = ev.getRawY() + w.getTop() - scrcoords[1];

			if (ev.getAction() == MotionEvent.ACTION_UP
					&& (x < w.getLeft() || x >= w.getRight()
					|| y < w.getTop() || y > w.getBottom()))

			{
				// The keyboard is hidden only on ACTION_UP outside the field's bounds; a touch
				// inside the field leaves it open.
				InputMethodManager imm = (InputMethodManager)context.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
						.getWindowToken(), 0);
			}

		}
		// Returns the result from super unchanged, so hiding the keyboard never consumes the
		// event.
		return ret;
	}

	@Override
	public void onClick(View p)
	{
		// Ids 2 and 3 call listener first and then dismiss, so the listener runs while the dialog
		// is still showing.
		switch (p.getId())
		{
			case 1:
				dismiss();
				break;
			case 2:
			case 3:
			{
				listener.onClick(p);
				dismiss();
				break;
			}
			default:
				break;
		}
	}
}
