package gardanex.gardanex.hariolationssoda.precautiontroublestool;

/**
 * Process-wide static settings. Both policy URLs start out identical, and the counters start at
 * zero.
 */
public class AppConfig {
    public static boolean enabled = false;
    public static String policyUrl = "https://id.gameportal.example/policy.html";
    public static String policyUrlBackup = "https://id.gameportal.example/policy.html";
    public static int retryCount = 0;
    public static int versionCode = 0;

}
