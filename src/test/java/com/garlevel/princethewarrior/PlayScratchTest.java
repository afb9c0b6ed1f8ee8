package com.garlevel.princethewarrior;

import com.garlevel.princethewarrior.hero.Hero;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import host.GameHost;
import host.HostRun;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayScratchTest {
	GameHost host = new GameHost();
	int shot = 0;

	void snap(String name) throws Exception {
		host.snapshot(new File("/tmp/play", String.format("%02d-%s.png", ++shot, name)));
		PrinceTheWarriorCanvas c = PrinceTheWarriorCanvas.getInstance();
		System.out.println("SNAP " + shot + " " + name + " state=" + c.getGameState() + " hero=" + Hero.getState() + " xcam=" + Constant.X_CAM
				+ " hp=" + (Hero.getInstance() != null ? Hero.getInstance().getHealth() : -1) + " score=" + Constant.SCORE + " chaku=" + Hero.CHAKU_COUNTER);
	}

	@Test
	public void run() throws Exception {
		host.startStandIns();
		try {
			host.launch();
			for (String s : HostRun.TO_MAIN_MENU.split(","))
				host.step(s);
			snap("menu");
			host.tap(640, 375);
			host.frames(5);
			snap("popup");
			String[] steps = System.getProperty("psteps", "").split(",");
			for (String s : steps) {
				if (s.isEmpty()) continue;
				host.step(s);
				snap(s.replace(':', '_'));
			}
		} finally {
			host.stopStandIns();
		}
	}
}
