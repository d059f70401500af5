/*
 * Builds and runs a welcome dialog: the constructor sizes a white rounded card from the screen and
 * fills it with a greeting for AppUtils.userName, the last-login text, a continue button and a
 * footer with a logout button, plus a link-account button for guests. It then starts a
 * ResendCountdown timer. onClick tells the buttons apart by the ids set in the constructor: 6
 * continues through LoginSuccessTask, 8 logs out and reopens login, and 9 opens LinkAccountDialog.
 * Each of these cancels the shared countDownTimer first. Neither the back key nor a touch outside
 * the card closes the dialog.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import gardanex.gardanex.hariolationssoda.GameSdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.IOException;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;

/**
 * Acts as its own click listener, so all three buttons share one onClick and are told apart only
 * by their setId values; ids 1, 4 and 5 serve as anchors for RelativeLayout rules, and onClick
 * ignores every id except 6, 8 and 9.
 */
public class CountdownDialog extends Dialog implements android.view.View.OnClickListener {
    public Context                                           context;
    public int                                               width;
    public int                                               height;
    public float                                             density;
    /**
     * Not called in this class; it is handed unchanged to showLogin or LinkAccountDialog, so
     * whichever screen follows reports to the same listener.
     */
    public GameSdk.LoginListener                                callback;
    /**
     * Stays null if an IOException stops the layout before the timer is created, which is why
     * every onClick branch checks it before cancelling.
     */
    public android.os.CountDownTimer                         countDownTimer      = null;
    public android.widget.LinearLayout                       rootLayout;
    /**
     * A value in dp derived from the band height; every text size in the dialog is this value or
     * this value minus 1 or 2.
     */
    public float                                             baseTextSize;
    /**
     * Given no text in this class; it is a public field so that other code can fill it after
     * construction.
     */
    public android.widget.TextView                           bottomText          = null;
    public android.widget.TextView                           timeText            = null;
    public android.graphics.Typeface                         lightTypeface;
    public android.graphics.Typeface                         semiboldTypeface;

