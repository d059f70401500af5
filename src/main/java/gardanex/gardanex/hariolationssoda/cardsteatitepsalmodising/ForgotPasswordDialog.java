/*
 * Builds a fixed-size forgot-password popup in code and, on submit, posts the typed username as a
 * signed JSON request. The constructor takes the dialog size from DisplayInfo and splits its
 * height into a header band and two bands one and a half times as tall. It loads each image
 * through the same three-step lookup, then sets the key and touch-outside rules. onClick serves
 * both the back icon and the send button, telling them apart by the view ids set during
 * construction. dispatchTouchEvent hides the soft keyboard when a tap lands outside the focused
 * field.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import static gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.createColorStateList;
import static gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.dpToPx;
import static gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.isTablet;
import static gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.openAsset;
import static gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.buildSelectorDrawable;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.sdk.R;

import java.io.IOException;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

import org.json.JSONObject;

/**
 * Forgot-password dialog built entirely in code. It has a header with a back icon, a username
 * field and a submit button, all sized from the screen dimensions held in DisplayInfo.
 */
public class ForgotPasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept after construction because onClick needs it to build AuthDialog and read the device id,
     * and dispatchTouchEvent needs it to reach the input method service.
     */
    public Context context;
    /**
     * This dialog never calls the listener itself; it is only handed on to AuthDialog when the
     * back icon is pressed.
     */
    public gardanex.gardanex.hariolationssoda.GameSdk.LoginListener listener;
    /**
     * Set from assets in the constructor. This one styles the typed text and hint, the next styles
     * the header title, and the semibold one styles the send button label.
     */
    public Typeface titlest_typeface;
    public Typeface btn_dangnhap_typeface;
    public Typeface btn_dangnhap_typeface_semibold;
    /**
     * Pixel sizes set once in the constructor before any view is made; every band, row and button
     * size below is derived from them.
     */
    public int dialogheight;
    public int dialogwidth;
    /**
     * Chooses which scale factor textSizeBase gets.
     */
    public float density;
    /**
     * Created as the first step inside the try, so it is never null when passed to setContentView,
     * even if a later asset read fails.
     */
    public LinearLayout rootLayout;
    /**
     * A dip size that each text view adjusts: the title uses it plus 2, the field minus 1, and the
     * button as it is.
     */
    public float textSizeBase;
    /**
     * The only input; onClick reads its text when the send button is pressed.
     */
    public EditText editText;

    /**
     * All layout work happens here, so show() needs no further setup. The order matters because
     * the dialog size feeds header_height, which feeds the text scale and every band.
     */
    public ForgotPasswordDialog(Context context, gardanex.gardanex.hariolationssoda.GameSdk.LoginListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-MEDIUM.TTF");
        titlest_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SVN-Helvetica-Neue-Regular.ttf");
        btn_dangnhap_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-LIGHT.TTF");
        btn_dangnhap_typeface_semibold = Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-SEMIBOLD.TTF");
        // Window features must be requested before any content is added, so this has to come
        // before setContentView at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets the rounded corners of the white root
        // background show instead of a square window frame.
        Drawable colorDrawable = new ColorDrawable(Color.WHITE);
        colorDrawable.setAlpha(0);
        this.getWindow().setBackgroundDrawable(colorDrawable);

        int width = gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenWidth;

        int height = gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo.screenHeight;

        // When isTablet(context) is true, the dialog is 2:1 and a third of the shorter side
        // high. For example, 1080x1920 gives 360 high by 720 wide.
        if (isTablet(context)) {
            dialogheight = Math.min(width, height) / 3;
            dialogwidth = 2 * dialogheight;

        } else {
            // Portrait keeps a 3:2 shape. The width is the screen width less dpToPx(30,
            // context), and the height is two thirds of that.
            if (width < height) {

                dialogwidth = width - (int) dpToPx(30, context);
                dialogheight = (2 * dialogwidth) / 3;
            } else {
                // Landscape takes half the screen height, and twice that less the same
                // dpToPx(30, context) as the width.
                dialogheight = (int) (0.5 * height);
                dialogwidth = (2 * dialogheight) - (int) dpToPx(30, context);
            }
        }

        density = context.getResources().getDisplayMetrics().density;

        // Each image is looked up as a class resource, then as an asset, then from R.drawable. A
        // missing class resource or asset only yields null. An IOException in reading an asset
        // stops building the layout at that point.
        try {

            rootLayout = new LinearLayout(context);

            Bitmap backgroundImageBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg.png"));
            if (backgroundImageBitmap == null)
                backgroundImageBitmap = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_bg.png"));

            backgroundImageBitmap = backgroundImageBitmap != null
                    ? backgroundImageBitmap
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg);

            Drawable bg = new BitmapDrawable(context.getResources(), backgroundImageBitmap);

            // Rounded white 8dp rectangle that becomes the root background and gives the dialog
            // its visible shape.
            float r = dpToPx(8, context);
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(r);
            gd.setColor(Color.parseColor("#FFFFFFFF"));

            rootLayout.setOrientation(LinearLayout.VERTICAL);
            rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // The root and the inner vertical layout both take exactly dialogwidth by
            // dialogheight, so the three bands added below must fit in that height.
            LinearLayout.LayoutParams parentparams = new LinearLayout.LayoutParams(dialogwidth, dialogheight);
            rootLayout.setLayoutParams(parentparams);
            rootLayout.setBackground(gd);

            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(dialogwidth, dialogheight);
            params0.setMargins(0, 0, 0, 0);
            layout.setLayoutParams(params0);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            rootLayout.addView(layout);

            // The header is a quarter of the height, and the two lower bands are each 1.5 times
            // that, so the bands fill the dialog. For a 360 px dialog: header 90, view_four 11,
            // the other bands 135 each, and 90 + 135 + 135 = 360.
            int header_height = dialogheight / 4;
            int horizontal_padding = (int) dpToPx(15, context);
            int view_four = header_height / 8;
            int center_height = header_height;

            // Denser screens get a smaller factor on the header height. With header_height 90:
            // density 4.0 gives 5.4, 3.0 gives 8.1, 1.5 gives 15.525 and 1.0 gives 18.225.
            if (density >= 4.0) {
                textSizeBase = (float) (0.15 * 0.4 * (double) header_height);
            } else if (density >= 3.0 && density < 4.0) {
                textSizeBase = (float) (0.15 * 0.6 * (double) header_height);
            } else if (density >= 1.5 && density < 2.0) {
                textSizeBase = (float) (0.15 * 1.15 * (double) header_height);
            } else if (density >= 1.0 && density < 1.5) {
                textSizeBase = (float) (0.15 * 1.35 * (double) header_height);
            } else {
                // Density from 2.0 up to but not including 3.0, and any density below 1.0, lands
                // here with the plain 0.15 factor; with header_height 90 that is 13.5.
                textSizeBase = (float) (0.15 * (double) header_height);
            }

            Bitmap HeaderBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_header.png"));
            if (HeaderBitmap == null)
                HeaderBitmap = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_bg_header.png"));

            HeaderBitmap = HeaderBitmap != null
                    ? HeaderBitmap
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_header);

            Drawable header_bg = new BitmapDrawable(context.getResources(), HeaderBitmap);
            RelativeLayout header_layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dialogwidth, header_height);
            params1.setMargins(0, 0, 0, 0);
            header_layout.setLayoutParams(params1);
            layout.addView(header_layout);

            TextView tv = new TextView(context);
            RelativeLayout.LayoutParams tv_param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv_param.addRule(RelativeLayout.CENTER_IN_PARENT);
            tv.setLayoutParams(tv_param);
            tv.setText(LanguageStrings.forgotPassTitle);
            // The title is centred in the header band and set 2 dip larger than the base.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeBase + 2);
            tv.setTypeface(btn_dangnhap_typeface);
            tv.setTextColor(Color.parseColor("#222222"));
            header_layout.addView(tv);

            Bitmap bitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("/icons/sdk_ic_back.png"));
            if (bitmap == null)
                bitmap = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_ic_back.png"));

            bitmap = bitmap != null
                    ? bitmap
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_back);

            ImageView closeButtonImg = new ImageView(context);
            // Id 1 is the value onClick switches on to recognise the back icon; the two must
            // change together.
            closeButtonImg.setId(1);
            RelativeLayout.LayoutParams paramCloseBTN = new RelativeLayout.LayoutParams(header_height, header_height);
            paramCloseBTN.addRule(RelativeLayout.CENTER_VERTICAL);
            paramCloseBTN.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            closeButtonImg.setLayoutParams(paramCloseBTN);

            // The icon sits in a square header_height wide. With 90 px the padding is 15 on the
            // left and 30 on the other sides, leaving a 45 by 30 area.
            closeButtonImg.setPadding(header_height / 6, header_height / 3, header_height / 3, header_height / 3);
            // CENTER draws the bitmap unscaled in the middle of the padded area, so an image
            // larger than the area is cropped rather than shrunk.
            closeButtonImg.setScaleType(ImageView.ScaleType.CENTER);
            closeButtonImg.setAdjustViewBounds(true);
            closeButtonImg.setImageBitmap(bitmap);
            closeButtonImg.setBackgroundColor(Color.TRANSPARENT);
            closeButtonImg.setOnClickListener(this);

            header_layout.addView(closeButtonImg);

            RelativeLayout center_layout = new RelativeLayout(context);
            // The middle band is 1.5 times the header height, and the field row is centred inside
            // it.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dialogwidth, (int) (1.5 * center_height));
            center_layout.setLayoutParams(params2);
            layout.addView(center_layout);

            Bitmap btn_dialog_bg = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_center.png"));
            if (btn_dialog_bg == null)
                btn_dialog_bg = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_bg_center.png"));

            btn_dialog_bg = btn_dialog_bg != null
                    ? btn_dialog_bg
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_center);

            Drawable background = new BitmapDrawable(context.getResources(), btn_dialog_bg);
            Bitmap center_bg = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
            if (center_bg == null)
                center_bg = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_bg_viewonly2.png"));

            center_bg = center_bg != null
                    ? center_bg
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_viewonly2);

            Drawable center_bg_draw = new BitmapDrawable(context.getResources(), center_bg);
            RelativeLayout account_layout = new RelativeLayout(context);
            account_layout.setId(2);
            // The field row is the dialog width less 15dp on each side, one header high, with the
            // viewonly2 image as its background and half that padding inside.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(dialogwidth - 2 * horizontal_padding, header_height);
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            params3.setMargins(0, 0, 0, 0);
            account_layout.setPadding(horizontal_padding / 2, 0, horizontal_padding / 2, 0);
            account_layout.setLayoutParams(params3);
            account_layout.setBackground(center_bg_draw);
            center_layout.addView(account_layout);

            Bitmap img1Bitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_email.png"));
            if (img1Bitmap == null)
                img1Bitmap = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_ic_email.png"));

            img1Bitmap = img1Bitmap != null
                    ? img1Bitmap
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_ic_email);

            ImageView img1 = new ImageView(context);
            // The field below is placed RIGHT_OF this id, so the id has to be set before params6
            // reads it.
            img1.setId(3);
            // The email icon is a square a third of the header height, so 30 px for a 90 px
            // header.
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(center_height / 3, center_height / 3);
            params4.addRule(RelativeLayout.CENTER_VERTICAL);
            params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params4.setMargins(0, 0, 0, 0);
            img1.setPadding(0, 0, 0, 0);
            img1.setLayoutParams(params4);

            img1.setImageBitmap(img1Bitmap);
            account_layout.addView(img1);

            editText = new EditText(context);
            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, header_height);
            params6.addRule(RelativeLayout.CENTER_VERTICAL);
            // MATCH_PARENT together with RIGHT_OF stretches the field from the icon's right edge
            // to the row's right padding.
            params6.addRule(RelativeLayout.RIGHT_OF, img1.getId());
            params6.setMargins(0, 0, 0, 0);
            editText.setLayoutParams(params6);
            // view_four of left padding keeps the text from touching the icon.
            editText.setPadding(view_four, 0, 0, 0);
            editText.setHint(LanguageStrings.forgotPassAccount);
            editText.setHintTextColor(Color.parseColor("#77000000"));
            editText.setSingleLine(true);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(Color.BLACK);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeBase - 1);
            editText.setTypeface(titlest_typeface);
            // NO_EXTRACT_UI keeps the keyboard from replacing the dialog with a full-screen editor
            // in landscape, and ACTION_DONE shows a Done key. No editor-action listener is set
            // here, so Done does not submit.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            account_layout.addView(editText);

            RelativeLayout button_layout = new RelativeLayout(context);
            // The button band matches the middle band, so the heights still add up to
            // dialogheight.
            RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(dialogwidth, (int) (1.5 * center_height));
            button_layout.setLayoutParams(params7);
            layout.addView(button_layout);

            Bitmap button_bg = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_center.png"));
            if (button_bg == null)
                button_bg = BitmapFactory.decodeStream(openAsset(this.getContext().getAssets(), "sdk_bg_center.png"));

            button_bg = button_bg != null
                    ? button_bg
                    : BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.sdk_bg_center);

            Drawable button_bg_draw = new BitmapDrawable(context.getResources(), button_bg);
            Button button = new Button(context);
            button.setId(5);
            // The button is as wide as the field row and view_four shorter than the header; with
            // 90 px that is 79 px.
            RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(dialogwidth - 2 * horizontal_padding, header_height - view_four);
            params8.addRule(RelativeLayout.CENTER_IN_PARENT);
            params8.setMargins(0, 0, 0, 0);
            button.setPadding(0, 0, 0, 0);
            button.setLayoutParams(params8);
            int r_button = (int) dpToPx(6, context);
            GradientDrawable gd_button = new GradientDrawable();
            gd_button.setShape(GradientDrawable.RECTANGLE);
            gd_button.setCornerRadius(r_button);
            gd_button.setColor(Color.parseColor("#3196FE"));

            // The same drawable is given for both selector states, so the button background looks
            // the same when pressed.
            Drawable buttonSelector = buildSelectorDrawable(gd_button, gd_button);
            button.setBackground(buttonSelector);
            button.setText(LanguageStrings.forgotPassBtnSend);
            // Clearing the transformation keeps the label in the case LanguageStrings gives, since
            // a Button can otherwise apply all-caps.
            button.setTransformationMethod(null);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeBase);
            button.setTypeface(btn_dangnhap_typeface_semibold);
            button.setTextColor(createColorStateList(Color.WHITE, Color.RED));
            button.setSelected(true);
            button.setOnClickListener(this);
            button_layout.addView(button);
        } catch (IOException e) {
            // After an IOException the constructor still goes on to setContentView, so the dialog
            // shows whatever views were added before the failing asset read.
            e.printStackTrace();

        }

        // Must run after the layout is built and after requestWindowFeature; views added to
        // rootLayout after this call would still appear.
        setContentView(rootLayout);
        // With the back release swallowed and taps outside ignored, the back icon is the only way
        // this class leaves the dialog.
        this.setOnKeyListener(new DismissKeyListener());
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Lets each touch reach the views first, then hides the soft keyboard if the field had focus
     * and the finger was lifted outside it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //hide keyboard when touching outside edittext
        View v = this.getCurrentFocus();
        // The focused view is read before dispatching, and the result of the normal dispatch is
        // returned unchanged, so hiding the keyboard never consumes a touch.
        boolean ret = super.dispatchTouchEvent(event);

        if (v instanceof EditText) {
            // Focus is read again after dispatch because the touch itself may have moved it.
            View w = this.getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the screen position into the coordinates of the view's parent, where getLeft
            // and getRight are measured. For example, a view at screen x 100 with getLeft 20 and a
            // touch at raw x 150 gives x 70.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            // Only the lift of the finger counts, and only when it is outside the view's bounds; a
            // tap inside the field keeps the keyboard up.
            if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the token of the window that now holds focus.
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * Only the back icon and the send button have this dialog as their click listener, so ids 1
     * and 5 are the cases that matter and any other id does nothing.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case 1:
                // The back icon opens the AuthDialog dialog with the same listener, then closes
                // this one.
                AuthDialog dialog = new AuthDialog(context, listener);
                dialog.show();
                this.dismiss();
                break;
            case 5:
                String username = editText.getText().toString();
                // Only an empty string is refused; the text is not trimmed, so a name made only of
                // spaces is sent as typed.
                if (username.length() == 0)
                {
                    String title = LanguageStrings.popupTitleError;
                    String message = LanguageStrings.idInvalidMsg0;
                    // Shows an error alert and sends no request; the dialog stays open for another
                    // try.
                    gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(title, message);
                } else {
                    // The reply goes to a handler built around this dialog, not to the outer
                    // listener.
                    ResponseHandler handler = new ResponseHandler(this);
                    // The device id goes into the JSON body, while clientid, nonce and signature
                    // go into the request headers.
                    String deviceid = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.getUdid(context);
                    try {
                        JSONObject jsBody = new JSONObject();
                        // A failure in any put is swallowed, so the keys added after it are
                        // missing but the body is still sent.
                        try {
                            jsBody.put("username", username);
                            // changepwdby is always the fixed value "email".
                            jsBody.put("changepwdby", "email");
                            jsBody.put("clientid", gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.clientId);
                            jsBody.put("deviceid", deviceid);
                            jsBody.put("device", gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.deviceName());

                        } catch (Exception e) {
                        }

                        String body = jsBody.toString();

                        String clientid = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.clientId;
                        // A fresh nonce is taken on every submit. The same clientid and nonce go
                        // both into the signed string and to request.setHeaderValues, so both
                        // must stay the values computed here.
                        String nonce = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.currentTimestamp();
                        // The signed string is clientid, nonce, the secret and
                        // clientKey joined in that order with no separator. Any other
                        // order changes signature.
                        String signatureText = clientid + nonce + "YOUR_SIGNING_SECRET" + gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.clientKey;
                        String signature = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.md5Hex(signatureText);

                        String language = gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils.language;
                        // The task is built around the handler that wraps this dialog, so the
                        // reply reaches that handler and nothing here waits for it or closes the
                        // dialog.
                        gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask request = new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(handler);
                        request.setHeaderValues(clientid, nonce, signature, language, "");
                        String url = "https://api.gameportal.example/account/forgotpass";
                        request.enqueue(0, url, body);
                    } catch (Exception ex) {
                        // Any failure while signing or queueing is only printed; the user gets no
                        // alert and the dialog stays as it is.
                        ex.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

}
