package gardanex.gardanex.hariolationssoda.precautiontroublestool;

/**
 * Process-wide static settings: the guest flag, the terms and policy pages, and the screen size
 * in pixels. Both pages start out identical, and the sizes start at zero.
 */
public class DisplayInfo {
    public static boolean guest = false;
    public static String termPage = "https://id.gameportal.example/policy.html";
    public static String policyPage = "https://id.gameportal.example/policy.html";
    public static int width = 0;
    public static int height = 0;

}
