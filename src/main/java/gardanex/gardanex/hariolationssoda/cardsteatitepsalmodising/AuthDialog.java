/*
 * Builds a sign-in dialog with two panels that share one root layout: a login form and a
 * registration form, with only one of them visible at a time. The constructor first sizes the
 * dialog from the screen. It then builds the login panel, which also sets the shared base text
 * size, and then the register panel, which reads that size. Every click goes through onClick,
 * which tells views apart by their numeric ids and checks the typed fields. When the fields pass,
 * onClick sends a signed JSON request through HttpRequestTask, and a LoginCallback or
 * SignupCallback built with this dialog receives the result. Other buttons swap panels, or hand
 * the listener on to another dialog and dismiss this one, and the static fetchProfile sends a
 * separate signed request on behalf of a given dialog.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import gardanex.gardanex.hariolationssoda.GameSdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import java.io.InputStream;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LegalLinkMovementMethod;

import org.json.JSONObject;

/**
 * Serves as the click listener for every clickable view it creates. onClick therefore has to tell
 * the sources apart by view id, and each id set in the build methods must stay unique among the
 * views this listener receives.
 */
public class AuthDialog extends Dialog implements View.OnClickListener {

    /**
     * These three hold the last trimmed values that onClick read from the submitted form. Only the
     * signup branch writes email, so after a login attempt it still holds whatever an earlier
     * signup attempt left, or null if there was none.
     */
    public String email;
    public String username;
    public String password;

    /**
     * Used to build every view, to open assets, to get the device id and to reach the input method
     * service, so it must stay valid for as long as the dialog is shown.
     */
    public android.content.Context context;
    /**
     * This class never calls the listener itself. It only passes it to ForgotPasswordDialog or
     * LoginDialog when the user moves on to one of them.
     */
    public GameSdk.LoginListener callback;
    /**
     * Vertical container holding loginLayout and then registerLayout, each sized dialogWidth by
     * dialogHeight. Visibility decides which of the two takes up the space, and registerLayout
     * starts as GONE.
     */
    public LinearLayout rootLayout;

    /**
     * lightFont is used for panel titles and the terms text, semiboldFont for the filled buttons,
     * and regularFont for the input fields and the forgot-password link.
     */
    public Typeface lightFont;
    public Typeface semiboldFont;
    public Typeface regularFont;

    /**
     * Screen density read in the constructor. scaleByDensity depends on it, so it must be assigned
     * before buildLoginPanel runs.
     */
    public float density;

    //login
    public ImageView loginPasswordToggle;
    /**
     * The login password field. The toggle click switches it between hidden and visible password
     * input types.
     */
    public EditText loginPasswordInput;
    public EditText loginUsernameInput;
    /**
     * Login panel container, visible from the start. Ids 6 and 8 in onClick swap it with
     * registerLayout.
     */
    public LinearLayout loginLayout;

    /**
     * Base text size in dip. buildLoginPanel derives it from the header height, and both panels
     * offset their text sizes from it. Until that assignment runs it keeps the float default of 0.
     */
    public float baseTextSize;

    //register
    public LinearLayout registerLayout;
    /**
     * Eye icon on the register password row. onClick flips its selected state and uses that state
     * to pick the input type of registerPasswordInput.
     */
    public ImageView registerPasswordToggle;
    public EditText registerEmailInput;
    public EditText registerPasswordInput;
    public EditText registerUsernameInput;

    /**
     * Fixed in the constructor before either panel is built. Every panel, row and button width is
     * derived from these two values.
     */
    public int dialogWidth;
    public int dialogHeight;

    /**
     * Loads fonts, sizes the window, builds both panels inside a try block, then installs the root
     * layout and blocks the back key and outside-touch cancellation. The panel build order
     * matters, because the register panel reads baseTextSize, which only the login panel sets.
     */
    public AuthDialog(android.content.Context context, GameSdk.LoginListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        String proFontPath = "fonts/SFUITEXT-MEDIUM.TTF";
        Typeface.createFromAsset(this.context.getAssets(), proFontPath);

        String font = "fonts/SVN-Helvetica-Neue-Regular.ttf";
        // The regular face is assigned to a field and later used for all input text and the
        // forgot-password link.
        this.regularFont = Typeface.createFromAsset(this.context.getAssets(), font);
        this.lightFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/SFUITEXT-LIGHT.TTF");
        this.semiboldFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/SFUITEXT-SEMIBOLD.TTF");
        // It must be requested before setContentView, or the call throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is white with alpha set to 0, so only the rounded white rootLayout
        // background shows, with the 8dp corners visible against the screen.
        Drawable d = new ColorDrawable(Color.WHITE);
        d.setAlpha(0);
        this.getWindow().setBackgroundDrawable(d);
        // Three sizing rules. When AppUtils.isTablet is true, height is two thirds of
        // the shorter screen side and width adds dpToPx(50). When screenFirst is the
        // smaller value, the dialog is a square whose side is screenFirst minus
        // dpToPx(30). Otherwise it is 6:5 landscape.
        int screenFirst = DisplayInfo.screenWidth;
        int screenSecond = DisplayInfo.screenHeight;
        if (AppUtils.isTablet(this.context)) {
            // Example on a tablet with a 1600 by 2560 screen: min is 1600, and 1600 * 2 = 3200
            // divided by 3 in integer math gives a height of 1066. The width is 1066 plus
            // dpToPx(50).
            this.dialogHeight = ((Math.min(screenFirst, screenSecond) * 2) / 3);
            this.dialogWidth = (int) this.dialogHeight + (int) AppUtils.dpToPx(50, this.context);
        } else if (screenFirst < screenSecond) {
            // Example in portrait with a 1080 by 2340 screen, where dpToPx(30) returns 90: the
            // width is 1080 - 90 = 990 and the height is also 990.
            this.dialogWidth = screenFirst - (int) AppUtils.dpToPx(30, this.context);
            this.dialogHeight = (int) this.dialogWidth;
        } else {
            // Example in landscape with a 2340 by 1080 screen, where dpToPx(60) returns 180: the
            // height is 1080 - 180 = 900.
            this.dialogHeight = screenSecond - (int) AppUtils.dpToPx(60, this.context);
            // Continuing that example, 900 * 6 = 5400 divided by 5 gives a width of 1080. The
            // multiplication comes before the integer division, so no precision is lost there.
            this.dialogWidth = (int) (this.dialogHeight * 6 / 5);
        }

        // Read before the try block so that buildLoginPanel, through scaleByDensity, sees the real
        // density and not 0.
        this.density = this.context.getResources().getDisplayMetrics().density;
        try {
            //create root layout
            int apiLevel = Build.VERSION.SDK_INT;
            this.rootLayout = new LinearLayout(this.context);
            // Images are looked up in three places: a class-path resource, then an asset, then the
            // packaged drawable. A missing asset gives null, so the drawable is used. An IOException
            // in reading one ends a panel method's build at that point, and views added so far stay.
            Bitmap backGroundBit = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg.png"));
            if (backGroundBit == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_bg.png");
                backGroundBit = BitmapFactory.decodeStream(fs);
            }

            if (backGroundBit == null) {
                backGroundBit = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_bg);
            }

            BitmapDrawable bg2 = new BitmapDrawable(this.context.getResources(), backGroundBit);
            // The rounded white card behind both panels. Its 8dp corner radius matches the top
            // corners that the panel headers draw.
            final GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(AppUtils.dpToPx(8, this.context));
            background.setColor(Color.parseColor("#FFFFFF"));

            this.rootLayout.setOrientation(LinearLayout.VERTICAL);
            this.rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // The root is given exactly the computed dialog size, and each panel requests the same
            // size inside it.
            LinearLayout.LayoutParams rootLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    this.dialogHeight
            );

