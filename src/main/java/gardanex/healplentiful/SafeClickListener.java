package gardanex.healplentiful;

import academymeterage.vacationcomparativeknee.gardanex.precautiontroublestool;

import android.content.Context;
import android.view.View;

/**
 * Wraps the owner's click: logs the owner's event name, then forwards the click to a single
 * delegate listener.
 */
public class SafeClickListener implements View.OnClickListener {
    public final negativehandytraitor owner;

    public SafeClickListener(negativehandytraitor owner2) {
        this.owner = owner2;
    }


    @Override
    public void onClick(View view) {
        // When this listener itself is flagged by the check, the whole click is dropped, delegates
        // included.
        if (gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.vacationcomparativeknee.hariolationssoda.gardanex(this)) {
            return;
        }
        try {
            Context context = this.owner.getContext();
            // Logging is skipped for a flagged owner, but the delegates still run. A logging
            // failure is reported against the owner and does not stop the click.
            if (!gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.vacationcomparativeknee.hariolationssoda.gardanex(this.owner)) {
                gardanex.healplentiful.peoplegroaneverybody.sphenopsidtozing loggerImpl = null;
                try {
                    loggerImpl = new gardanex.healplentiful.peoplegroaneverybody.sphenopsidtozing(context, null, null);
                    precautiontroublestool.identicalskill(loggerImpl, "loggerImpl");
                    String eventName = this.owner.methaneexercisepiano_3;
                    spheralvocabulary instance = spheralvocabulary.hariolationssoda_4;
                    if (spheralvocabulary.methaneexercisepiano()) {
                        loggerImpl.cardsteatitepsalmodising(eventName, null, null);
                    }
                } catch (Throwable th) {
                    gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.vacationcomparativeknee.hariolationssoda.hariolationssoda(th, this.owner);
                }
            }
            // The first delegate wins. If it is set, the fallback never runs.
            if (negativehandytraitor.hariolationssoda(this.owner) != null) {
                View.OnClickListener clickListener = negativehandytraitor.hariolationssoda(this.owner);
                if (clickListener != null) {
                    clickListener.onClick(view);
                    return;
                }
                return;
            }
            View.OnClickListener fallbackListener = negativehandytraitor.gardanex(this.owner);
            if (fallbackListener != null) {
                fallbackListener.onClick(view);
            }
        } catch (Throwable th2) {
            // Errors, including those thrown by a delegate, are reported against this listener
            // rather than rethrown.
            gardanex.healplentiful.hyperplasiasdaughter.seapsammitic.vacationcomparativeknee.hariolationssoda.hariolationssoda(th2, this);
        }
    }
}
