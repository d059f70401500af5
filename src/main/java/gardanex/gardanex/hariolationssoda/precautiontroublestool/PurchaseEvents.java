package gardanex.gardanex.hariolationssoda.precautiontroublestool;

/** The outcome of a purchase, as the billing manager reports it. */
public class PurchaseEvents {

    public interface Listener {
        void onError(int code, String message, String detail);

        void onSuccess(String message);
    }
}
