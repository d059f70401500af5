package com.facebook;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRunnable implements Runnable {

    public final AccessTokenManager owner;
    public final AccessToken.AccessTokenRefreshCallback token;

    public TokenRunnable(AccessTokenManager owner, AccessToken.AccessTokenRefreshCallback token) {
        this.owner = owner;
        this.token = token;
    }

    /**
     * Carries the owner and token so the hand-off can run later, on whatever thread executes it.
     * The owner goes through a null check under the label this$0 before use.
     */
    @Override
    public final void run() {
        AccessTokenManager target = this.owner;
        AccessToken.AccessTokenRefreshCallback tokenValue = this.token;
        Intrinsics.checkNotNullParameter(target, "this$0");
        target.refreshCurrentAccessToken(tokenValue);
    }
}
