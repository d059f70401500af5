package gardanex.healplentiful;

import academymeterage.vacationcomparativeknee.gardanex.precautiontroublestool;

import com.facebook.AccessToken;

public final class TokenRunnable implements Runnable {

    public final wreathpsammophileofficial owner;
    public final AccessToken.hariolationssoda token;

    public TokenRunnable(wreathpsammophileofficial owner, AccessToken.hariolationssoda token) {
        this.owner = owner;
        this.token = token;
    }

    /**
     * Carries the owner and token so the hand-off can run later, on whatever thread executes it.
     * The owner goes through identicalskill under the label this$0 before use.
     */
    @Override
    public final void run() {
        wreathpsammophileofficial target = this.owner;
        AccessToken.hariolationssoda tokenValue = this.token;
        precautiontroublestool.identicalskill(target, "this$0");
        target.hariolationssoda(tokenValue);
    }
}
