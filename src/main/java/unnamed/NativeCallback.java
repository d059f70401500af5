package unnamed;

import static gardanex.hariolationssoda.hariolationssoda.obeydemarks.methaneexercisepiano.*;

import academymeterage.vacationcomparativeknee.gardanex.precautiontroublestool;

import com.qualevel.game.MainActivity;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Forwards a call from the native player to the activity; switchId selects which action is reported.
 */
public final class NativeCallback implements INativePlayer.INativeInterface {
    public final int switchId;
    /**
     * Held as Object and cast to MainActivity on every callback, so a different type fails with
     * ClassCastException only when a message arrives.
     */
    public final Object activity;

    @Override
    public final void callback(String message) {
        // Valid ids are 0 to 14. Each id forwards message to the activity with its own constant
        // and string name, so a case's pair should be edited together.
        switch (this.switchId) {
            case 0:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(SWITCH_ACCOUNT, "switchAccount", message);
                return;
            case 1:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(USER_CENTER, "userCenter", message);
                return;
            case 2:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(START_TS_GAME, "startTsGame", message);
                return;
            case 3:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(SEND_LOG, "sendLog", message);
                return;
            case 4:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(START_GAME_CHECK_VER, "checkNativeVer", message);
                return;
            case 5:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(LOAD_JSON, "loadJson", message);
                return;
            case 6:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(CHANGE_VIEW, "changeView", message);
                return;
            case 7:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(CHANGE_LANGUAGE, "changeLanguage", message);
                return;
            case 8:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(REFRESH, "refresh", message);
                return;
            case 9:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(START_GAME, "startGame", message);
                return;
            case 10:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(PEI, "pei", message);
                return;
            case 11:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(GIVE_LIKE, "giveLike", message);
                return;
            case 12:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(CONTACT, "contact", message);
                return;
            case 13:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(REPORT_TO_THIRD, "report2Third", message);
                return;
            case 14:
                precautiontroublestool.identicalskill(message, "message");
                ((MainActivity) this.activity).donkeypreferenceintentional(OPEN_URL, "openURL", message);
                return;
            default:
                // Any id outside 0 to 14 ends here, and throw null raises a NullPointerException
                // at call time.
                throw null;
        }
    }

    /**
     * Neither argument is checked here, so a bad id or activity type shows up only when callback
     * runs.
     */
    public NativeCallback(int i, Object obj) {
        this.switchId = i;
        this.activity = obj;
    }
}
