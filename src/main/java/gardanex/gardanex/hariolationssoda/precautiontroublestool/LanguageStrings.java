/*
 * Holds the SDK's user-facing texts as public static strings and fills them from a per-language
 * properties file in the app's assets. Every field starts with a default and keeps it until
 * loadLanguage succeeds, so callers need to run that method, with a Context, before reading the
 * texts. Loading reads keys in a fixed order and assigns each field as it goes. Any failure is
 * swallowed, leaving the fields set so far with new values and the rest unchanged. The fields are
 * shared process-wide, so a later call with another language overwrites them.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

public class LanguageStrings {
//    Main:
        public static String mainSignInGoogle = "";
        public static String mainSignInFacebook = "";
        public static String mainSignInId = "";
        public static String mainSignInGuest = "";
        public static String mainOr = "";
        public static String mainNote = "";
        //    Welcome:
        public static String welcomeId = "";
        public static String welcomeTimeDown = "";
        public static String welcomeBtnNext = "";
        public static String welcomeBtnLogout = "";
        public static String welcomeBtnLink = "";

//    Login:
        public static String mainTitle = "";
        public static String loginTitle = "";
        public static String loginAccount = "";
        public static String loginPassword = "";
        public static String loginBtnLogin = "";
        public static String loginBtnRegister = "";
        public static String loginBtnForgot = "";

//    Register:
        public static String registerTitle = "";
        public static String registerAccount = "";
        public static String registerPassword = "";
        public static String registerEmail = "";
        public static String registerBtnRegister = "";
        public static String registerTempTitle = "";
        public static String registerTempMsg2 = "";

//    LinkAcc:
        public static String linkAccTitle = "";
        public static String linkAccNewAcc = "";
        public static String linkAccPassword = "";
        public static String linkAccEmail = "";

//    ForgotPass:
        public static String forgotPassTitle = "";
        public static String forgotPassAccount = "";
        public static String forgotPassBtnSend = "";
        /**
         * Unlike the other defaults, this is a positional java.util.Formatter pattern; formatted
         * before any load, for example String.format(linkAccTempMsg6, "abc"), it yields just
         * "abc".
         */
        public static String linkAccTempMsg6 = "%1$s";

//    Support:
        public static String supportTitleTerms = "";
        public static String supportTitlePolicy = "";

//    Dialog:
        public static String popupTitleError = "";
        public static String popupTitleErrorCode = "";
        public static String popupTitleAlert = "";

//    Error Invalid Format:
        public static String idInvalidMsg0 = "";
        public static String idInvalidMsg1 = "";
        public static String idInvalidMsg2 = "";
        public static String passwordInvalidMsg1 = "";
        public static String emailInvalidMsg1 = "";

        public static String iapFailMsg0 = "";
        public static String iapFailMsg2 = "";
        public static String iapSuccessMsg0 = "";
//    Kết nối mạng bị lỗi
        public static String connectFailMsg0 = "";
//    Thanh toán bị lỗi
        public static String iapInvalidMsg0 = "";



//    Alert Code:

//    Thanh toán bị lỗi
        public static String iapInvalidMsg1 = "";
        public static String iapInvalidMsg2 = "";
        public static String iapInvalidMsg3 = "";
        public static String iapInvalidMsg4 = "";
        public static String iapInvalidMsg5 = "";
//    IAP success
        public static String iapTitleSuccess = "";
//    thanh toan loi fail
        public static String iapTitleFail = ""; //IAPFail
//    loi fb connect
        public static String fbFailMsg0 = "";
        public static String fbFailMsg1 = "";
//    loi GG
        public static String ggFailMsg0 = "";

