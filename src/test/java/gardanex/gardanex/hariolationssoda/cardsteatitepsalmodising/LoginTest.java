package gardanex.gardanex.hariolationssoda.cardsteatitepsalmodising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.qualevel.game.AppHost;

import gardanex.gardanex.hariolationssoda.GameSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void guestPlaysNowAndTheGameGetsThePlayer() throws Exception {
        host.activity.getLoginButton().performClick();
        host.idle();
        LoginDialog chooser = GameSdk.instance.loginDialog;
        assertTrue(chooser.isShowing());
        chooser.findViewById(4).performClick();
        host.await(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        Dialog welcome = ShadowDialog.getLatestDialog();
        welcome.findViewById(6).performClick();
        host.await(() -> host.activity.getEgretNative() != null && !host.activity.getEgretNative().sentToGame.isEmpty());
        assertEquals("login", host.activity.getEgretNative().sentToGame.get(0)[0]);
    }
}
