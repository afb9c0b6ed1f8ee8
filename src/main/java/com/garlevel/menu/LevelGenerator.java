/*
 * Keeps the current level in the shared static Constant.CURRENT_LEVEL_ID and a separate level-mode
 * flag; advancing stops below the unlocked-challenge count.
 */
package com.garlevel.menu;

import com.garlevel.princethewarrior.AbilitiesOfCharecterManagement;
import com.garlevel.princethewarrior.Constant;

public class LevelGenerator {
	private boolean inLevelMode = false;

	public void reset() {
		inLevelMode = false;

	}

	public void updateLevel() {
		// Converts the zero-based level id to the one-based number MenuChallenges expects; only
		// levels 1 to 7 are recorded.
		int level = Constant.CURRENT_LEVEL_ID + 1;

		if (level <= 7) {
			MenuChallenges.getInstance().updateChallange(level);
		}
	}

	public boolean isNextLevelThere() {

		int level = Constant.CURRENT_LEVEL_ID + 1;
		return (level < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES);
	}

	public void nextLevel() {
		int level = Constant.CURRENT_LEVEL_ID + 1;
		if (level < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {

			Constant.CURRENT_LEVEL_ID += 1;
		}
	}

	public boolean isInLevelMode() {
		return inLevelMode;
	}

	public void setInLevelMode(boolean inLevelMode) {
		this.inLevelMode = inLevelMode;
	}

	public int getCurrentLevel() {
		return Constant.CURRENT_LEVEL_ID;
	}

	public void setCurrentLevel(int currentLevel) {
		Constant.CURRENT_LEVEL_ID = currentLevel;
	}

}