//    thanh toan loi fail
        public static String iapFailMsg1 = "";
        public static String iapFailMsg4 = "";
        public static String iapFailMsg5 = "";

    /**
     * Resolves the language code to an asset name and copies the values into the static fields. A
     * null or empty language falls back to "en", so null gives sdk_language_en.properties and "vi"
     * gives sdk_language_vi.properties. There is no fallback when that asset is missing: English
     * is not retried, and the fields keep whatever they held.
     */
    public static void loadLanguage(Context context, String language){
        //check default if language null
        if (language == null || language.length() == 0)
            language = "en";
        // The outer catch turns every failure, including the NullPointerExceptions raised below,
        // into a silent return, so nothing tells the caller whether loading worked.
        try
        {
            // The code is used verbatim, without trimming or case changes, so "EN" and "en" name
            // different asset files.
            String fileName = "sdk_language_"+language+".properties";
            Properties prop;
            try {
                //create input stream for read file asset
                InputStream inputStream = context.getAssets().open(fileName);

                //file resource
                prop = new Properties();
                // The UTF-8 reader matters because Properties.load on a raw InputStream decodes as
                // ISO-8859-1, which would garble accented text unless the file used unicode
                // escapes.
                prop.load(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
                inputStream.close();
            }
            catch (IOException ignored) {
                // A null prop is not handled here; the first getProperty below then throws a
                // NullPointerException, the outer catch ends the call, and no field changes.
                prop = null;
            }

            //cast data to public variable; a missing key stops loading the rest
            mainTitle = prop.getProperty("Main_Title").toString();
            mainSignInGoogle = prop.getProperty("Main_Sigin_GG").toString();
            mainSignInFacebook = prop.getProperty("Main_Sigin_FB").toString();
            mainSignInId = prop.getProperty("Main_Sigin_ID").toString();
            mainSignInGuest = prop.getProperty("Main_Sigin_Guest").toString();
            mainOr = prop.getProperty("Main_Or").toString();
            mainNote = prop.getProperty("Main_Note").toString();

            welcomeId = prop.getProperty("Welcome_ID").toString();
            welcomeTimeDown = prop.getProperty("Welcome_TimeDown").toString();
            welcomeBtnNext = prop.getProperty("Welcome_BtnNext").toString();
            welcomeBtnLogout = prop.getProperty("Welcome_BtnLogout").toString();
            welcomeBtnLink = prop.getProperty("Welcome_BtnLink").toString();

            loginTitle = prop.getProperty("Login_Title").toString();
            loginAccount = prop.getProperty("Login_Account").toString();
            loginPassword = prop.getProperty("Login_Password").toString();
            loginBtnLogin = prop.getProperty("Login_BtnLogin").toString();
            loginBtnRegister = prop.getProperty("Login_BtnRegis").toString();
            loginBtnForgot = prop.getProperty("Login_BtnForgot").toString();
            
            registerTitle = prop.getProperty("Regis_Title").toString();
            registerAccount = prop.getProperty("Regis_Account").toString();
            registerPassword = prop.getProperty("Regis_Password").toString();
            registerEmail = prop.getProperty("Regis_Email").toString();
            registerBtnRegister = prop.getProperty("Regis_BtnRegis").toString();
            registerTempTitle = prop.getProperty("Regis_Temp_Title").toString();
            registerTempMsg2 = prop.getProperty("Regis_Temp_Msg2").toString();

            linkAccTitle = prop.getProperty("LinkAcc_Title").toString();
            // The LinkAcc_Note value is read and dropped, but the key must still exist; if it is
            // absent, toString on null aborts the load before linkAccNewAcc is set.
            prop.getProperty("LinkAcc_Note").toString();
            linkAccNewAcc = prop.getProperty("LinkAcc_NewAcc").toString();
            linkAccPassword = prop.getProperty("LinkAcc_Password").toString();
            linkAccEmail = prop.getProperty("LinkAcc_Email").toString();
            prop.getProperty("LinkAcc_BtnSend").toString();
            prop.getProperty("LinkAcc_BtnExit").toString();
            // linkAccBtnLink is declared at the bottom of the class, but all static initialisers
            // run when the class is initialised, before this method can run, so its "" default is
            // already in place and is overwritten here.
            linkAccBtnLink = prop.getProperty("LinkAcc_BtnLink").toString();
            linkAccTempMsg6 = prop.getProperty("LinkAcc_Temp_Msg6").toString();

            forgotPassTitle = prop.getProperty("ForgotPass_Title").toString();
            forgotPassAccount = prop.getProperty("ForgotPass_Account").toString();
            forgotPassBtnSend = prop.getProperty("ForgotPass_BtnSend").toString();

            // None of the ChangePass values are stored, yet each of these seven keys has to be
            // present for the Support, Popup and later texts to load.
            prop.getProperty("ChangePass_Title").toString();
            prop.getProperty("ChangePass_OTP").toString();
            prop.getProperty("ChangePass_NewPass").toString();
            prop.getProperty("ChangePass_NewPassAgain").toString();
            prop.getProperty("ChangePass_BtnSend").toString();
            prop.getProperty("ChangePass_Temp_Msg4").toString();
            prop.getProperty("ChangePass_Temp_Msg4_1").toString();

            // Key names must match the properties file character for character, because
            // getProperty does an exact, case-sensitive lookup.
            supportTitleTerms = prop.getProperty("Support_Title_Terp").toString();
            supportTitlePolicy = prop.getProperty("Support_Title_Policy").toString();

            popupTitleError = prop.getProperty("Popup_Title_Error").toString();
            popupTitleErrorCode = prop.getProperty("Popup_Title_ErrorCode").toString();
            popupTitleAlert = prop.getProperty("Popup_Title_Alert").toString();
            prop.getProperty("Popup_Btn_Close").toString();

            idInvalidMsg0 = prop.getProperty("ID_Invalid_Msg0").toString();
            idInvalidMsg1 = prop.getProperty("ID_Invalid_Msg1").toString();
            idInvalidMsg2 = prop.getProperty("ID_Invalid_Msg2").toString();
            prop.getProperty("Password_Invalid_Msg0").toString();
            passwordInvalidMsg1 = prop.getProperty("Password_Invalid_Msg1").toString();
            prop.getProperty("Password_Invalid_Msg2").toString();
            prop.getProperty("Email_Invalid_Msg0").toString();
            emailInvalidMsg1 = prop.getProperty("Email_Invalid_Msg1").toString();
            prop.getProperty("OTP_Invalid_Msg0").toString();
            connectFailMsg0 = prop.getProperty("Connect_Fail_Msg0").toString();
            prop.getProperty("LoadInfo_Fail_Msg0").toString();

            iapInvalidMsg0 = prop.getProperty("IAP_Invalid_Msg0").toString();
            iapInvalidMsg1 = prop.getProperty("IAP_Invalid_Msg1").toString();
            iapInvalidMsg2 = prop.getProperty("IAP_Invalid_Msg2").toString();
            iapInvalidMsg3 = prop.getProperty("IAP_Invalid_Msg3").toString();
            iapInvalidMsg4 = prop.getProperty("IAP_Invalid_Msg4").toString();
            iapInvalidMsg5 = prop.getProperty("IAP_Invalid_Msg5").toString();
            iapTitleSuccess = prop.getProperty("IAP_Title_Success").toString();
            iapTitleFail = prop.getProperty("IAP_Title_Fail").toString();

            // The IAP texts come from two key families, the IAP_ keys above and the IAPSuccess_
            // and IAPFail_ keys here. Every listed key is required, including IAPFail_Msg3, whose
            // value is not stored.
            iapSuccessMsg0 = prop.getProperty("IAPSuccess_Msg0").toString();
            iapFailMsg0 = prop.getProperty("IAPFail_Msg0").toString();
            iapFailMsg1 = prop.getProperty("IAPFail_Msg1").toString();
            iapFailMsg2 = prop.getProperty("IAPFail_Msg2").toString();
            prop.getProperty("IAPFail_Msg3").toString();
            iapFailMsg4 = prop.getProperty("IAPFail_Msg4").toString();
            iapFailMsg5 = prop.getProperty("IAPFail_Msg5").toString();

            fbFailMsg0 = prop.getProperty("FBFail_Msg0").toString();
            fbFailMsg1 = prop.getProperty("FBFail_Msg1").toString();

            // GGFail_Msg1 is the last key checked; getting past it means every field above was set
            // from this file.
            ggFailMsg0 = prop.getProperty("GGFail_Msg0").toString();
            prop.getProperty("GGFail_Msg1").toString();
        }
        catch (Exception ignored) {

        }
    }

    public static String linkAccBtnLink = "";

}
