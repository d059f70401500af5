package gardanex.gardanex.hariolationssoda.precautiontroublestool;

/**
 * One purchase as the game asked for it, then as Google Play or the coins path completed it:
 * /pay/init sends the first seven fields, /pay/verify the order id, iapResponse and transactionId.
 */
public class PurchaseRecord {
    public String productId;
    public String orderId;
    public String orderInfo;
    public String amount;
    public String server;
    public String character;
    public String extraInfo;
    /** The purchase token from Google Play, or "xu" when paid with in-game coins. */
    public String iapResponse;
    public String transactionId;
}
