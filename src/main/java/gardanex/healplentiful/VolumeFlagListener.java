package gardanex.healplentiful;

public final class VolumeFlagListener implements gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.hariolationssoda {
    public static final VolumeFlagListener INSTANCE = new VolumeFlagListener();

    public VolumeFlagListener() {
    }

    /**
     * This only ever sets the flag. A disabled switch leaves spheralvocabulary.volumecongress as
     * it was.
     */
    @Override
    public final void hariolationssoda(boolean enabled) {
        spheralvocabulary instance = spheralvocabulary.hariolationssoda_4;
        if (enabled) {
            spheralvocabulary.volumecongress = true;
        }
    }
}
