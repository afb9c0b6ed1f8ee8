package com.game.thewarriorprince;

/** One leaderboard row: name, score (a plain integer string) and time. */
public class Score {
	private String name, score, time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
