package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: mvn -B -ntp test -Dtest=HostRun [-Dsteps=step,step,...] runs the game in
 * its host and writes target/host/NN-step.png after each step. Without steps it walks from the
 * splash to the game's main menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
	public static final String TO_MAIN_MENU = "wait:1600,tap:640:740,tap:772:470,frames:200";

	@Test
	public void run() throws Exception {
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.launch();
			String[] steps = System.getProperty("steps", TO_MAIN_MENU).split(",");
			for (int i = 0; i < steps.length; i++) {
				host.step(steps[i]);
				host.snapshot(new File("target/host", String.format("%02d-%s.png", i + 1, steps[i].replace(':', '_'))));
			}
		} finally {
			host.stopStandIns();
		}
	}
}
