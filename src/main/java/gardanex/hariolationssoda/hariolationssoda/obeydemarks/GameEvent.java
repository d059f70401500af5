package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

/** The game's calls to the shell, one each (MainActivity.handleJsEvent). */
public enum GameEvent {
    CHANGE_VIEW,
    CHANGE_LANGUAGE,
    REFRESH,
    START_GAME,
    PEI,
    GIVE_LIKE,
    CONTACT,
    REPORT_TO_THIRD,
    OPEN_URL,
    SWITCH_ACCOUNT,
    USER_CENTER,
    START_TS_GAME,
    SEND_LOG,
    CHECK_NATIVE_VER,
    LOAD_JSON
}
