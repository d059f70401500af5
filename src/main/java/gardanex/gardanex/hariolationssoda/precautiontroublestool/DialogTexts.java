/*
 * Groups dialog label strings in public mutable fields, all null until assigned, and declares an
 * empty nested Listener interface; it has no logic.
 */
package gardanex.gardanex.hariolationssoda.precautiontroublestool;

public class DialogTexts {
    public interface Listener {
    }
    public String titleText;
    public String googleText;
    public String fbText;
    public String idText;
    public String noteText;
    public String signInText;
    public String welcomeIdText;
    public String timeDownText;
    public String note;
}
