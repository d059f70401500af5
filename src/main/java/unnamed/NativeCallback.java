/*
 * Routes each message from the native player interface to one MainActivity handler, tagging it
 * with a GameEvent constant and a matching event name. The constructor fixes a numeric selector
 * and a target object, and every later callback reads both, casts the target to MainActivity, and
 * passes the message through unchanged. Fifteen selectors, 0 through 14, are mapped, and the
 * target must really be a MainActivity or the cast fails.
 */
package unnamed;

import static gardanex.hariolationssoda.hariolationssoda.obeydemarks.GameEvent.*;

import kotlin.jvm.internal.Intrinsics;

import com.qualevel.game.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Forwards a call from the native player to the activity; switchId selects which action is reported.
 */
public final class NativeCallback implements INativePlayer.INativeInterface {
    /**
     * Fixed at construction; any value outside 0 to 14 makes every callback throw.
     */
    public final int switchId;
    /**
     * Held as Object but cast to MainActivity on each callback, so any other type fails with a
     * ClassCastException at call time rather than at construction.
     */
    public final Object activity;

    @Override
    public final void callback(String message) {
        // Each case null-checks the message, then hands the activity a GameEvent constant with its
        // string name; for example, switchId 5 sends LOAD_JSON with "loadJson".
        switch (this.switchId) {
            case 0:
                // Kotlin's parameter check throws on a null message, so a null never reaches the
                // activity's handler.
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(SWITCH_ACCOUNT, "switchAccount", message);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(USER_CENTER, "userCenter", message);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(START_TS_GAME, "startTsGame", message);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(SEND_LOG, "sendLog", message);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(CHECK_NATIVE_VER, "checkNativeVer", message);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(LOAD_JSON, "loadJson", message);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(CHANGE_VIEW, "changeView", message);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(CHANGE_LANGUAGE, "changeLanguage", message);
                return;
            case 8:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(REFRESH, "refresh", message);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(START_GAME, "startGame", message);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(PEI, "pei", message);
                return;
            case 11:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(GIVE_LIKE, "giveLike", message);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(CONTACT, "contact", message);
                return;
            case 13:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(REPORT_TO_THIRD, "report2Third", message);
                return;
            case 14:
                Intrinsics.checkNotNullParameter(message, "message");
                ((MainActivity) this.activity).handleJsEvent(OPEN_URL, "openURL", message);
                return;
            // Throwing null raises a NullPointerException, so an unmapped selector fails loudly
            // instead of being silently ignored.
            default:
                throw null;
        }
    }

    /**
     * Stores the selector and target without validating them; both are only checked when callback
     * runs.
     */
    public NativeCallback(int i, Object obj) {
        this.switchId = i;
        this.activity = obj;
    }
}
