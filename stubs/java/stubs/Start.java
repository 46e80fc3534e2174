package stubs;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app in its host on a 1280x800 landscape screen, taps
 * the labels given in -Dtaps (comma-separated, "back" presses back) and shows each screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        AndroidHost host = AndroidHost.start();
        host.show();
        for (String label : System.getProperty("taps", "").split(",")) {
            if (label.isBlank()) continue;
            System.out.println("-- tap " + label.trim());
            host.tap(label.trim());
            host.show();
        }
        host.server.stop();
    }
}