            this.rootLayout.setLayoutParams(rootLayoutLP);
            this.rootLayout.setBackground(background);

            // The login panel must be built first. It sets baseTextSize, and the register panel
            // uses that value for every text size, so reversing the calls would give register text
            // sizes based on 0, such as -1 for the inputs.
            this.buildLoginPanel(apiLevel);
            this.buildRegisterPanel(apiLevel);
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }

        // Called after requestWindowFeature, which the rule near the top of the constructor
        // requires.
        this.setContentView(this.rootLayout);
        // The release of the back key is consumed, so the default back handling never cancels the
        // dialog. Every other key event returns false and goes on as usual.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
        // Together with the back-key listener, this leaves the dialog's own buttons as the only
        // ways to close or replace it.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the hidden registration panel: a header with a back button, three input rows for
     * username, password and email, a signup button and an HTML terms line. The panel is split
     * into sixths of dialogHeight: one for the header, three for the inputs and two for the
     * buttons.
     */
    public final void buildRegisterPanel(int platformVersion) {
        try {
            this.registerLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams registerLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    this.dialogHeight
            );
            registerLayoutLP.setMargins(0, 0, 0, 0);
            this.registerLayout.setLayoutParams(registerLayoutLP);
            this.registerLayout.setOrientation(LinearLayout.VERTICAL);
            this.registerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Starts as GONE so that only the login panel takes up room. The click handler for id
            // 6 makes it visible.
            this.registerLayout.setVisibility(View.GONE);

            this.rootLayout.addView(this.registerLayout);

            // Example with a dialogHeight of 900: topHeight is 150, so the header is 150, the
            // input group 450 and the button area 300, which together fill the 900.
            final int topHeight = (int) (this.dialogHeight / 6);
            final int contProPadding = (int) AppUtils.dpToPx(15, this.context);
            // With a topHeight of 150: smallPadding is 18 and optionHeight is 150 - 18 = 132, the
            // height of the signup button.
            final int smallPadding = topHeight / 8;
            final int optionHeight = topHeight - smallPadding;
            final int smallRadius = (int) AppUtils.dpToPx(6, this.context);
            final float radius = AppUtils.dpToPx(8, this.context);

            final GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            // GradientDrawable takes the eight values as x/y pairs for the top-left, top-right,
            // bottom-right and bottom-left corners. Only the two top corners are rounded, matching
            // the card's top edge.
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
            background.setColor(Color.TRANSPARENT);

            RelativeLayout topLayout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams topLayoutLP = new RelativeLayout.LayoutParams(
                    this.dialogWidth,
                    topHeight
            );
            topLayoutLP.setMargins(0, 0, 0, 0);
            topLayout.setBackground(background);
            topLayout.setLayoutParams(topLayoutLP);

            this.registerLayout.addView(topLayout);
            TextView topLabel = new TextView(this.context);

            RelativeLayout.LayoutParams topLabelLP = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Centring the title inside the RelativeLayout keeps it in the middle of the header
            // whatever the back button's width.
            topLabelLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            topLabel.setLayoutParams(topLabelLP);
            topLabel.setText(LanguageStrings.registerTitle);
            // The title is two dip larger than the base size. With a base of 13.5 it is drawn at
            // 15.5.
            topLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize + 2.0F);
            topLabel.setTypeface(this.lightFont);
            topLabel.setTextColor(Color.parseColor("#222222"));
            topLayout.addView(topLabel);

            Bitmap backGroundBit = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_back.png"));
            if (backGroundBit == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_back.png");
                backGroundBit = BitmapFactory.decodeStream(fs);
            }

            if (backGroundBit == null) {
                backGroundBit = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_back);
            }

            Bitmap backBitmap = backGroundBit;

            ImageView backButton = new ImageView(this.context);
            // Id 8 makes onClick show the login panel again and hide this one.
            backButton.setId(8);
            RelativeLayout.LayoutParams backButtonLP = new RelativeLayout.LayoutParams(topHeight, topHeight);
            backButtonLP.addRule(RelativeLayout.CENTER_VERTICAL);
            backButtonLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backButton.setLayoutParams(backButtonLP);
            // With a topHeight of 150 the padding is 25 on the left and 50 on the other sides.
            // ScaleType CENTER then draws the bitmap unscaled in the middle of the remaining area.
            backButton.setPadding(topHeight / 6, topHeight / 3, topHeight / 3, topHeight / 3);
            backButton.setScaleType(ImageView.ScaleType.CENTER);
            backButton.setAdjustViewBounds(true);
            backButton.setImageBitmap(backBitmap);
            backButton.setBackgroundColor(Color.TRANSPARENT);
            backButton.setOnClickListener(this);

            topLayout.addView(backButton);

            //input group
            int mainGroupHeight = (int) (topHeight * 3);

            LinearLayout mainGroup = new LinearLayout(this.context);
            LinearLayout.LayoutParams mainGroupLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    mainGroupHeight
            );

            mainGroup.setLayoutParams(mainGroupLP);
            mainGroup.setOrientation(LinearLayout.VERTICAL);
            mainGroup.setGravity(Gravity.CENTER_HORIZONTAL);

            this.registerLayout.addView(mainGroup);

            // Integer division by the three rows. Each row is then drawn inputHeight -
            // smallPadding high, for example 150 - 18 = 132.
            final int inputHeight = (int) mainGroupHeight / 3;

            // The row background is decoded again for each of the three rows, so every row's
            // BitmapDrawable wraps its own Bitmap.
            Bitmap userBgBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
            if (userBgBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_bg_viewonly2.png");
                userBgBitmap = BitmapFactory.decodeStream(fs);
            }

            if (userBgBitmap == null) {
                userBgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_bg_viewonly2);
            }

            Bitmap userBgId = userBgBitmap;
            Drawable inputUserBg = new BitmapDrawable(this.context.getResources(), userBgId);
            RelativeLayout usernameLayout = new RelativeLayout(this.context);
            // The row is inset by contProPadding on each side. For example, a 990 wide dialog with
            // a contProPadding of 45 gives rows 900 wide.
            LinearLayout.LayoutParams usernameLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth - contProPadding * 2,
                    inputHeight - smallPadding
            );
            usernameLayoutLP.setMargins(0, 0, 0, 0);
            usernameLayout.setPadding(contProPadding / 2, 0, contProPadding / 2, 0);
            usernameLayout.setLayoutParams(usernameLayoutLP);
            usernameLayout.setBackground(inputUserBg);
            mainGroup.addView(usernameLayout);

            Bitmap usernameBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_user.png"));
            if (usernameBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_user.png");
                usernameBitmap = BitmapFactory.decodeStream(fs);
            }

            if (usernameBitmap == null) {
                usernameBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_user);
            }

            Bitmap usernamePicture = usernameBitmap;

            ImageView usernameIcon = new ImageView(this.context);
            // The id must be set before the input's RIGHT_OF rule reads it through getId.
            // Otherwise the rule would point at an unset id.
            usernameIcon.setId(9);
            // The icon is a square one third of the row height, for example 50 by 50 when
            // inputHeight is 150.
            RelativeLayout.LayoutParams usernameIconLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            usernameIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
            usernameIconLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            usernameIconLP.setMargins(0, 0, 0, 0);
            usernameIcon.setPadding(0, 0, 0, 0);
            usernameIcon.setLayoutParams(usernameIconLP);
            usernameIcon.setImageBitmap(usernamePicture);
            usernameLayout.addView(usernameIcon);

            this.registerUsernameInput = new EditText(this.context);
            RelativeLayout.LayoutParams usernameInputLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            usernameInputLP.addRule(RelativeLayout.CENTER_VERTICAL);
            // The field fills the rest of the row to the right of the user icon.
            usernameInputLP.addRule(RelativeLayout.RIGHT_OF, usernameIcon.getId());
            usernameInputLP.setMargins(0, 0, 0, 0);
            this.registerUsernameInput.setLayoutParams(usernameInputLP);
            this.registerUsernameInput.setPadding(contProPadding / 3, 0, 0, 0);
            this.registerUsernameInput.setHint(LanguageStrings.registerAccount);
            this.registerUsernameInput.setHintTextColor(Color.parseColor("#77000000"));
            // Single-line mode keeps the field to one text line within its fixed row height.
            this.registerUsernameInput.setSingleLine(true);
            this.registerUsernameInput.setBackgroundColor(Color.TRANSPARENT);

            this.registerUsernameInput.setTextColor(Color.parseColor("#222222"));
            this.registerUsernameInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 1);
            this.registerUsernameInput.setTypeface(this.regularFont);

            // With both flags set, the
            // keyboard shows a done key and no full-screen edit view in landscape.
            this.registerUsernameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            usernameLayout.addView(this.registerUsernameInput);


            Bitmap passBgBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
            if (passBgBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_bg_viewonly2.png");
                passBgBitmap = BitmapFactory.decodeStream(fs);
            }

            if (passBgBitmap == null) {
                passBgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_bg_viewonly2);
            }

            Bitmap passwordBg = passBgBitmap;
            Drawable inputPasswordBg = new BitmapDrawable(this.context.getResources(), passwordBg);
            RelativeLayout passwordLayout = new RelativeLayout(this.context);
            LinearLayout.LayoutParams passwordLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth - contProPadding * 2,
                    inputHeight - smallPadding
            );
            passwordLayoutLP.setMargins(0, 0, 0, 0);
            passwordLayout.setPadding(contProPadding / 2, 0, contProPadding / 2, 0);
            passwordLayout.setLayoutParams(passwordLayoutLP);
            passwordLayout.setBackground(inputPasswordBg);
            mainGroup.addView(passwordLayout);

            Bitmap passwordBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_pass.png"));
            if (passwordBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_pass.png");
                passwordBitmap = BitmapFactory.decodeStream(fs);
            }

            if (passwordBitmap == null) {
                passwordBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_pass);
            }

            Bitmap passwordPicture = passwordBitmap;

            ImageView passwordIcon = new ImageView(this.context);
            passwordIcon.setId(10);
            RelativeLayout.LayoutParams passwordIconLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            passwordIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
            passwordIconLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            passwordIconLP.setMargins(0, 0, 0, 0);
            passwordIcon.setPadding(0, 0, 0, 0);
            passwordIcon.setLayoutParams(passwordIconLP);
            passwordIcon.setImageBitmap(passwordPicture);
            passwordLayout.addView(passwordIcon);


            Bitmap eyeBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_eye.png"));
            if (eyeBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_eye.png");
                eyeBitmap = BitmapFactory.decodeStream(fs);
            }

            if (eyeBitmap == null) {
                eyeBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_eye);
            }

            Bitmap eyeFocusBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_eye_focus.png"));
            if (eyeFocusBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_eye_focus.png");
                eyeFocusBitmap = BitmapFactory.decodeStream(fs);
            }

            if (eyeFocusBitmap == null) {
                eyeFocusBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_eye_focus);
            }

            this.registerPasswordToggle = new ImageView(this.context);
            // Id 11 routes clicks to the register password toggle branch in onClick. It is also
            // set here, before the password field's LEFT_OF rule reads it.
            this.registerPasswordToggle.setId(11);
            RelativeLayout.LayoutParams toggleLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            toggleLP.addRule(RelativeLayout.CENTER_VERTICAL);
            toggleLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            toggleLP.setMargins(0, 0, 0, 0);
            this.registerPasswordToggle.setPadding(0, 0, 0, 0);
            this.registerPasswordToggle.setLayoutParams(toggleLP);
            // The eye and focused-eye bitmaps are wrapped as drawables and combined by
            // AppUtils.buildSelectorDrawable. The toggle's selected state, flipped in onClick, is
            // the state that changes on click.
            Drawable ico = AppUtils.buildSelectorDrawable(AppUtils.toDrawable(this.context, eyeBitmap), AppUtils.toDrawable(this.context, eyeFocusBitmap));
            this.registerPasswordToggle.setImageDrawable(ico);
            this.registerPasswordToggle.setOnClickListener(this);
            passwordLayout.addView(this.registerPasswordToggle);

            this.registerPasswordInput = new EditText(this.context);
            RelativeLayout.LayoutParams passwordInputLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            passwordInputLP.addRule(RelativeLayout.CENTER_VERTICAL);
            passwordInputLP.addRule(RelativeLayout.RIGHT_OF, passwordIcon.getId());
            // Anchoring the field both right of the lock icon and left of the eye keeps the typed
            // password from running under either icon.
            passwordInputLP.addRule(RelativeLayout.LEFT_OF, this.registerPasswordToggle.getId());
            passwordInputLP.setMargins(0, 0, 0, 0);
            this.registerPasswordInput.setLayoutParams(passwordInputLP);
            this.registerPasswordInput.setPadding(contProPadding / 3, 0, 0, 0);
            this.registerPasswordInput.setHint(LanguageStrings.registerPassword);
            this.registerPasswordInput.setHintTextColor(Color.parseColor("#77000000"));
            this.registerPasswordInput.setSingleLine(true);
            this.registerPasswordInput.setBackgroundColor(Color.TRANSPARENT);

            this.registerPasswordInput.setTextColor(Color.parseColor("#222222"));
            this.registerPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 1);
            this.registerPasswordInput.setTypeface(this.regularFont);
            // The field starts hidden, matching the toggle's initial unselected state. onClick
            // restores this same value whenever the toggle is deselected.
            this.registerPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            this.registerPasswordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            passwordLayout.addView(this.registerPasswordInput);

            Bitmap emailBgBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
            if (emailBgBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_bg_viewonly2.png");
                emailBgBitmap = BitmapFactory.decodeStream(fs);
            }

            if (emailBgBitmap == null) {
                emailBgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_bg_viewonly2);
            }

            Bitmap emailBg = emailBgBitmap;
            Drawable inputMailbg = new BitmapDrawable(this.context.getResources(), emailBg);

            RelativeLayout emailLayout = new RelativeLayout(this.context);
            LinearLayout.LayoutParams emailLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth - contProPadding * 2,
                    inputHeight - smallPadding
            );
            emailLayoutLP.setMargins(0, 0, 0, 0);
            emailLayout.setPadding(contProPadding / 2, 0, contProPadding / 2, 0);
            emailLayout.setLayoutParams(emailLayoutLP);
            emailLayout.setBackground(inputMailbg);
            mainGroup.addView(emailLayout);

            Bitmap emailBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_email.png"));
            if (emailBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_email.png");
                emailBitmap = BitmapFactory.decodeStream(fs);
            }

            if (emailBitmap == null) {
                emailBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_email);
            }

            Bitmap emailPicture = emailBitmap;

            ImageView emailIcon = new ImageView(this.context);
            emailIcon.setId(12);
            RelativeLayout.LayoutParams emailIconLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            emailIconLP.addRule(RelativeLayout.CENTER_VERTICAL);
            emailIconLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Only the email icon gets a 3 px left margin, which shifts it slightly away from the
            // row's padded edge.
            emailIconLP.setMargins(3, 0, 0, 0);
            emailIcon.setPadding(0, 0, 0, 0);
            emailIcon.setLayoutParams(emailIconLP);
            emailIcon.setImageBitmap(emailPicture);
            emailLayout.addView(emailIcon);

            this.registerEmailInput = new EditText(this.context);
            RelativeLayout.LayoutParams emailInputLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            emailInputLP.addRule(RelativeLayout.CENTER_VERTICAL);
            emailInputLP.addRule(RelativeLayout.RIGHT_OF, emailIcon.getId());
            emailInputLP.setMargins(0, 0, 0, 0);
            this.registerEmailInput.setLayoutParams(emailInputLP);
            this.registerEmailInput.setPadding(contProPadding / 3, 0, 0, 0);
            this.registerEmailInput.setHint(LanguageStrings.registerEmail);
            this.registerEmailInput.setHintTextColor(Color.parseColor("#77000000"));
            this.registerEmailInput.setSingleLine(true);
            this.registerEmailInput.setBackgroundColor(Color.TRANSPARENT);

            this.registerEmailInput.setTextColor(Color.parseColor("#222222"));
            this.registerEmailInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 1);
            this.registerEmailInput.setTypeface(this.regularFont);

            // The email field gets the same single-line and IME setup as the other two fields.
            this.registerEmailInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            emailLayout.addView(this.registerEmailInput);

            LinearLayout btnLayout = new LinearLayout(this.context);
            // Two header heights, for example 300, hold the signup button and the terms text below
            // it.
            LinearLayout.LayoutParams btnLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    topHeight * 2
            );
            btnLayoutLP.setMargins(0, 0, 0, 0);
            btnLayout.setPadding(0, 0, 0, 0);
            btnLayout.setOrientation(LinearLayout.VERTICAL);
            btnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            btnLayout.setLayoutParams(btnLayoutLP);
            this.registerLayout.addView(btnLayout);

            GradientDrawable btnBG_1_d = new GradientDrawable();
            btnBG_1_d.setShape(GradientDrawable.RECTANGLE);
            // A stroke width of 0 draws no visible border, so only the fill colour and the corner
            // radius show.
            btnBG_1_d.setStroke(0, Color.parseColor("#77000000"));
            btnBG_1_d.setCornerRadius((float) smallRadius);
            btnBG_1_d.setColor(Color.parseColor("#3196FE"));

            Button signup = new Button(this.context);
            // Id 13 sends clicks to the signup branch in onClick, which checks the three register
            // fields.
            signup.setId(13);
            LinearLayout.LayoutParams signupLP = new LinearLayout.LayoutParams(
                    this.dialogWidth - contProPadding * 2,
                    optionHeight
            );
            // Half of smallPadding above and below, for example 9 px each with a smallPadding of
            // 18, separates the button from the terms text.
            signupLP.setMargins(0, smallPadding / 2, 0, smallPadding / 2);
            signup.setPadding(0, 0, 0, 0);
            signup.setLayoutParams(signupLP);
            Drawable btnBG_1_ds = AppUtils.buildSelectorDrawable(btnBG_1_d, btnBG_1_d);
            signup.setBackground(btnBG_1_ds);
            signup.setText(LanguageStrings.registerBtnRegister);
            // Clearing the transformation method shows the label exactly as LanguageStrings gives
            // it, instead of in the default button capitalisation.
            signup.setTransformationMethod(null);
            signup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
            signup.setTypeface(this.semiboldFont);
            signup.setTextColor(AppUtils.createColorStateList(Color.WHITE, Color.DKGRAY));
            signup.setOnClickListener(this);

            btnLayout.addView(signup);

            TextView termsText = new TextView(this.context);
            termsText.setId(14);
            RelativeLayout.LayoutParams termsTextLP = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            termsTextLP.setMargins(0, smallPadding / 2, 0, smallPadding / 2);
            termsText.setPadding(contProPadding, 0, contProPadding, 0);
            termsText.setLayoutParams(termsTextLP);
            // The terms message is parsed as HTML with the single-argument Html.fromHtml, so links
            // written in it become clickable spans.
            termsText.setText(Html.fromHtml(LanguageStrings.registerTempMsg2));
            termsText.setLinksClickable(true);
            // A transparent highlight means the tapped link text is not tinted while it is
            // pressed.
            termsText.setHighlightColor(Color.TRANSPARENT);
            // LegalLinkMovementMethod handles taps on the link spans. It is given an Owner with no
            // overridden methods, together with the dialog context.
            termsText.setMovementMethod(new LegalLinkMovementMethod(new LegalLinkMovementMethod.Owner() {}, this.context));
            termsText.setGravity(Gravity.CENTER);
            termsText.setTextColor(Color.parseColor("#77000000"));
            // The terms text is five dip below the base size. With a base of 13.5 it is 8.5.
            termsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 5);
            termsText.setTypeface(this.lightFont);
            btnLayout.addView(termsText);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the visible login panel: a slightly shorter header, two input rows, and a button
     * column with login, register and the forgot-password link. It also sets baseTextSize, which
     * the register panel later reads, so it must run first.
     */
    public final void buildLoginPanel(int platformVersion) {
        try {
            this.loginLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams loginLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    this.dialogHeight
            );
            this.loginLayout.setLayoutParams(loginLayoutLP);
            this.loginLayout.setOrientation(LinearLayout.VERTICAL);
            this.loginLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // Added to rootLayout before registerLayout, so it sits first in the vertical root.
            this.rootLayout.addView(this.loginLayout);

            final int topHeight = (int) (this.dialogHeight / 6);
            final int contProPadding = (int) AppUtils.dpToPx(15, this.context);
            final int smallPadding = topHeight / 8;

            // Example with a dialogHeight of 900 and a density of 3.0: topHeight is 150,
            // scaleByDensity(0.15) returns about 0.09, and baseTextSize becomes about 13.5 dip.
            baseTextSize = (float) (topHeight * this.scaleByDensity(0.15));
            final float radius = AppUtils.dpToPx(8, this.context);

            final GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
            background.setColor(Color.TRANSPARENT);

            // The login header is 90% of a sixth, for example 135 when topHeight is 150. The back
            // button's square size and padding are based on this value.
            int headerHeight = (int) (topHeight * 0.9);

            RelativeLayout topLayout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams headLayoutLP = new RelativeLayout.LayoutParams(
                    this.dialogWidth,
                    headerHeight
            );
            headLayoutLP.setMargins(0, 0, 0, 0);
            topLayout.setBackground(background);
            topLayout.setLayoutParams(headLayoutLP);
            this.loginLayout.addView(topLayout);

            TextView topLabel = new TextView(this.context);
            RelativeLayout.LayoutParams headerLabelLP = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            headerLabelLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            topLabel.setLayoutParams(headerLabelLP);
            topLabel.setText(LanguageStrings.loginTitle);
            topLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize + 2.0F);
            topLabel.setTypeface(this.lightFont);
            topLabel.setTextColor(Color.BLACK);
            topLayout.addView(topLabel);

            Bitmap backGroundBit = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_back.png"));
            if (backGroundBit == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_back.png");
                backGroundBit = BitmapFactory.decodeStream(fs);
            }

            if (backGroundBit == null) {
                backGroundBit = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_back);
            }

            Bitmap backBitmap = backGroundBit;

            ImageView backButton = new ImageView(this.context);
            // Id 1 sends clicks to the branch that opens LoginDialog and dismisses this dialog.
            backButton.setId(1);

            RelativeLayout.LayoutParams backBttnLP = new RelativeLayout.LayoutParams(headerHeight, headerHeight);
            backBttnLP.addRule(RelativeLayout.CENTER_VERTICAL);
            backBttnLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backButton.setLayoutParams(backBttnLP);
            // With a headerHeight of 135 the padding is 22 on the left and 45 on the other sides,
            // using integer division.
            backButton.setPadding(headerHeight / 6, headerHeight / 3, headerHeight / 3, headerHeight / 3);

            backButton.setScaleType(ImageView.ScaleType.CENTER);
            backButton.setAdjustViewBounds(true);
            backButton.setImageBitmap(backBitmap);
            backButton.setBackgroundColor(Color.TRANSPARENT);
            backButton.setOnClickListener(this);

            topLayout.addView(backButton);

            // Example with a topHeight of 150: 150 * 2.1 cast to int gives 315 for the two input
            // rows.
            final int mainGroupHeight = (int) (topHeight * 2.1);

            LinearLayout mainGroup = new LinearLayout(this.context);
            LinearLayout.LayoutParams inputGroupLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    mainGroupHeight
            );

            mainGroup.setLayoutParams(inputGroupLP);
            mainGroup.setOrientation(LinearLayout.VERTICAL);
            mainGroup.setGravity(Gravity.CENTER);

            this.loginLayout.addView(mainGroup);

            // Split over two rows: 315 / 2 = 157, so each row is 157 - 18 = 139 high and each icon
            // 157 / 3 = 52 square.
            final int inputHeight = (int) mainGroupHeight / 2;

            Bitmap userBgBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
            if (userBgBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_bg_viewonly2.png");
                userBgBitmap = BitmapFactory.decodeStream(fs);
            }

            if (userBgBitmap == null) {
                userBgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_bg_viewonly2);
            }

            Bitmap userBgId = userBgBitmap;
            Drawable inputUserBg = new BitmapDrawable(this.context.getResources(), userBgId);
            RelativeLayout usernameLayout = new RelativeLayout(this.context);
            LinearLayout.LayoutParams inputUserContLP = new LinearLayout.LayoutParams(
                    this.dialogWidth - contProPadding * 2,
                    inputHeight - smallPadding
            );
            inputUserContLP.setMargins(0, 0, 0, 0);
            usernameLayout.setPadding(contProPadding / 2, 0, contProPadding / 2, 0);
            usernameLayout.setLayoutParams(inputUserContLP);
            usernameLayout.setBackground(inputUserBg);
            mainGroup.addView(usernameLayout);


            Bitmap usernameBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_user.png"));
            if (usernameBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_user.png");
                usernameBitmap = BitmapFactory.decodeStream(fs);
            }

            if (usernameBitmap == null) {
                usernameBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_user);
            }

            Bitmap usernamePicture = usernameBitmap;

            ImageView usernameIcon = new ImageView(this.context);
            // Set before the username field's RIGHT_OF rule reads this id.
            usernameIcon.setId(2);
            RelativeLayout.LayoutParams btnUserLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            btnUserLP.addRule(RelativeLayout.CENTER_VERTICAL);
            btnUserLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnUserLP.setMargins(0, 0, 0, 0);
            usernameIcon.setPadding(0, 0, 0, 0);
            usernameIcon.setLayoutParams(btnUserLP);
            usernameIcon.setImageBitmap(usernamePicture);
            usernameLayout.addView(usernameIcon);


            this.loginUsernameInput = new EditText(this.context);
            RelativeLayout.LayoutParams inputUserLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            inputUserLP.addRule(RelativeLayout.CENTER_VERTICAL);
            inputUserLP.addRule(RelativeLayout.RIGHT_OF, usernameIcon.getId());
            inputUserLP.setMargins(0, 0, 0, 0);
            this.loginUsernameInput.setLayoutParams(inputUserLP);
            // The login fields use half of contProPadding as left padding, while the register
            // fields use a third.
            this.loginUsernameInput.setPadding(contProPadding / 2, 0, 0, 0);
            this.loginUsernameInput.setHint(LanguageStrings.loginAccount);
            this.loginUsernameInput.setHintTextColor(Color.parseColor("#77000000"));
            this.loginUsernameInput.setSingleLine(true);
            this.loginUsernameInput.setBackgroundColor(Color.TRANSPARENT);


            this.loginUsernameInput.setTextColor(Color.parseColor("#222222"));
            this.loginUsernameInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 1);
            this.loginUsernameInput.setTypeface(this.regularFont);

            this.loginUsernameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            usernameLayout.addView(this.loginUsernameInput);

            Bitmap passBgBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_bg_viewonly2.png"));
            if (passBgBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_bg_viewonly2.png");
                passBgBitmap = BitmapFactory.decodeStream(fs);
            }

            if (passBgBitmap == null) {
                passBgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_bg_viewonly2);
            }

            Bitmap passwordBg = passBgBitmap;
            Drawable inputPasswordBg = new BitmapDrawable(this.context.getResources(), passwordBg);

            RelativeLayout passwordLayout = new RelativeLayout(this.context);
            LinearLayout.LayoutParams passwordLayoutLP = new LinearLayout.LayoutParams(
                    this.dialogWidth - contProPadding * 2,
                    inputHeight - smallPadding
            );
            passwordLayoutLP.setMargins(0, 0, 0, 0);
            passwordLayout.setPadding(contProPadding / 2, 0, contProPadding / 2, 0);
            passwordLayout.setLayoutParams(passwordLayoutLP);
            passwordLayout.setBackground(inputPasswordBg);
            mainGroup.addView(passwordLayout);

            Bitmap passwordBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_pass.png"));
            if (passwordBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_pass.png");
                passwordBitmap = BitmapFactory.decodeStream(fs);
            }

            if (passwordBitmap == null) {
                passwordBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_pass);
            }

            Bitmap passwordPicture = passwordBitmap;

            ImageView passwordIcon = new ImageView(this.context);
            // Id 3 anchors the password field's RIGHT_OF rule.
            passwordIcon.setId(3);
            RelativeLayout.LayoutParams btnPassLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            btnPassLP.addRule(RelativeLayout.CENTER_VERTICAL);
            btnPassLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            btnPassLP.setMargins(0, 0, 0, 0);
            passwordIcon.setPadding(0, 0, 0, 0);
            passwordIcon.setLayoutParams(btnPassLP);
            passwordIcon.setImageBitmap(passwordPicture);
            passwordLayout.addView(passwordIcon);


            Bitmap eyeBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_eye.png"));
            if (eyeBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_eye.png");
                eyeBitmap = BitmapFactory.decodeStream(fs);
            }

            if (eyeBitmap == null) {
                eyeBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_eye);
            }

            Bitmap eyeFocusBitmap = BitmapFactory.decodeStream(this.getClass().getResourceAsStream("icons/sdk_ic_eye_focus.png"));
            if (eyeFocusBitmap == null) {
                android.content.res.AssetManager mgr = getContext().getAssets();
                InputStream fs = AppUtils.openAsset(mgr, "sdk_ic_eye_focus.png");
                eyeFocusBitmap = BitmapFactory.decodeStream(fs);
            }

            if (eyeFocusBitmap == null) {
                eyeFocusBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sdk_ic_eye_focus);
            }

            this.loginPasswordToggle = new ImageView(this.context);
            // Id 4 routes clicks to the login toggle branch in onClick. It is set before the
            // password field's LEFT_OF rule uses it.
            this.loginPasswordToggle.setId(4);
            RelativeLayout.LayoutParams toggleLP = new RelativeLayout.LayoutParams(
                    (int) inputHeight / 3,
                    (int) inputHeight / 3
            );
            toggleLP.addRule(RelativeLayout.CENTER_VERTICAL);
            toggleLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            toggleLP.setMargins(0, 0, 0, 0);
            this.loginPasswordToggle.setPadding(0, 0, 0, 0);
            this.loginPasswordToggle.setLayoutParams(toggleLP);
            Drawable ico = AppUtils.buildSelectorDrawable(AppUtils.toDrawable(this.context, eyeBitmap), AppUtils.toDrawable(this.context, eyeFocusBitmap));
            this.loginPasswordToggle.setImageDrawable(ico);
            this.loginPasswordToggle.setOnClickListener(this);
            passwordLayout.addView(this.loginPasswordToggle);

            this.loginPasswordInput = new EditText(this.context);
            this.loginPasswordInput.setId(102);
            RelativeLayout.LayoutParams passInputLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            passInputLP.addRule(RelativeLayout.CENTER_VERTICAL);
            passInputLP.addRule(RelativeLayout.RIGHT_OF, passwordIcon.getId());
            // The field lies between the lock icon and the eye toggle, as in the register panel.
            passInputLP.addRule(RelativeLayout.LEFT_OF, this.loginPasswordToggle.getId());
            passInputLP.setMargins(0, 0, 0, 0);
            this.loginPasswordInput.setLayoutParams(passInputLP);
            this.loginPasswordInput.setPadding(contProPadding / 2, 0, 0, 0);
            this.loginPasswordInput.setHint(LanguageStrings.loginPassword);
            this.loginPasswordInput.setHintTextColor(Color.parseColor("#77000000"));
            this.loginPasswordInput.setSingleLine(true);
            this.loginPasswordInput.setBackgroundColor(Color.TRANSPARENT);

            this.loginPasswordInput.setTextColor(Color.parseColor("#222222"));
            this.loginPasswordInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 1);
            this.loginPasswordInput.setTypeface(this.regularFont);
            // The field starts hidden, matching the unselected toggle.
            this.loginPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            this.loginPasswordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            passwordLayout.addView(this.loginPasswordInput);

            // Example with a dialog width of 990 and a contProPadding of 45: the buttons are 900
            // wide.
            final int bttnWidth = this.dialogWidth - contProPadding * 2;
            // Example with a smallPadding of 18: 18 * 1.5 = 27, so each option is 150 - 27 = 123
            // high.
            final int optionHeight = topHeight - (int) (smallPadding * 1.5);
            final int smallRadius = (int) AppUtils.dpToPx(6, this.context);

            LinearLayout btnLayout = new LinearLayout(this.context);
            LinearLayout.LayoutParams btnContLP = new LinearLayout.LayoutParams(
                    this.dialogWidth,
                    (int) (topHeight * 3)
            );

            // The button column is pushed down by twice smallPadding, for example 36 px, below the
            // input rows.
            btnContLP.setMargins(0, smallPadding * 2, 0, 0);

            btnLayout.setLayoutParams(btnContLP);
            btnLayout.setPadding(0, 0, 0, 0);
            btnLayout.setGravity(Gravity.CENTER);
            btnLayout.setOrientation(LinearLayout.VERTICAL);

            this.loginLayout.addView(btnLayout);

            GradientDrawable btnBG_1_d = new GradientDrawable();
            btnBG_1_d.setShape(GradientDrawable.RECTANGLE);
            btnBG_1_d.setCornerRadius((float) smallRadius);
            btnBG_1_d.setColor(Color.parseColor("#3196FE"));

            Button btnLoginSpace = new Button(this.context);
            // Id 5 sends clicks to the login branch, which checks the fields and posts the sign-in
            // request.
            btnLoginSpace.setId(5);
            LinearLayout.LayoutParams btnLoginLP = new LinearLayout.LayoutParams(
                    bttnWidth,
                    optionHeight
            );
            btnLoginLP.setMargins(0, 0, 0, smallPadding);
            btnLoginSpace.setPadding(0, 0, 0, 0);
            Drawable btnBG_1_ds = AppUtils.buildSelectorDrawable(btnBG_1_d, btnBG_1_d);
            btnLoginSpace.setLayoutParams(btnLoginLP);

            btnLoginSpace.setBackground(btnBG_1_ds);
            btnLoginSpace.setText(LanguageStrings.loginBtnLogin);
            btnLoginSpace.setTransformationMethod(null);
            btnLoginSpace.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
            btnLoginSpace.setTypeface(this.semiboldFont);
            btnLoginSpace.setTextColor(AppUtils.createColorStateList(Color.WHITE, Color.RED));
            btnLoginSpace.setSelected(true);

            btnLoginSpace.setOnClickListener(this);

            btnLayout.addView(btnLoginSpace);
            GradientDrawable btnBG_2_d = new GradientDrawable();
            btnBG_2_d.setShape(GradientDrawable.RECTANGLE);
            btnBG_2_d.setCornerRadius((float) smallRadius);
            // The register button uses a red fill, which sets it apart from the blue login button
            // above it.
            btnBG_2_d.setColor(Color.parseColor("#e22a38"));
            Button btnSignupSpace = new Button(this.context);
            // Id 6 hides the login panel and shows the register panel.
            btnSignupSpace.setId(6);
            LinearLayout.LayoutParams btnSignupLP = new LinearLayout.LayoutParams(
                    bttnWidth,
                    optionHeight
            );
            btnSignupLP.setMargins(0, smallPadding, 0, 0);
            btnSignupSpace.setPadding(0, 0, 0, 0);
            Drawable btnBG_2_ds = AppUtils.buildSelectorDrawable(btnBG_2_d, btnBG_2_d);
            btnSignupSpace.setLayoutParams(btnSignupLP);
            btnSignupSpace.setBackground(btnBG_2_ds);
            btnSignupSpace.setText(LanguageStrings.loginBtnRegister);
            btnSignupSpace.setTransformationMethod(null);
            btnSignupSpace.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
            btnSignupSpace.setTypeface(this.semiboldFont);
            btnSignupSpace.setTextColor(AppUtils.createColorStateList(Color.WHITE, Color.RED));
            btnSignupSpace.setOnClickListener(this);
            btnLayout.addView(btnSignupSpace);

            TextView forgetPassword = new TextView(this.context);
            // Id 7 opens ForgotPasswordDialog with the same listener and dismisses this dialog.
            forgetPassword.setId(7);
            LinearLayout.LayoutParams contLP = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    optionHeight
            );
            contLP.setMargins(0, 0, 0, 0);
            forgetPassword.setGravity(Gravity.CENTER_HORIZONTAL);
            // The top padding inside the fixed optionHeight moves the link text down, away from
            // the register button.
            forgetPassword.setPadding(0, smallPadding, 0, 0);
            forgetPassword.setLayoutParams(contLP);
            forgetPassword.setText(LanguageStrings.loginBtnForgot);
            forgetPassword.setTextColor(AppUtils.createColorStateList(Color.parseColor("#3196FE"), Color.RED));
            forgetPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 3);
            forgetPassword.setTypeface(this.regularFont);
            forgetPassword.setOnClickListener(this);
            btnLayout.addView(forgetPassword);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id. 5 is login, 4 is the login password toggle, 6 opens
        // register, 8 returns to login, 7 is forgot password, 13 is signup, 1 is the login header
        // back button and 11 is the register password toggle. Each clickable view's setId must
        // keep matching these values.
        if (view.getId() == 5) {
            // Both values are trimmed before the checks and before they are sent, so leading and
            // trailing spaces never reach the request.
            this.username = this.loginUsernameInput.getText().toString().trim();
            this.password = this.loginPasswordInput.getText().toString().trim();
            boolean isUsrPsValid = true;
            // Only the first failing check shows an alert. For example, "  abc12 " trims to
            // "abc12", which is 5 characters long, so idInvalidMsg1 is shown and the password is
            // not checked.
            if (this.username.length() < 6) {
                GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.idInvalidMsg1);
                isUsrPsValid = false;
            } else if (this.password.length() < 6) {
                GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.passwordInvalidMsg1);
                isUsrPsValid = false;
            }
            if (isUsrPsValid) {
                // The callback holds this dialog, so the response handler can reach the dialog
                // that sent the request.
                LoginCallback loginCallback = new LoginCallback(this);
                android.content.Context context = this.context;
                // The device id, device name, client id and platform name travel in the body next
                // to the credentials.
                String deviceId = AppUtils.getUdid(context);
                String loginUsername = this.username;
                String loginPassword = this.password;

                try {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("username", loginUsername);
                        params.put("password", loginPassword);
                        params.put("deviceid", deviceId);
                        params.put("device", AppUtils.deviceName());
                        params.put("clientid", AppUtils.clientId);
                        params.put("platform", "ANDROID");
                    } catch (Exception e) {

                    }

                    String body = params.toString();
                    String clientId = AppUtils.clientId;
                    String requestKey = AppUtils.currentTimestamp();
                    String signSecret = "YOUR_SIGN_SECRET";
                    // The parts are joined in this order and then passed to
                    // AppUtils.md5Hex. Reordering or adding a part changes
                    // signKey. requestKey is kept in a local so that the header and the signature
                    // use the same value from one call.
                    String signKey = AppUtils.md5Hex(clientId + requestKey + signSecret + AppUtils.clientKey);
                    // The language value and an empty extra value are the last two arguments to
                    // setHeaderValues. For login, no access token goes with the request.
                    String extraHeader = AppUtils.language;
                    String extraValue = "";
                    gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask request =
                            new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(loginCallback);
                    request.setHeaderValues(clientId, requestKey, signKey, extraHeader, extraValue);
                    String apiURL = "https://api.service.example/account/signin";

                    // The request is queued on HttpRequestTask, and its result goes to
                    // loginCallback, not to this method. Exceptions raised while building or
                    // queuing it are printed and dropped.
                    request.enqueue(0, apiURL, body);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (view.getId() == 4) {
            // The toggle's selected flag is the only record of visibility. Selected means visible
            // password text, and unselected means hidden.
            this.loginPasswordToggle.setSelected(!this.loginPasswordToggle.isSelected());
            if (!this.loginPasswordToggle.isSelected()) {
                this.loginPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                this.loginPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }

            // Changing the input type moves the cursor, so it is placed after the last character
            // again to keep the user's editing position at the end.
            this.loginPasswordInput.setSelection(this.loginPasswordInput.getText().length());
        } else if (view.getId() == 6) {
            // Panel switching only changes visibility. The views and any text already typed in
            // either form are kept.
            this.loginLayout.setVisibility(View.GONE);
            this.registerLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == 8) {
            this.loginLayout.setVisibility(View.VISIBLE);
            this.registerLayout.setVisibility(View.GONE);
        } else if (view.getId() == 7) {
            // The next dialog is shown before this one is dismissed, and it receives the same
            // listener, so the caller keeps one listener across the whole flow.
            Dialog forgotDialog = new gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising.ForgotPasswordDialog(this.context, this.callback);
            forgotDialog.show();
            this.dismiss();
        } else if (view.getId() == 13) {
            // The register fields are trimmed and stored in the same username and password fields
            // that the login branch uses.
            this.username = this.registerUsernameInput.getText().toString().trim();
            this.password = this.registerPasswordInput.getText().toString().trim();
            this.email = this.registerEmailInput.getText().toString().trim();
            boolean isUsrPsValid = true;

            //validate username.
            if (this.username.length() < 6) {
                GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.idInvalidMsg1);
                isUsrPsValid = false;
            } else {
                // By this point the length is at least 6, so the regex only has to reject other
                // characters. For example, "user_01" fails because of the underscore and gets
                // idInvalidMsg2.
                if (!this.username.matches("[a-zA-Z0-9]*")) {
                    GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.idInvalidMsg2);
                    isUsrPsValid = false;
                }
            }

            //validate password.
            if (isUsrPsValid) {
                // The password check only runs once the username has passed, so the user sees at
                // most one alert per click.
                if (this.password.length() < 6) {
                    GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.passwordInvalidMsg1);
                    isUsrPsValid = false;
                }
            }

            if (isUsrPsValid) {
                // The email is only checked for being empty after trimming. Any non-blank text
                // passes, including text without an @.
                if (this.email.length() == 0) {
                    GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.emailInvalidMsg1);
                    isUsrPsValid = false;
                }
            }

            if (isUsrPsValid) {

                // This runs only when all three checks have passed. The result goes to a
                // SignupCallback that holds this dialog.
                SignupCallback signupCallback = new SignupCallback(this);
                android.content.Context context = this.context;
                String deviceId = AppUtils.getUdid(context);
                String signupUsername = this.username;
                String signupPassword = this.password;
                String signupEmail = this.email;

                try {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("username", signupUsername);
                        params.put("password", signupPassword);
                        // The signup body is the login body plus the email key.
                        params.put("email", signupEmail);
                        params.put("deviceid", deviceId);
                        params.put("device", AppUtils.deviceName());
                        params.put("clientid", AppUtils.clientId);
                        params.put("platform", "ANDROID");
                    } catch (Exception e) {

                    }

                    String body = params.toString();
                    String clientId = AppUtils.clientId;
                    String requestKey = AppUtils.currentTimestamp();
                    String signSecret = "YOUR_SIGN_SECRET";
                    // The same four parts in the same order as the login signature, with a fresh
                    // timestamp for this request.
                    String signKey = AppUtils.md5Hex(clientId + requestKey + signSecret + AppUtils.clientKey);
                    String extraHeader = AppUtils.language;
                    String extraValue = "";
                    gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask request =
                            new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(signupCallback);
                    request.setHeaderValues(clientId, requestKey, signKey, extraHeader, extraValue);
                    // The same header values and enqueue call as login, sent to the signup path.
                    String apiURL = "https://api.service.example/account/signup";

                    request.enqueue(0, apiURL, body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == 1) {
            // The header back button on the login panel leaves for the LoginDialog dialog, passing
            // the same callback, instead of closing outright.
            Dialog backDialog = new LoginDialog(this.context, this.callback);
            backDialog.show();
            this.dismiss();
        } else if (view.getId() == 11) {
            // This mirrors the login toggle branch for the register password field, with its own
            // selected flag.
            this.registerPasswordToggle.setSelected(!this.registerPasswordToggle.isSelected());
            if (!this.registerPasswordToggle.isSelected()) {
                this.registerPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                this.registerPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // The cursor is put back at the end of the text after the input type changes.
            this.registerPasswordInput.setSelection(this.registerPasswordInput.getText().length());
        }
    }

    /**
     * Passes every touch on first, then hides the soft keyboard when a text field had focus and
     * the finger is lifted outside the field that is focused after dispatch. The labelled block
     * lets the outside case jump to the code that hides the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View focusedBefore;
        boolean handled;
        hideKeyboard:
        {
            // Focus is sampled before dispatch, while the bounds check uses the view that holds
            // focus after the touch has been handled.
            focusedBefore = this.getCurrentFocus();
            // The touch reaches its target first, so tapping into another field moves focus before
            // the check runs.
            handled = super.dispatchTouchEvent(event);
            // When nothing was focused, or the focused view was not an EditText, the touch goes no
            // further than the plain return below.
            if (focusedBefore instanceof EditText) {
                View focused = this.getCurrentFocus();
                int[] location = new int[2];
                focused.getLocationOnScreen(location);
                float x = (float) focused.getLeft();
                float offset = (float) location[0];
                // Raw screen coordinates are moved into the parent's space used by getLeft and
                // getRight. For example, a field with left 40 that sits at screen x 200, touched
                // at raw x 250, gives 250 + 40 - 200 = 90, which is inside the field.
                x = event.getRawX() + x - offset;
                float y = event.getRawY() + (float) focused.getTop() - (float) location[1];
                // KeyEvent.ACTION_UP and MotionEvent.ACTION_UP share the value 1, so this test
                // matches a finger lift.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // touch released outside the focused field
                    if (x < (float) focused.getLeft() || x >= (float) focused.getRight() || y < (float) focused.getTop() || y > (float) focused.getBottom()) {
                        break hideKeyboard;
                    }
                }
            }
            // This is reached when the touch was not a release outside the field, and the keyboard
            // is left as it is.
            return handled;
        }
        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
        return handled;
    }

    /**
     * Returns the given fraction scaled by a factor chosen from the density band. buildLoginPanel
     * uses it to turn the header height into a text size that stays close across screens.
     */
    public final double scaleByDensity(double percentage) {
        // Example: at a density of 4.0 or above, 0.15 * 0.4 = 0.06.
        if (this.density >= 4.0) {
            percentage *= 0.4;
        } else if (this.density >= 3.0 && this.density < 4.0) {
            // Example: at a density of 3.0, 0.15 * 0.6 = 0.09.
            percentage *= 0.6;
        } else if (this.density >= 2.0) {
            // no scaling
        } else if (this.density >= 1.5 && this.density < 2.0) {
            // Example: at a density of 1.5, 0.15 * 1.15 = 0.1725.
            percentage *= 1.15;
        } else if (this.density >= 1.0 && this.density < 1.5) {
            // Example: at a density of 1.0, 0.15 * 1.35 = 0.2025.
            percentage *= 1.35;
        }
        // A density below 1.0 matches no branch, so the fraction is returned unchanged, as in the
        // band from 2.0 up to 3.0.
        return percentage;
    }

    /**
     * Static request that uses only the given dialog's context. The result goes to
     * ProfileCallback, which is built with the same dialog.
     */
    public static void fetchProfile(final AuthDialog dialog) {
        // The dialog is used to build the callback and to supply the context. No field or view of
        // the dialog goes into the request.
        ProfileCallback profileCallback = new ProfileCallback(dialog);
        android.content.Context context = dialog.context;
        try {
            JSONObject params = new JSONObject();
            try {
                params.put("clientid", AppUtils.clientId);
                // The body carries the client id, the value from AppUtils.appSignatureHash
                // for this context, and the platform name. No user credentials are sent here.
                params.put("signapk", AppUtils.appSignatureHash(context));
                params.put("platform", "ANDROID");
            } catch (Exception e) {

            }

            String body = params.toString();
            String clientId = AppUtils.clientId;
            String requestKey = AppUtils.currentTimestamp();
            // The access token goes both into the signature string and into the last
            // setHeaderValues argument, and it is read once so that both use the same value.
            String extraValue = AppUtils.accessToken;
            String signSecret = "YOUR_SIGN_SECRET";
            // Unlike login and signup, the token sits between requestKey and the secret. For
            // example, the string is clientId, then requestKey, then the token, then the secret,
            // then clientKey, and the result is passed to AppUtils.md5Hex.
            String signKey = AppUtils.md5Hex(clientId + requestKey + extraValue + signSecret + AppUtils.clientKey);
            String extraHeader = AppUtils.language;
            gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask request =
                    new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(profileCallback);
            request.setHeaderValues(clientId, requestKey, signKey, extraHeader, extraValue);
            String apiURL = "https://api.service.example/account/profile";

            // Queued like the other requests. ProfileCallback receives the outcome, and exceptions
            // from building or queuing the request are only printed.
            request.enqueue(0, apiURL, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
