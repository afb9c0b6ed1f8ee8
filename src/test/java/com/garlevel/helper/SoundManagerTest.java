package com.garlevel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;

import host.GameHost;

/**
 * Sounds and music through SoundManager: menu music on the main menu, level music in a level,
 * effects on buttons and on losing; the main menu's sound toggle turns them off. Android reads
 * the sound files from file descriptors, which tell no name: the host names each by the asset
 * whose bytes it holds, for ShadowMediaPlayer's data source and for ShadowSoundPool's loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = SoundManagerTest.AssetSoundPool.class)
public class SoundManagerTest {

	@Test
	public void musicAndEffectsPlayFromTheirFilesUntilTheToggleTurnsThemOff() throws Exception {
		DataSource.setFileDescriptorTransform((fd, offset) -> assetAt(fd, offset));
		GameHost host = new GameHost();
		host.startStandIns();
		try {
			host.toMainMenu();
			PrinceTheWarriorCanvas canvas = PrinceTheWarriorCanvas.getInstance();
			MediaPlayer levelMusic = SoundManager.getInstance().getFile(SoundManager.SOUND_GAME_BG_MUSIC).getPlayer();
			MediaPlayer menuMusic = SoundManager.getInstance().getFile(SoundManager.SOUND_MENU_BG_MUSIC).getPlayer();
			assertPlaying(menuMusic, "sound/menuBG.ogg");

			host.tap(640, 375); // Play
			assertTrue(pool().wasPathPlayed("sound/button_click.ogg"));
			host.tap(800, 553); // Yes on the mission popup
			for (int i = 0; i < 100 && canvas.getGameState() == 14; i++)
				host.frames(1);
			assertPlaying(levelMusic, "sound/RomeBGM.ogg");
			assertTrue(host.await(() -> !menuMusic.isPlaying(), 2000));

			canvas.setGameState((byte) 6); // the hero died
			assertTrue(pool().wasPathPlayed("sound/lose.ogg"));
			assertTrue(host.await(() -> !levelMusic.isPlaying(), 2000));
			host.frames(20);
			host.tap(479, 590); // Home
			for (int i = 0; i < 100 && canvas.getGameState() != 3; i++)
				host.frames(1);
			assertPlaying(menuMusic, "sound/menuBG.ogg");

			host.tap(880, 710); // the sound toggle
			assertTrue(SoundManager.getInstance().isSoundOff());
			assertTrue(host.await(() -> !menuMusic.isPlaying(), 2000));
			pool().clearPlayed();
			host.tap(640, 375);
			host.tap(800, 553);
			for (int i = 0; i < 100 && canvas.getGameState() == 14; i++)
				host.frames(1);
			assertEquals(20, canvas.getGameState());
			assertFalse(pool().wasPathPlayed("sound/button_click.ogg"));
			assertFalse(levelMusic.isPlaying());
			assertFalse(menuMusic.isPlaying());
		} finally {
			host.stopStandIns();
		}
	}

	private static void assertPlaying(MediaPlayer player, String asset) {
		ShadowMediaPlayer shadow = shadowOf(player);
		assertEquals(DataSource.toDataSource(asset), shadow.getDataSource());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
	}

	private static ShadowSoundPool pool() throws Exception {
		Field field = SoundManager.class.getDeclaredField("mSoundPool");
		field.setAccessible(true);
		return shadowOf((SoundPool) field.get(SoundManager.getInstance()));
	}

	/** The name of the sound asset whose bytes the descriptor holds from offset on. */
	static String assetAt(FileDescriptor fd, long offset) {
		try {
			for (String name : RuntimeEnvironment.getApplication().getAssets().list("sound")) {
				byte[] asset;
				try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("sound/" + name)) {
					asset = in.readAllBytes();
				}
				// A positional read: the descriptor stays open and unmoved for its owner.
				ByteBuffer held = ByteBuffer.allocate(asset.length);
				new FileInputStream(fd).getChannel().read(held, offset);
				if (Arrays.equals(asset, held.array()))
					return "sound/" + name;
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return fd + "@" + offset;
	}

	/** ShadowSoundPool, which also records a load from an asset's descriptor under the asset's name. */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) {
			return load(assetAt(afd.getFileDescriptor(), afd.getStartOffset()), priority);
		}
	}
}
