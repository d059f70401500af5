package gardanex.hariolationssoda.hariolationssoda.obeydemarks;

import java.io.File;

/** Whether the game's resources come with an expansion file (OBB) in the app's OBB folder. */
public class VersionStore {
    public static VersionStore instance;
    /** The app's OBB folder, set by GameManager. */
    public static File obbDir;

    public boolean hasObb() {
        String[] files = obbDir == null ? null : obbDir.list();
        if (files != null) {
            for (String name : files) {
                if (name.endsWith(".obb")) {
                    return true;
                }
            }
        }
        return false;
    }
}
