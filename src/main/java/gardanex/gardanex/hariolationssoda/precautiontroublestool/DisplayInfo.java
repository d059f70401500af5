package gardanex.gardanex.hariolationssoda.precautiontroublestool;

/**
 * Process-wide static settings: the guest flag, the terms and policy pages, and the screen size
 * in pixels. Both pages start out identical, and the sizes start at zero.
 */
public class DisplayInfo {
    /** Whether the signed-in player is a guest ("Flag_Guest"). */
    public static boolean isGuest = false;
    /** The terms of use page (page_term). */
    public static String termsPage = "https://id.gameportal.example/policy.html";
    /** The privacy policy page (page_policy). */
    public static String policyPage = "https://id.gameportal.example/policy.html";
    /** The screen width in pixels. */
    public static int screenWidth = 0;
    /** The screen height in pixels. */
    public static int screenHeight = 0;

}
