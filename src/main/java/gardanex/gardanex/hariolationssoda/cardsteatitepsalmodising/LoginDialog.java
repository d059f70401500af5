/*
 * Builds a login dialog entirely in code with four sign-in choices (Facebook, Google, an account
 * button and a guest button) and runs the network sign-in flow behind each. The constructor sizes
 * the panel from the screen size and device type, builds the view tree, and stops the back key and
 * outside taps from closing it. Clicks are routed by the numeric view ids 1 to 4 set on the
 * buttons. Google sign-in posts the account, stores the returned access token and then calls
 * loadProfile; Facebook goes through requestGraphProfile and postFacebookLogin. loadProfile
 * fetches the profile with the stored token, writes user fields into static AppUtils and
 * DisplayInfo state and replaces this dialog with a CountdownDialog.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.UserPrefs;

import com.vallenix.sdk.R$drawable;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import gardanex.gardanex.hariolationssoda.healplentiful.RequestCallback;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.AppUtils;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;
import gardanex.gardanex.hariolationssoda.precautiontroublestool.DisplayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handler serves all four buttons, which is why each button gets a distinct id below
 * instead of its own listener.
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public final gardanex.gardanex.hariolationssoda.GameSdk.LoginListener listener;

    /**
     * Created once in the constructor and reused on every Facebook click, where it is handed to
     * LoginButton.registerCallback.
     */
    public CallbackManager callbackManager = null;
    /**
     * Created lazily on the first Facebook click and then kept, so the permissions and auth type
     * are set only once.
     */
    public LoginButton loginButton = null;
    
    public Typeface regularTypeface, lightTypeface, semiboldTypeface;
    /**
     * Panel size in pixels, fixed in the constructor; nearly every child size is derived from
     * height through the space unit computed below.
     */
    public int width, height;
    public float density;
    public LinearLayout rootLayout;
    public Button redButton, grayButton;

    public LoginDialog(Context context, gardanex.gardanex.hariolationssoda.GameSdk.LoginListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // Creating the typefaces in the constructor means the four font files must exist in assets
        // under these exact names, or construction fails before the layout is built.
        Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-MEDIUM.TTF");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-REGULAR.TTF");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-LIGHT.TTF");
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SFUITEXT-SEMIBOLD.TTF");

        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A white drawable with alpha 0 makes the window itself invisible, so only the rounded
        // white panel set on rootLayout shows.
        ColorDrawable back_white = new ColorDrawable(Color.WHITE);
        back_white.setAlpha(0);
        getWindow().setBackgroundDrawable(back_white);

        callbackManager = new CallbackManagerImpl();
                
        int wid = DisplayInfo.screenWidth;
        int hig = DisplayInfo.screenHeight;
        // Tablet sizing: height is half the shorter screen side plus 30dp, width is 1.5 times
        // that. At 1200x1920 px and density 2, height = 600 + 60 = 660 and width = 990.
        if (AppUtils.isTablet(context)) {
            height = Math.min(wid, hig)/2 + (int) AppUtils.dpToPx(30, context);
            width = height * 3/2;
        }else {
            // Portrait phone: a square panel 30dp narrower than the screen, e.g. 1080 px wide at
            // density 3 gives 1080 - 90 = 990 by 990.
            if (wid < hig) {
                width = wid - (int) AppUtils.dpToPx(30, context);
                height = width;
            }else {
                // Landscape phone: height leaves 50dp of screen and width is 60dp more than
                // height, e.g. 1080 px tall at density 3 gives 930 by 1110.
                height = hig - (int) AppUtils.dpToPx(50.0f, context);
                width = height + (int) AppUtils.dpToPx(60.0f, context);
            }
        }
        
        // Stored for scaleByDensity, which turns the font factors below into sizes.
        density = context.getResources().getDisplayMetrics().density;
        
        // An exception anywhere in the build is printed and construction goes on to
        // setContentView, so the panel then holds only the views added before the failure.
        try {
            rootLayout = new LinearLayout(context);

            // Three lookups for the same image: a classpath resource next to this class, then an
            // asset file, then the bundled drawable; each later step runs only if the one before
            // decoded nothing.
            Bitmap bg_bm = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_bg.png"));
            if(bg_bm == null){
                bg_bm = BitmapFactory.decodeStream(AppUtils.openAsset(getContext().getAssets(), "sdk_bg.png"));
            }
            if(bg_bm == null){
                bg_bm = BitmapFactory.decodeResource(getContext().getResources(), R$drawable.sdk_bg); // Fallback to resource
            }
            BitmapDrawable bg_draw = new BitmapDrawable(context.getResources(), bg_bm);

            // White rectangle with 8dp corners used as the visible panel background.
            GradientDrawable bg_noti_shape = new GradientDrawable();
            bg_noti_shape.setShape(GradientDrawable.RECTANGLE);
            bg_noti_shape.setCornerRadius(AppUtils.dpToPx(8.0f, context));
            bg_noti_shape.setColor(Color.parseColor("#FFFFFF"));

            rootLayout.setOrientation(LinearLayout.VERTICAL);
            rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // The root gets RelativeLayout parameters with CENTER_IN_PARENT, fixed to the computed
            // width and height.
            RelativeLayout.LayoutParams c_lp = new RelativeLayout.LayoutParams(width, height);
            c_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.setLayoutParams(c_lp);
            rootLayout.setBackground(bg_noti_shape);

            LinearLayout center = new LinearLayout(context);

            LinearLayout.LayoutParams center_lp = new LinearLayout.LayoutParams(width, height);
            center_lp.setMargins(0,0,0,0);
            center.setLayoutParams(center_lp);
            center.setOrientation(LinearLayout.VERTICAL);

            rootLayout.addView(center);

            // space is one sixth of the panel height and spacing is half of 35% of it, truncated
            // twice. With height 990: space = 165, 0.35*165 = 57.75 becomes 57, and 57/2 = 28, so
            // buttonHeight below is 165 - 28 = 137.
            int space = (int) (height/6);
            int spacing = (int) (0.35*space)/2;
            int p_mar = (int) AppUtils.dpToPx(15, context);
            // Child width leaves a 15dp gutter on each side of the panel.
            int w_child = width - p_mar*2;
            int corner = (int) AppUtils.dpToPx(6, context);
            float cornerRadius = AppUtils.dpToPx(8, context);
            GradientDrawable shapeHead = new GradientDrawable();
            shapeHead.setShape(GradientDrawable.RECTANGLE);
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded.
            shapeHead.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius,cornerRadius, 0,0, 0,0 });
            shapeHead.setColor(Color.TRANSPARENT);


            RelativeLayout head = new RelativeLayout(context);
            int buttonHeight = space - spacing;
            // The header takes 0.75 of a space unit; with the 5.25-unit footer the two add up to
            // the full six units of panel height.
            LinearLayout.LayoutParams head_lp = new LinearLayout.LayoutParams(width, (int)(0.75*space));
            head_lp.setMargins(0, 0,0,0);
            head.setLayoutParams(head_lp);

            head.setBackground(shapeHead);
            head.setElevation(2.0f);

            center.addView(head);

            // Text size factor times space, applied as dip. At density 3 with space 165: 0.2 * 0.6
            // * 165 = 19.8.
            float font_big = (float) (scaleByDensity(0.2) * space);
            TextView title_top = new TextView(context);
            RelativeLayout.LayoutParams title_top_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            title_top_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            title_top_lp.setMargins(0,0,0,0);
            title_top.setLayoutParams(title_top_lp);
            title_top.setText(LanguageStrings.mainTitle);
            title_top.setPadding(0,spacing,0,0);
            title_top.setGravity(Gravity.CENTER);
            title_top.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_big);
            title_top.setTypeface(lightTypeface);
            title_top.setTextColor(Color.parseColor("#4091d9"));

            head.addView(title_top);

            // Same scheme for button text: 0.13 * 0.6 * 165 is about 12.9 at density 3.
            float font_med = (float) (scaleByDensity(0.13) * space);
            LinearLayout footer = new LinearLayout(context);

            LinearLayout.LayoutParams footer_lp = new LinearLayout.LayoutParams(width, (int)(5.25*space));
            // The top margin of spacing pushes the footer below the header by the same gap used
            // between buttons.
            footer_lp.setMargins(0,spacing,0,0);
            footer.setLayoutParams(footer_lp);
            footer.setOrientation(LinearLayout.VERTICAL);
            footer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            center.addView(footer);

            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(corner);
            shape.setColor(Color.parseColor("#4769A6"));

            // White rounded square, half the button corner radius, drawn behind each provider
            // icon.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.RECTANGLE);
            circle.setCornerRadius(corner/2);
            circle.setColor(Color.WHITE);


            // Each social button is a RelativeLayout holding a square icon on the left and a
            // transparent Button over the full width, so taps on the text reach the Button while
            // the container draws the colored shape.
            RelativeLayout bFace = new RelativeLayout(context);

            LinearLayout.LayoutParams bFace_lp = new LinearLayout.LayoutParams(w_child, buttonHeight);
            bFace_lp.setMargins(0,0,0,0);
            bFace.setLayoutParams(bFace_lp);
            bFace.setBackground(AppUtils.buildSelectorDrawable(shape,shape));

            footer.addView(bFace);



            // Same three-step lookup as the background, here for the Facebook icon.
            Bitmap bm = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_ic_face.png"));
            if(bm == null) bm = BitmapFactory.decodeStream(AppUtils.openAsset(getContext().getAssets(), "sdk_ic_face.png"));
            if(bm == null) bm = BitmapFactory.decodeResource(getContext().getResources(), R$drawable.sdk_ic_face);
            int m_icon = (int) AppUtils.dpToPx(2, context);
            ImageView iconBFace = new ImageView(context);

            // The icon is a square buttonHeight on each side; the spacing padding shrinks the
            // drawn bitmap inside it.
            RelativeLayout.LayoutParams iconBFace_lp = new RelativeLayout.LayoutParams(buttonHeight, buttonHeight);
            iconBFace_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconBFace_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            iconBFace_lp.setMargins(m_icon,m_icon,m_icon,m_icon);
            iconBFace.setLayoutParams(iconBFace_lp);
            iconBFace.setPadding(spacing, spacing, spacing, spacing);
            iconBFace.setBackground(AppUtils.buildSelectorDrawable(circle, circle));
            iconBFace.setImageBitmap(bm);

            bFace.addView(iconBFace);

            // Two text color lists for light and dark button backgrounds, built by AppUtils from a
            // normal and an alternate color.
            ColorStateList bWhite = AppUtils.createColorStateList(Color.WHITE, Color.RED);
            ColorStateList black_text = AppUtils.createColorStateList(Color.BLACK,Color.RED);

            Button bFacebook = new Button(context);
            // Id 1 selects the Facebook branch in onClick; changing any of ids 1 to 4 means
            // changing the matching case there as well.
            bFacebook.setId(1);

            RelativeLayout.LayoutParams bFacebook_lp = new RelativeLayout.LayoutParams(w_child, buttonHeight);
            bFacebook_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            bFacebook_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bFacebook.setLayoutParams(bFacebook_lp);
            // Transparent so the blue rounded shape of the bFace container shows through.
            bFacebook.setBackgroundColor(Color.TRANSPARENT);
            bFacebook.setText(LanguageStrings.mainSignInFacebook);
            // Clearing the transformation method stops Button's default all-caps display, keeping
            // the localized text as written.
            bFacebook.setTransformationMethod(null);
            bFacebook.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_med);
            bFacebook.setTypeface(semiboldTypeface);
            bFacebook.setTextColor(bWhite);
            bFacebook.setOnClickListener(this);
            bFace.addView(bFacebook);

            //button gg==========

            GradientDrawable shape_gg = new GradientDrawable();
            shape_gg.setShape(GradientDrawable.RECTANGLE);
            shape_gg.setCornerRadius(corner);
            shape_gg.setColor(Color.parseColor("#3D82F7"));

            RelativeLayout bgg = new RelativeLayout(context);
            LinearLayout.LayoutParams bgg_lp = new LinearLayout.LayoutParams(w_child, buttonHeight);
            // Margins of spacing above and below keep the Google button apart from the Facebook
            // button and the separator.
            bgg_lp.setMargins(0,spacing, 0, spacing);
            bgg.setLayoutParams(bgg_lp);
            bgg.setBackground(AppUtils.buildSelectorDrawable(shape_gg,shape_gg));

            footer.addView(bgg);


            // Same three-step lookup, for the Google icon.
            Bitmap bm2 = BitmapFactory.decodeStream(getClass().getResourceAsStream("icons/sdk_ic_gg.png"));
            if(bm2 == null) bm2 = BitmapFactory.decodeStream(AppUtils.openAsset(getContext().getAssets(), "sdk_ic_gg.png"));
            if(bm2 == null) bm2 = BitmapFactory.decodeResource(getContext().getResources(), R$drawable.sdk_ic_gg);
            ImageView iconGG = new ImageView(context);

            RelativeLayout.LayoutParams iconGG_lp = new RelativeLayout.LayoutParams(buttonHeight, buttonHeight);
            iconGG_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconGG_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            iconGG_lp.setMargins(m_icon,m_icon,m_icon,m_icon);
            iconGG.setPadding(spacing, spacing, spacing, spacing);
            iconGG.setLayoutParams(iconGG_lp);
            iconGG.setBackground(AppUtils.buildSelectorDrawable(circle, circle));
            iconGG.setImageBitmap(bm2);

            bgg.addView(iconGG);

            Button bGggGogol = new Button(context);
            // Id 2 selects the Google branch in onClick.
            bGggGogol.setId(2);

            RelativeLayout.LayoutParams bGggGogol_lp = new RelativeLayout.LayoutParams(w_child, buttonHeight);
            bGggGogol_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            bGggGogol_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bGggGogol.setLayoutParams(bGggGogol_lp);
            bGggGogol.setBackgroundColor(Color.TRANSPARENT);
            bGggGogol.setText(LanguageStrings.mainSignInGoogle);
            bGggGogol.setTransformationMethod(null);
            bGggGogol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_med);
            bGggGogol.setTypeface(semiboldTypeface);
            bGggGogol.setTextColor(bWhite);
            bGggGogol.setOnClickListener(this);
            bgg.addView(bGggGogol);

            // Separator row one third of a space unit tall: a 1 px line centered in it with the
            // "or" label centered on top.
            RelativeLayout hor = new RelativeLayout(context);

            LinearLayout.LayoutParams hor_lp = new LinearLayout.LayoutParams(w_child, (int) (space/3));
            hor_lp.setMargins(0,0, 0, 0);
            hor.setLayoutParams(hor_lp);
            hor.setBackgroundColor(Color.TRANSPARENT);

            footer.addView(hor);

            View hr = new View(context);

            RelativeLayout.LayoutParams hr_lp= new RelativeLayout.LayoutParams(w_child, 1);
            hr_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            hr_lp.setMargins(5,0, 5,0);
            hr.setLayoutParams(hr_lp);
            // Semi-transparent black line, 1 px thick across the child width.
            hr.setBackgroundColor(Color.parseColor("#77000000"));

            hor.addView(hr);


            TextView or = new TextView(context);
            RelativeLayout.LayoutParams or_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            or_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            or.setLayoutParams(or_lp);
            or.setText(LanguageStrings.mainOr);
            or.setPadding(p_mar/2,0,p_mar/2,0);
            or.setGravity(Gravity.CENTER);
            or.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            or.setTypeface(lightTypeface);
            or.setTextColor(Color.parseColor("#222222"));
            // The white label background hides the middle of the line, leaving a line broken
            // around the text.
            or.setBackgroundColor(Color.parseColor("#FFFFFF"));
            hor.addView(or);


            GradientDrawable shape_red = new GradientDrawable();
            shape_red.setShape(GradientDrawable.RECTANGLE);
            shape_red.setCornerRadius(corner);
            shape_red.setColor(Color.parseColor("#e22a38"));

            redButton = new Button(context);
            // Id 3 closes this dialog and opens AuthDialog.
            redButton.setId(3);

            LinearLayout.LayoutParams bRed_lp = new LinearLayout.LayoutParams(w_child, buttonHeight);
            bRed_lp.setMargins(0,spacing,0,0);
            redButton.setLayoutParams(bRed_lp);
            redButton.setBackground(AppUtils.buildSelectorDrawable(shape_red,shape_red));
            redButton.setText(LanguageStrings.mainSignInId);
            redButton.setTransformationMethod(null);
            redButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_med);
            redButton.setTypeface(semiboldTypeface);
            redButton.setTextColor(bWhite);
            redButton.setOnClickListener(this);
            footer.addView(redButton);

            GradientDrawable shape_gray = new GradientDrawable();
            shape_gray.setShape(GradientDrawable.RECTANGLE);
            shape_gray.setCornerRadius(corner);
            shape_gray.setColor(Color.parseColor("#F2F2F2"));

            grayButton = new Button(context);
            // Id 4 starts the guest sign-in request.
            grayButton.setId(4);
            LinearLayout.LayoutParams bGray_lp = new LinearLayout.LayoutParams(w_child, buttonHeight);
            // Margins above and below separate the guest button from the account button and the
            // note text under it.
            bGray_lp.setMargins(0, spacing, 0, spacing);
            grayButton.setLayoutParams(bGray_lp);
            grayButton.setBackground(AppUtils.buildSelectorDrawable(shape_gray,shape_gray));
            grayButton.setText(LanguageStrings.mainSignInGuest);
            grayButton.setTransformationMethod(null);
            grayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_med);
            grayButton.setTypeface(semiboldTypeface);
            grayButton.setTextColor(black_text);
            grayButton.setOnClickListener(this);
            grayButton.setSelected(true);
            footer.addView(grayButton);



            TextView guest = new TextView(context);

            LinearLayout.LayoutParams guest_lp = new LinearLayout.LayoutParams(w_child, RelativeLayout.LayoutParams.WRAP_CONTENT);
            guest.setLayoutParams(guest_lp);
            guest.setText(LanguageStrings.mainNote);
            guest.setPadding(0,0,0,0);
            guest.setGravity(Gravity.CENTER);
            // The note text is 4 dip smaller than the button text; with a small font_med this can
            // get very small, e.g. 12.9 - 4 = 8.9.
            guest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, font_med-4);
            guest.setTypeface(regularTypeface);
            guest.setTextColor(Color.parseColor("#222222"));
            footer.addView(guest);

        } catch (Exception v) {
            v.printStackTrace();
        }

        // Installs the built tree; rootLayout is created first in the try block, so this receives
        // whatever part of the tree was finished.
        setContentView(rootLayout);
        setOnKeyListener(
                new OnKeyListener() {
                    // swallows the back key release so the dialog stays open
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back is handled by the dialog on key up, and a listener returning true
                        // there stops that handling; the down event returns false and has no
                        // effect on its own.
                        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
                    }
                });
        // With the back key consumed and outside taps ignored, neither gesture closes the dialog;
        // it closes through the click and sign-in paths.
        setCanceledOnTouchOutside(false);
    }

    // scales a size factor by the screen density bucket
    public final double scaleByDensity(double units){
        // Buckets by density: at least 4 gives 0.4x, 3 up to 4 gives 0.6x, 2 up to 3 keeps the
        // value, 1.5 up to 2 gives 1.15x, 1 up to 1.5 gives 1.35x, and below 1 the input is
        // returned unchanged. For example 0.2 at density 2.625 stays 0.2.
        double va = units;
        if(density >= 4.0) {
            va = units * 0.4;
        }
        else if(density >= 3.0 && density < 4.0){
            va = units * 0.6;
        }
        else if(density >= 2.0 ) {
            va = units;
        }
        else if(density >= 1.5 && density < 2.0 ) {
            va = units * 1.15;
        }
        else if(density >= 1.0 && density < 1.5) {
            va = units * 1.35;
        }
        return va;
    }

    /**
     * reLogin marks a restore of a saved session: on any failure that path clears the stored
     * token, logs out of Facebook and shows the login again, while a fresh sign-in reports
     * onLoginFailed and an error alert.
     */
    public final void loadProfile(final boolean reLogin){
        RequestCallback callback = new RequestCallback(){
            @Override
            public void onStart(int code) {
                // Loading indicator opened at request start; each onError and onResponse path
                // closes it first.
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(context, true);
            }

            @Override
            public void onError(int code, String msg) {
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(context, false);

                // Transport errors follow the same split as server and parse errors below, so the
                // three failure paths behave the same way.
                if(reLogin){
                    UserPrefs.saveAccessToken(gardanex.gardanex.hariolationssoda.GameSdk.instance.activity, "");
                    LoginManager.getInstance().logOut();
                    gardanex.gardanex.hariolationssoda.GameSdk.instance.showLogin(context, listener);
                }else {
                    listener.onLoginFailed();
                    // The shown code is always 404 here, whatever code the transport reported.
                    int c = 404;
                    String m = LanguageStrings.connectFailMsg0;
                    // The localized title carries an "@code" placeholder that is replaced with the
                    // numeric code.
                    gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(c)), m);
                }
            }

            @Override
            public void onResponse(int code, String msg) {
                Log.d("PROFILE==", msg);
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(context, false);
                // The cast needs an Activity context; runOnUiThread below depends on it.
                Activity a = (Activity) context;
                try {
                    JSONObject jsonCallback = new JSONObject(msg);
                    int resultCode = jsonCallback.getInt("code");
                    // Code 1 means success; a missing field in data makes getString or getBoolean
                    // throw and sends the response to the catch path.
                    if (resultCode == 1) {
                        JSONObject data = jsonCallback.getJSONObject("data");
                        // Results go into static AppUtils and DisplayInfo fields read by the rest
                        // of the code, and username and guest status are also saved to
                        // preferences.
                        AppUtils.lastLoginMessage = data.getString("lastloginmsg");
                        AppUtils.userId = data.getString("userid");
                        AppUtils.userName = data.getString("username");
                        UserPrefs.saveUserName(context, AppUtils.userName);
                        DisplayInfo.isGuest = data.getBoolean("isguest");
                        UserPrefs.saveGuest(context, DisplayInfo.isGuest);
                        // dismiss and showing the next dialog are view operations, so they are
                        // posted to the UI thread rather than run in the network callback.
                        a.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    new CountdownDialog(context, listener).show();
                                }
                        });


                    } else {
                        if(reLogin){
                            UserPrefs.saveAccessToken(gardanex.gardanex.hariolationssoda.GameSdk.instance.activity, "");
                            LoginManager.getInstance().logOut();
                            gardanex.gardanex.hariolationssoda.GameSdk.instance.showLogin(context, listener);
                        }else {
                            // On a fresh sign-in the server's own message and code are shown; the
                            // reLogin path ignores them.
                            msg = jsonCallback.getString("msg");
                            listener.onLoginFailed();
                            gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(resultCode)), msg);
                        }
                    }
                } catch (JSONException p) {
                    if(reLogin){
                        UserPrefs.saveAccessToken(gardanex.gardanex.hariolationssoda.GameSdk.instance.activity, "");
                        LoginManager.getInstance().logOut();
                        gardanex.gardanex.hariolationssoda.GameSdk.instance.showLogin(context, listener);
                    }else {
                        // -99 marks a reply that was not the expected JSON.
                        int c = -99;
                        String m = LanguageStrings.connectFailMsg0;
                        listener.onLoginFailed();
                        gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(c)), m);
                    }
                }
            }
        };

        try {
            JSONObject postData = new JSONObject();

            try {

                // Errors while filling the body are swallowed, so the request is still sent with
                // whatever fields were added.
                postData.put("clientid",AppUtils.clientId);
                postData.put("signapk",AppUtils.appSignatureHash(context));
                postData.put("platform", "ANDROID");

            }catch (Exception e){

            }

            String jsb = postData.toString();
            String clientId = AppUtils.clientId;
            String nonce = AppUtils.currentTimestamp();
            String accessToken = AppUtils.accessToken;
            // The signed string is client id, nonce, access token, secret text and client key
            // concatenated in that order; the server must build the same order. The sign-in
            // requests below leave the token out.
            String data = clientId + nonce + accessToken + "YOUR_API_SECRET" + AppUtils.clientKey;
            String signature = AppUtils.md5Hex(data);

            gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask http = new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(callback);
            // The access token goes out as a header value alongside the signature and nonce.
            http.setHeaderValues(clientId, nonce, signature, AppUtils.language, accessToken);
            http.enqueue(0, "https://api.gameservice.example/account/profile", jsb);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Exchanges a Google account for a server access token, then loads the profile as a fresh
     * sign-in.
     */
    public final void signInWithGoogle(final GoogleSignInAccount gg_acount){

        RequestCallback callback = new RequestCallback(){
            @Override
            public void onStart(int code) {
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(context, true);
            }

            @Override
            public void onError(int code, String msg) {
                // All transport failures show code 404 with the generic connection message; unlike
                // loadProfile, onLoginFailed is not called here.
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(context, false);
                int codes = 404;
                String m = LanguageStrings.connectFailMsg0;
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(codes)), m);
            }

            @Override
            public void onResponse(int code, String msg) {
                gardanex.gardanex.hariolationssoda.GameSdk.instance.showLoading(context, false);
                try {
                    JSONObject jsonCallback = new JSONObject(msg);
                    int code2 = jsonCallback.getInt("code");
                    // msg is read before the code check, so a reply without "msg" goes to the -99
                    // path even when code is 1.
                    msg = jsonCallback.getString("msg");
                    if (code2 == 1) {
                        JSONObject data = jsonCallback.getJSONObject("data");
                        AppUtils.accessToken = data.getString("access_token");
                        // The token is kept both in memory for the following profile call and in
                        // preferences for later launches.
                        UserPrefs.saveAccessToken(context, AppUtils.accessToken);
                        Activity a = (Activity) context;
                        a.runOnUiThread(new Runnable() {
                            @Override
                            public void run () {
                                // loadProfile(false) makes a failed profile fetch report to the
                                // listener instead of reopening the login.
                                loadProfile(false);
                            }
                        });
                    } else {
                        int c = code2;
                        String m = msg;
                        gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(c)), m);
                    }

                } catch (JSONException p) {
                    int c = -99;
                    String m = LanguageStrings.connectFailMsg0;
                    p.printStackTrace();
                    gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleErrorCode.replace("@code", String.valueOf(c)), m);
                }
            }
        };

        // The device id and name are sent with each sign-in so the server can associate the
        // account with this device.
        String deviceid = AppUtils.getUdid(context);
        String email  = gg_acount.getEmail();
        String ggid = gg_acount.getId();
        try {
            JSONObject postData = new JSONObject();

            try {

                postData.put("ggid",ggid);
                postData.put("email",email);
                postData.put("deviceid",deviceid);
                postData.put("device",AppUtils.deviceName());
                postData.put("clientid",AppUtils.clientId);
                postData.put("platform", "ANDROID");

            }catch (Exception e){

            }

            String jsb = postData.toString();
            String clientId = AppUtils.clientId;
            String nonce = AppUtils.currentTimestamp();
            // Signed without a token, since none exists before sign-in; the token header below is
            // empty for the same reason.
            String data = clientId + nonce + "YOUR_API_SECRET" + AppUtils.clientKey;
            String signature = AppUtils.md5Hex(data);

            gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask http = new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(callback);
            http.setHeaderValues(clientId, nonce, signature, AppUtils.language, "");
            http.enqueue(0, "https://api.gameservice.example/account/signinGG", jsb);


        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View view) {
        
        // Ids are the ones set in the constructor: 1 Facebook, 2 Google, 3 account, 4 guest.
        switch (view.getId() ){
            case 3:
                // red button
                dismiss();
                new AuthDialog(context, listener).show();
                break;
            case 4:
                // gray button: guest login
                PlayNowCallback callback = new PlayNowCallback(this);

                String deviceid = AppUtils.getUdid(context);
                try {
                    JSONObject postData = new JSONObject();

                    try {
                        postData.put("clientid", AppUtils.clientId);
                        postData.put("deviceid", deviceid);
                        postData.put("device",AppUtils.deviceName());
                        postData.put("platform", "ANDROID");
                    }catch (Exception e){

                    }

                    String jsb = postData.toString();
                    String clientId = AppUtils.clientId;
                    String nonce = AppUtils.currentTimestamp();
                    // Same unsigned-token signature scheme as the Google and Facebook sign-in
                    // requests.
                    String data = clientId + nonce + "YOUR_API_SECRET" + AppUtils.clientKey;
                    String signature = AppUtils.md5Hex(data);

                    gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask http = new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(callback);
                    http.setHeaderValues(clientId, nonce, signature, AppUtils.language, "");
                    http.enqueue(0, "https://api.gameservice.example/account/guest", jsb);


                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 2:
                // An account already signed in on the device skips the Google picker and goes
                // straight to the server exchange.
                GoogleSignInAccount last_gg_acount = GoogleSignIn.getLastSignedInAccount(context);
                if(last_gg_acount != null){
                    this.signInWithGoogle(last_gg_acount);
                }else {
                    // requestEmail asks for the email scope, since signInWithGoogle sends the
                    // account email to the server.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
                    Activity a = (Activity) context;
                    // The picker result is delivered to the host activity's onActivityResult under
                    // request code 911, not to this dialog.
                    a.startActivityForResult(mGoogleSignInClient.getSignInIntent(), 911);
                }

                break;
            case 1:

                // The Facebook flow is posted to the UI thread because it creates and clicks a
                // view.
                Activity a = (Activity) context;
                a.runOnUiThread(new Runnable() {
                    @Override
                    public void run () {
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        // With a current Facebook token the login UI is skipped and the Graph
                        // profile is fetched directly.
                        if(accessToken != null) {
                            requestGraphProfile(LoginDialog.this, accessToken);
                        }else{
                            if(loginButton == null){
                                // This LoginButton is never added to the layout; it exists only so
                                // performClick can start the Facebook login with these
                                // permissions.
                                loginButton = new LoginButton(context);
                                loginButton.setPermissions(Arrays.asList("public_profile", "email"));
                                // "rerequest" makes Facebook ask again for permissions the user
                                // declined earlier, such as email.
                                loginButton.setAuthType("rerequest");
                            }

                            loginButton.performClick();

                            // registers the login result callback for the button's login manager
                            loginButton.registerCallback(callbackManager, new FacebookLoginCallback(LoginDialog.this));
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Asks the Graph API for the current user with the given token; GraphProfileCallback gets the
     * dialog and token along with the reply.
     */
    public static void requestGraphProfile(final LoginDialog loginDialog, AccessToken token) {

        GraphProfileCallback graphCallback = new GraphProfileCallback(loginDialog, token);
        GraphRequest request = GraphRequest.newMeRequest(token, graphCallback);
        Bundle parameters = new Bundle();
        // token_for_business is requested because postFacebookLogin uses it as the Facebook id
        // sent to the server.
        parameters.putString("fields","id,name,email,token_for_business,ids_for_business");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Sends the Facebook identity to the server; the reply is handled by FacebookSigninCallback
     * with this dialog.
     */
    public static void postFacebookLogin(final LoginDialog loginDialog, JSONObject object, AccessToken token) {
        FacebookSigninCallback callback = new FacebookSigninCallback(loginDialog);
        String accessToken = token.getToken();
        String fbid = "";
        String email = "";
        // fbid is read first, so a reply with token_for_business but no email still goes on with
        // an empty email, while a missing token_for_business leaves both empty.
        try {
            fbid = object.getString("token_for_business");
            email = object.getString("email");

        } catch (JSONException r) {
            r.printStackTrace();
        }
        // Without a business id there is nothing to sign in with, so an alert tagged -101 is shown
        // and no request is sent.
        if(fbid.length() == 0){
            gardanex.gardanex.hariolationssoda.GameSdk.instance.showAlert(LanguageStrings.popupTitleAlert, LanguageStrings.connectFailMsg0 + ", (-101)");
            return;
        }

        String deviceid = AppUtils.getUdid(loginDialog.context);
        try {
            JSONObject postData = new JSONObject();

            try {

                postData.put("fbid",fbid);
                // The raw Facebook access token is sent with the business id.
                postData.put("fbtoken", accessToken);
                postData.put("email",email);
                postData.put("deviceid",deviceid);
                postData.put("device",AppUtils.deviceName());
                postData.put("clientid",AppUtils.clientId);
                postData.put("platform", "ANDROID");

            }catch (Exception e){

            }

            String jsb = postData.toString();
            String clientId = AppUtils.clientId;
            String nonce = AppUtils.currentTimestamp();
            // Same signature scheme as the Google and guest requests: client id, nonce, secret
            // text and client key, with no access token.
            String data = clientId + nonce + "YOUR_API_SECRET" + AppUtils.clientKey;
            String signature = AppUtils.md5Hex(data);

            gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask http = new gardanex.gardanex.hariolationssoda.healplentiful.HttpRequestTask(callback);
            // The empty last header value matches the other pre-sign-in requests, since no server
            // token exists yet.
            http.setHeaderValues(clientId, nonce, signature, AppUtils.language, "");
            http.enqueue(0, "https://api.gameservice.example/account/signinFB", jsb);


        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
