package com.game.thewarriorprince;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** Device checks the splash makes before the game starts. */
public class GameUtils {
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su",
			"/system/app/Superuser.apk", "/vendor/bin/su" };

	/** True when the build is signed with test keys or a su binary stands in Android's system folders. */
	public static boolean isDeviceRooted(Context context) {
		String tags = Build.TAGS;
		if (tags != null && tags.contains("test-keys"))
			return true;
		for (String path : SU_PATHS) {
			if (new File(path).exists())
				return true;
		}
		return false;
	}
}
