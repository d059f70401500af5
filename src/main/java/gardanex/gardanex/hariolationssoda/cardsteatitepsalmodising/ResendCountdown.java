/*
 * Counts down on the dialog's bottom text. When time runs out, it posts LoginSuccessTask to the UI
 * thread to finish the login.
 */
package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;

import gardanex.gardanex.hariolationssoda.precautiontroublestool.LanguageStrings;

public class ResendCountdown extends CountDownTimer {
    public final CountdownDialog dialog;

    public ResendCountdown(CountdownDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left gives 4 and the label reads welcomeTimeDown
        // followed by "4s".
        int seconds = (int) (millisUntilFinished / 1000);

        dialog.bottomText.setText(LanguageStrings.welcomeTimeDown + seconds + "s");
    }

    @Override
    public void onFinish() {
        ((Activity) dialog.context).runOnUiThread(new LoginSuccessTask(dialog));
    }
}
