/*
 * Implements the SDK host interface with no members, and its constructor ignores the adapter it is
 * passed.
 */
package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

public class HolderCallback implements gardanex.gardanex.hariolationssoda.GameSdk.Host {
    public HolderCallback(LoginSdkAdapter holder) {
    }
}
