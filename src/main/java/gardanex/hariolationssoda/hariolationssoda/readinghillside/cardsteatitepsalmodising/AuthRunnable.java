package gardanex.hariolationssoda.hariolationssoda.readinghillside.cardsteatitepsalmodising;

import android.app.Activity;

import java.util.Objects;

public final class AuthRunnable implements Runnable {
    public final identicalskill_2 holder;
    public final String token;
    public final String clientId;
    public final String accountId;
    public final String email;
    public final String displayName;
    public final String avatarUrl;
    public final String extra;

    @Override
    public final void run() {
        identicalskill_2 thiz = holder;
        String token = this.token;
        String clientId = this.clientId;
        String accountId = this.accountId;
        String email = this.email;
        String displayName = this.displayName;
        String avatarUrl = this.avatarUrl;
        String extra = this.extra;
        gardanex.gardanex.hariolationssoda.hariolationssoda global = thiz.healplentiful;

        Activity act = thiz.gardanex_4;
        String providerTok = thiz.academymeterage_4;
        HolderCallback callback = new HolderCallback(thiz);
        Objects.requireNonNull(global);
        Boolean passed = false;
        try {
            String tip = "";
            if (token == null || token.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.decemberprizebathroom;
                passed = false;
            } else {
                passed = true;
            }

            if (clientId == null || clientId.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.kvetchhostess;
                passed = false;
            }

            if (email == null || email.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.peoplegroaneverybody;
                passed = false;
            }

            if (displayName == null || displayName.length() == 0) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.specializedirection;
                passed = false;
            }

            if (providerTok == null || providerTok.length() == 0 || !providerTok.equalsIgnoreCase(gardanex.gardanex.hariolationssoda.precautiontroublestool.hariolationssoda.obeydemarks)) {
                tip = gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.mortalheadingpractise;
                passed = false;
            }

            if (avatarUrl == null) {
                avatarUrl = "";
            }

            if (!passed) {
                global.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.shoefarewellhonourable, tip);
                return;
            }
            if (gardanex.gardanex.hariolationssoda.hariolationssoda.readinghillside) {
                return;
            }

            if (global.academymeterage != null) {
                gardanex.gardanex.hariolationssoda.hariolationssoda.readinghillside = true;
                gardanex.gardanex.hariolationssoda.methaneexercisepiano listener = new gardanex.gardanex.hariolationssoda.methaneexercisepiano(global,
                        callback, act, clientId, accountId, email, act);

                gardanex.gardanex.hariolationssoda.precautiontroublestool.gardanex_2 info = new gardanex.gardanex.hariolationssoda.precautiontroublestool.gardanex_2();
                info.hariolationssoda = token;
                info.gardanex = clientId;
                info.methaneexercisepiano = accountId;
                info.identicalskill = email;
                info.healplentiful = displayName;
                info.academymeterage = avatarUrl;
                info.cardsteatitepsalmodising = extra;

                global.methaneexercisepiano(act, true);

                global.academymeterage.hariolationssoda(
                        act,
                        info,
                        listener
                );

            }
        } catch (Exception e) {
            global.gardanex(gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.rockworship.replace("@code", String.valueOf(-1001)),
                    gardanex.gardanex.hariolationssoda.precautiontroublestool.identicalskill_2.easterntremendous);
        }
    }

    public AuthRunnable(identicalskill_2 holder, String token, String clientId, String accountId, String email, String displayName, String avatarUrl, String extra) {
        this.holder = holder;
        this.token = token;
        this.clientId = clientId;
        this.accountId = accountId;
        this.email = email;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
        this.extra = extra;
    }
}
