package gardanex.hariolationssoda.hariolationssoda;

import android.view.View;
import android.view.ViewGroup;

import com.qualevel.game.MainActivity;

/** The game's changeView: the game is ready, so the splash and loading views over it go. */
public class ChangeViewTask implements Runnable {
    public final MainActivity activity;

    public ChangeViewTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (View view : new View[]{activity.getSplashView(), activity.getMaskView(), activity.getLoadingBar()}) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