    /**
     * All layout work happens here, so the dialog is ready for show() once built; the context must
     * be an Activity, because the continue branch of onClick casts it to one.
     */
    public CountdownDialog(Context context, GameSdk.LoginListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        android.graphics.Typeface.createFromAsset(this.context.getAssets(), "fonts/SFUITEXT-MEDIUM.TTF");
        android.graphics.Typeface.createFromAsset(this.context.getAssets(), "fonts/SVN-Helvetica-Neue-Regular.ttf");
        this.lightTypeface = android.graphics.Typeface.createFromAsset(this.context.getAssets(), "fonts/SFUITEXT-LIGHT.TTF");
        this.semiboldTypeface = android.graphics.Typeface.createFromAsset(this.context.getAssets(), "fonts/SFUITEXT-SEMIBOLD.TTF");
        // A window feature must be requested before setContentView, which runs at the end of this
        // constructor.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int _screenWidth = DisplayInfo.screenWidth;
        int _screenHeight = DisplayInfo.screenHeight;
        // Card size comes from the screen size in DisplayInfo: tablets get a fixed size, and
        // phones keep a 4:3 shape in portrait or a 5:4 shape in landscape.
        if (AppUtils.isTablet(this.context)) {
            // For a 1200 x 1920 tablet, min is 1200 and height is 800; width is 800 plus 50 dp
            // converted to pixels.
            this.height = Math.min(_screenWidth, _screenHeight) * 2 / 3;
            this.width  = this.height + (int) AppUtils.dpToPx(50, this.context);
        } else if (_screenWidth < _screenHeight) {
            // For a 1080-wide portrait phone where 30 dp is 90 px, width is 990 and height is
            // (int) 742.5 = 742.
            this.width  = _screenWidth - (int) AppUtils.dpToPx(30, this.context);
            this.height = (int) (this.width * 0.75);
        } else {
            // In landscape the height loses 80 dp and the width is 1.25 times the height, so the
            // card is wider than it is tall.
            this.height = _screenHeight - (int) AppUtils.dpToPx(80, this.context);
            this.width  = (int) (this.height * 1.25);
        }
        // Used only to choose the text scale below.
        this.density = this.context.getResources().getDisplayMetrics().density;
        // The checked IOException can only come from the AppUtils.openAsset calls; if one throws,
        // the rest of the views and the timer are skipped, but setContentView below still shows
        // the partly filled rootLayout.
        try {
            this.rootLayout = new android.widget.LinearLayout(this.context);
            float _rectConnerSize = AppUtils.dpToPx(8, this.context);
            android.graphics.drawable.GradientDrawable grd = new android.graphics.drawable.GradientDrawable();
            grd.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
            grd.setCornerRadius((float) _rectConnerSize);
            grd.setColor(android.graphics.Color.WHITE);
            this.rootLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
            this.rootLayout.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            android.widget.LinearLayout.LayoutParams llp = new android.widget.LinearLayout.LayoutParams(this.width, this.height);
            this.rootLayout.setLayoutParams(llp);
            this.rootLayout.setBackground(grd);
            // The inner column has the same size as the card and stacks the header, center and
            // footer bands in that order.
            android.widget.LinearLayout container = new android.widget.LinearLayout(this.context);
            llp = new android.widget.LinearLayout.LayoutParams(this.width, this.height);
            llp.setMargins(0, 0, 0, 0);
            container.setLayoutParams(llp);
            container.setOrientation(android.widget.LinearLayout.VERTICAL);
            container.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            this.rootLayout.addView(container);
            // One sixth of the card height is the unit for every band and control: with height 742
            // it is 123, giving a 123 px header, a (int) 430.5 = 430 px center and a (int) 135.3 =
            // 135 px footer.
            int headerFooterHeight = (int) (this.height / 6);
            int padding_dis = (int) AppUtils.dpToPx(15, this.context);
            // Used only to shorten the continue button: 123 / 8 = 15.
            int margin_dis  = headerFooterHeight / 8;
            int rectConnerSize = (int) AppUtils.dpToPx(6, this.context);
            // Scale the base text size by the screen density
            double density = this.density;
            // The sizes below are set in dp, which Android scales by density again, so the factor
            // shrinks as density grows: at density 3 a 123 px unit gives 123 * 0.096 = 11.8 dp,
            // about 35 px on screen.
            if (density >= 4.0) {
                this.baseTextSize = (float) ((double) headerFooterHeight * (0.16 * 0.40));
            } else if (density >= 3.0 && density < 4.0) {
                this.baseTextSize = (float) ((double) headerFooterHeight * (0.16 * 0.60));
            } else if (density >= 2.0) {
                this.baseTextSize = (float) ((double) headerFooterHeight * 0.16);
            } else if (density >= 1.5 && density < 2.0) {
                this.baseTextSize = (float) ((double) headerFooterHeight * (0.16 * 1.15));
            } else if (density >= 1.0 && density < 1.5) {
                this.baseTextSize = (float) ((double) headerFooterHeight * (0.16 * 1.35));
            } else {
                this.baseTextSize = (float) ((double) headerFooterHeight * 0.16);
            }
            // Each image is looked up in the class resources, then in the assets, then in the packaged drawables
            android.graphics.Bitmap bitmap;
            // Without a leading slash, the lookup resolves relative to this class's package.
            bitmap = android.graphics.BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_header.png"));
            if (bitmap == null) {
                // Reached only when the class resource decodes to null. A missing asset gives null,
                // and the drawable below is used.
                bitmap = android.graphics.BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_header.png"));
            }
            // The last fallback is the drawable packaged in com.vallenix.sdk.R.
            bitmap = (bitmap != null ? bitmap : android.graphics.BitmapFactory.decodeResource(this.getContext().getResources(), com.vallenix.sdk.R.drawable.sdk_bg_header));
            new android.graphics.drawable.BitmapDrawable(this.context.getResources(), bitmap);
            // The header band holds no children; it serves only as a spacer one unit high.
            android.widget.RelativeLayout container_header = new android.widget.RelativeLayout(this.context);
            container_header.setLayoutParams(new android.widget.LinearLayout.LayoutParams(this.width, headerFooterHeight));
            container.addView(container_header);
            bitmap = android.graphics.BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_center.png"));
            if (bitmap == null) {
                bitmap = android.graphics.BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_center.png"));
            }
            bitmap = (bitmap != null ? bitmap : android.graphics.BitmapFactory.decodeResource(this.getContext().getResources(), com.vallenix.sdk.R.drawable.sdk_bg_center));
            new android.graphics.drawable.BitmapDrawable(this.context.getResources(), bitmap);
            android.widget.RelativeLayout container_center = new android.widget.RelativeLayout(this.context);
            container_center.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(this.width, (int) (headerFooterHeight * 3.5)));
            container.addView(container_center);
            // Height of the top part of the center band: 1.75 units, so (int) 215.25 = 215 for a
            // 123 px unit.
            int _reearli = (int) (headerFooterHeight * 1.75);
            android.widget.RelativeLayout _view118 = new android.widget.RelativeLayout(this.context);
            // Id 1 lets the button area below be placed with a BELOW rule that points to this
            // view.
            _view118.setId(1);
            android.widget.RelativeLayout.LayoutParams _rlp118 = new android.widget.RelativeLayout.LayoutParams(this.width, _reearli);
            _rlp118.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            _rlp118.setMargins(0, 0, 0, 0);
            _view118.setPadding(padding_dis, 0, padding_dis, 0);
            _view118.setLayoutParams(_rlp118);
            container_center.addView(_view118);
            bitmap = android.graphics.BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly.png"));
            if (bitmap == null) {
                bitmap = android.graphics.BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_viewonly.png"));
            }
            bitmap = (bitmap != null ? bitmap : android.graphics.BitmapFactory.decodeResource(this.getContext().getResources(), com.vallenix.sdk.R.drawable.sdk_bg_viewonly));
            android.graphics.drawable.BitmapDrawable _view120BG = new android.graphics.drawable.BitmapDrawable(this.context.getResources(), bitmap);
            // The greeting panel is 1.75 units minus half a unit, each rounded down: 215 - 61 =
            // 154 for a 123 px unit.
            int _360parent = _reearli - (int) ((double)headerFooterHeight * 0.5);
            android.widget.LinearLayout _view119 = new android.widget.LinearLayout(this.context);
            _view119.setId(2);
            // The panel spans the card width less the padding on both sides and is centered
            // horizontally, so it lines up with the padding of its parent.
            android.widget.RelativeLayout.LayoutParams _rlp119 = new android.widget.RelativeLayout.LayoutParams(this.width - padding_dis * 2, _360parent);
            _rlp119.addRule(RelativeLayout.CENTER_HORIZONTAL);
            _rlp119.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            _rlp119.setMargins(0, 0, 0, 0);
            _view119.setPadding(padding_dis / 2, 0, padding_dis / 2, 0);
            _view119.setLayoutParams(_rlp119);
            _view119.setBackground(_view120BG);
            _view119.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
            _view119.setOrientation(android.widget.LinearLayout.VERTICAL);
            _view118.addView(_view119);
            android.widget.TextView _view120_1 = new android.widget.TextView(this.context);
            _view120_1.setId(3);
            android.widget.LinearLayout.LayoutParams _llp120_1 = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            _llp120_1.setMargins(0, 0, 0, 0);
            _view120_1.setPadding(padding_dis / 2, 0, padding_dis / 2, 0);
            _view120_1.setLayoutParams(_llp120_1);
            _view120_1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, this.baseTextSize - 1.0F);
            _view120_1.setTypeface(this.semiboldTypeface);
            _view120_1.setTextColor(android.graphics.Color.parseColor("#222222"));
            // The localized template carries an @username placeholder that is replaced with the
            // stored user name; if the placeholder is absent, the template is shown as it is.
            _view120_1.setText(LanguageStrings.welcomeId.replace("@username", AppUtils.userName));
            // Long names are cut to one line and end in an ellipsis instead of pushing the time
            // row out of the panel.
            _view120_1.setMaxLines(1);
            _view120_1.setEllipsize(android.text.TextUtils.TruncateAt.END);
            _view119.addView(_view120_1);
            android.widget.RelativeLayout _view122 = new android.widget.RelativeLayout(this.context);
            android.widget.LinearLayout.LayoutParams _rlp122 = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            _view122.setPadding(padding_dis / 2, 0, padding_dis / 2, 0);
            _view122.setLayoutParams(_rlp122);
            _view119.addView(_view122);
            // The leading slash makes this lookup start at the classpath root, while the other
            // images are looked up relative to this class's package.
            bitmap = android.graphics.BitmapFactory.decodeStream(this.getClass().getResourceAsStream("/icons/sdk_ic_clock.png"));
            if (bitmap == null) {
                bitmap = android.graphics.BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_ic_clock.png"));
            }
            bitmap = (bitmap != null ? bitmap : android.graphics.BitmapFactory.decodeResource(this.getContext().getResources(), com.vallenix.sdk.R.drawable.sdk_ic_clock));
            android.widget.ImageView _view123 = new android.widget.ImageView(this.context);
            _view123.setId(4);
            // The clock icon is a square a quarter of the panel height: 154 / 4 = 38 px.
            android.widget.RelativeLayout.LayoutParams _rlp123 = new android.widget.RelativeLayout.LayoutParams(_360parent / 4, _360parent / 4);
            _rlp123.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
            _rlp123.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT);
            _rlp123.setMargins(0, 0, padding_dis / 4, 0);
            _view123.setPadding(0, 0, 0, 0);
            _view123.setLayoutParams(_rlp123);
            _view123.setImageBitmap(bitmap);
            _view122.addView(_view123);
            this.timeText = new android.widget.TextView(this.context);
            this.timeText.setId(5);
            android.widget.RelativeLayout.LayoutParams _rlp_123_1 = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
            _rlp_123_1.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
            // This RIGHT_OF rule depends on the icon having id 4, so the time text always sits
            // just after the clock.
            _rlp_123_1.addRule(android.widget.RelativeLayout.RIGHT_OF, _view123.getId());
            _rlp_123_1.setMargins(0, 0, 0, 0);
            this.timeText.setPadding(0, 0, 0, 0);
            this.timeText.setLayoutParams(_rlp_123_1);
            this.timeText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, this.baseTextSize - 2.0F);
            this.timeText.setTypeface(this.lightTypeface);
            this.timeText.setTextColor(android.graphics.Color.parseColor("#7a7a78"));
            // The last-login text is read once, during construction; the view is kept in a field
            // so its text can be replaced later.
            this.timeText.setText(AppUtils.lastLoginMessage);
            _view122.addView(this.timeText);
            android.widget.RelativeLayout _view121 = new android.widget.RelativeLayout(this.context);
            android.widget.RelativeLayout.LayoutParams _rlp121 = new android.widget.RelativeLayout.LayoutParams(this.width, (int) (headerFooterHeight * 2.15));
            // Places the button area under the view with id 1.
            _rlp121.addRule(RelativeLayout.BELOW, _view118.getId());
            _rlp121.setMargins(0, 0, 0, 0);
            _view118.setPadding(0, 0, 0, 0);
            _view121.setLayoutParams(_rlp121);
            container_center.addView(_view121);
            int _17parent = this.width - padding_dis * 2;
            // The continue button height is one unit less half the margin: 123 - 15 / 2 = 123 - 7
            // = 116 px.
            int _64parent = headerFooterHeight - margin_dis / 2;
            android.graphics.drawable.GradientDrawable buttonNormal = new android.graphics.drawable.GradientDrawable();
            buttonNormal.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
            buttonNormal.setCornerRadius((float) rectConnerSize);
            buttonNormal.setColor(android.graphics.Color.parseColor("#3196FE"));
            Button _view124 = new Button(this.context);
            _view124.setId(6);
            android.widget.RelativeLayout.LayoutParams _rlp124 = new android.widget.RelativeLayout.LayoutParams(_17parent, _64parent);
            _rlp124.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
            _rlp124.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
            _rlp124.setMargins(0, 0, 0, 0);
            _view124.setPadding(0, 0, 0, 0);
            _view124.setLayoutParams(_rlp124);
            // The same blue rounded rectangle is passed for both selector states, so the button
            // looks the same in each.
            _view124.setBackground(AppUtils.buildSelectorDrawable(buttonNormal, buttonNormal));
            _view124.setText(LanguageStrings.welcomeBtnNext);
            _view124.setTransformationMethod(null); // to remove case's character for the button
            _view124.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, this.baseTextSize);
            _view124.setTypeface(this.semiboldTypeface);
            _view124.setTextColor(AppUtils.createColorStateList(android.graphics.Color.WHITE,android.graphics.Color.RED));
            _view124.setSelected(true);
            // Id 6 routes taps from this button to the continue branch of onClick.
            _view124.setOnClickListener(this);
            _view121.addView(_view124);
            this.bottomText = new android.widget.TextView(this.context);
            this.bottomText.setId(7);
            android.widget.RelativeLayout.LayoutParams _rlp_124_1 = new android.widget.RelativeLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            _rlp_124_1.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
            // Pins the bottom text to the bottom edge of the button area, below the continue
            // button, which is aligned to the top.
            _rlp_124_1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
            _rlp_124_1.setMargins(0, 0, 0, 0);
            this.bottomText.setPadding(0, 0, 0, 0);
            this.bottomText.setLayoutParams(_rlp_124_1);
            this.bottomText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, this.baseTextSize - 1.0F);
            this.bottomText.setTypeface(this.lightTypeface);
            this.bottomText.setTextColor(android.graphics.Color.parseColor("#7a7a78"));
            _view121.addView(this.bottomText);
            bitmap = android.graphics.BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_footer.png"));
            if (bitmap == null) {
                bitmap = android.graphics.BitmapFactory.decodeStream(AppUtils.openAsset(this.getContext().getAssets(), "sdk_bg_footer.png"));
            }
            bitmap = (bitmap != null ? bitmap : android.graphics.BitmapFactory.decodeResource(this.getContext().getResources(), com.vallenix.sdk.R.drawable.sdk_bg_footer));
            new android.graphics.drawable.BitmapDrawable(this.context.getResources(), bitmap);
            android.widget.RelativeLayout container_foot = new android.widget.RelativeLayout(this.context);
            // The footer is 1.1 units high: (int) 135.3 = 135 px for a 123 px unit.
            android.widget.RelativeLayout.LayoutParams _rlp_foot = new android.widget.RelativeLayout.LayoutParams(this.width, (int)((double)headerFooterHeight * 1.10));
            _rlp_foot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container_foot.setLayoutParams(_rlp_foot);
            container.addView(container_foot);
            // Each footer button starts at the full inner width; for guests it is halved so the
            // two buttons share the footer.
            int _60parent = this.width - padding_dis * 2;
            // Only guests get the link-account button (id 9), placed in the right half of the
            // footer.
            if (DisplayInfo.isGuest) {
                _60parent /= 2;
                Button _btn130 = new Button(this.context);
                _btn130.setId(9);
                android.widget.RelativeLayout.LayoutParams _rlp130 = new android.widget.RelativeLayout.LayoutParams(_60parent, headerFooterHeight);
                _rlp130.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                _rlp130.addRule(RelativeLayout.CENTER_VERTICAL);
                _rlp130.setMargins(0, 0, 0, 0);
                _btn130.setPadding(0, 0, 0, 0);
                _btn130.setLayoutParams(_rlp130);
                _btn130.setText(LanguageStrings.welcomeBtnLink);
                _btn130.setTransformationMethod(null); // to remove case's character for the button
                _btn130.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, this.baseTextSize);
                _btn130.setTypeface(this.semiboldTypeface);
                _btn130.setTextColor(AppUtils.createColorStateList(android.graphics.Color.parseColor("#222222"),android.graphics.Color.RED));
                _btn130.setBackgroundColor(Color.TRANSPARENT);
                _btn130.setSelected(true);
                _btn130.setOnClickListener(this);
                container_foot.addView(_btn130);
            }
            Button _btn129 = new Button(this.context);
            _btn129.setId(8);
            android.widget.RelativeLayout.LayoutParams _rlp129 = new android.widget.RelativeLayout.LayoutParams(_60parent, headerFooterHeight);
            // For guests the logout button takes the left half; otherwise it is centered and uses
            // the full inner width.
            if (DisplayInfo.isGuest) {
                _rlp129.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                _rlp129.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                _rlp129.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            _rlp129.setMargins(0, 0, 0, 0);
            _btn129.setPadding(0, 0, 0, 0);
            _btn129.setLayoutParams(_rlp129);
            _btn129.setText(LanguageStrings.welcomeBtnLogout);
            _btn129.setTransformationMethod(null); // to remove case's character for the button
            _btn129.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, this.baseTextSize);
            _btn129.setTypeface(this.semiboldTypeface);
            _btn129.setTextColor(AppUtils.createColorStateList(android.graphics.Color.parseColor("#3196FE"),android.graphics.Color.RED));
            _btn129.setBackgroundColor(Color.TRANSPARENT);
            _btn129.setSelected(true);
            _btn129.setOnClickListener(this);
            container_foot.addView(_btn129);
            // The timer is created and started only after every view exists, and it is given this
            // dialog; creating it here means onClick can only cancel it if construction got this
            // far.
            countDownTimer = new ResendCountdown(this, 5000, 1000);
            countDownTimer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the dialog always gets a content view, even if an image failed
        // to load.
        this.setContentView(this.rootLayout);

        // Swallow the back key so the dialog can only be closed through its buttons
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dialog reacts to the back key on key-up, so consuming only the up event is
                // enough to stop it from being cancelled; the down event returns false and passes
                // on.
                if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                return false;
            }
        });
        // Together with the key listener, this leaves the buttons as the only way out of the
        // dialog that this class provides.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Ids must match those set in the constructor; a tap on any other view falls through with
        // no effect.
        switch (v.getId()) {
            // Continue: stops the timer so it cannot act after the user has chosen, then hands
            // this dialog to LoginSuccessTask without dismissing it here.
            case 6: {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                ((android.app.Activity) context).runOnUiThread(new LoginSuccessTask(this));
                break;
            }
            case 8: {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Logs out first, then opens the login screen with the same callback, and only
                // then dismisses this dialog, so the new screen is already requested when this one
                // closes.
                GameSdk.instance.logout(null);
                GameSdk.instance.showLogin(context, callback);
                this.dismiss();
                break;
            }
            case 9: {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                (new LinkAccountDialog(context, callback)).show();
                this.dismiss();
                break;
            }
        }
    }
}
