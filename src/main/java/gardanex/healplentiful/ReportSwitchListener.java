package gardanex.healplentiful;

public final class ReportSwitchListener implements gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.hariolationssoda {
    public static final ReportSwitchListener INSTANCE = new ReportSwitchListener();

    public ReportSwitchListener() {
    }

    /**
     * Registers the crash, error and ANR handlers only when the switch is enabled and
     * spheralvocabulary.methaneexercisepiano() is also true. A false value does nothing, so
     * handlers already registered stay in place.
     */
    @Override
    public final void hariolationssoda(boolean enabled) {
        spheralvocabulary instance = spheralvocabulary.hariolationssoda_4;
        if (enabled && spheralvocabulary.methaneexercisepiano()) {
            gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.hariolationssoda(gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.gardanex_2.CrashReport,
                    gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.gardanex_2.hariolationssoda_4);
            gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.hariolationssoda(gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.gardanex_2.ErrorReport,
                    gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.identicalskill_2.hariolationssoda_4);
            gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.hariolationssoda(gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.gardanex_2.AnrReport,
                    gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.methaneexercisepiano.hariolationssoda_4);
        }
    }
}
