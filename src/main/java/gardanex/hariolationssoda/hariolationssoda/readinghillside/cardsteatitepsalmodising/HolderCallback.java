package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

public class HolderCallback implements gardanex.gardanex.hariolationssoda.hariolationssoda.methaneexercisepiano {
    public HolderCallback(identicalskill_2 holder) {
    }
}
