package gardanex.healplentiful;

public final class StringHolder implements gardanex.healplentiful.hyperplasiasdaughter.shoefarewellhonourable.hariolationssoda {

    public final String value;

    public StringHolder(String str) {
        this.value = str;
    }

    /**
     * When enabled, parses the stored string and passes its fields on only if both gardanex_4
     * and methaneexercisepiano came out non-null. A parse error is dropped without a trace, and a
     * disabled switch does nothing.
     */
    @Override
    public final void hariolationssoda(boolean enabled) {
        String rawValue = this.value;
        if (enabled) {
            try {
                gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.tellhodman.identicalskill_2 restrictiveDataFilterParams = new gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.tellhodman.identicalskill_2(rawValue);
                if (!(restrictiveDataFilterParams.gardanex_4 == null || restrictiveDataFilterParams.methaneexercisepiano == null)) {
                    gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.obeydemarks.academymeterage(restrictiveDataFilterParams.hariolationssoda,
                            restrictiveDataFilterParams.toString());
                }
            } catch (Exception unused) {
            }
        }
    }
}
