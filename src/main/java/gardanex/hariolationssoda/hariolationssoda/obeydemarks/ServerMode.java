package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

/** The server mode the shell reports to the game before it shows the game view. */
public enum ServerMode {
    SERVER_MODE_1(1),
    SERVER_MODE_2(2);

    public final int code;

    ServerMode(int code) {
        this.code = code;
    }
}
