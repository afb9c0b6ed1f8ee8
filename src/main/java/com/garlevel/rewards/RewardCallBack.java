package com.garlevel.rewards;

/**
 * Told the outcome of RewardEngine.checkReward.
 */
public interface RewardCallBack {

	/**
	 * A daily reward is due for the given day of the streak.
	 */
	public void showReward(int days);

	/**
	 * No reward is due.
	 */
	public void nothingRetured();
}
