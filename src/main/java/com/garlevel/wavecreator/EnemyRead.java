package com.garlevel.wavecreator;

import java.io.ByteArrayInputStream;

/**
 * One enemy group of a wave. Record layout (little-endian, as ReadEngine reads it): enemy type,
 * 1 signed byte (-1 for none); enemy count, 1 byte; start distance, 2 bytes; distance between
 * the group's enemies, 2 bytes; data, a ReadEngine string (may be null).
 */
public class EnemyRead {

	private int enemyType;
	private int totalEnemyCount;
	private int enemyStartdistance;
	private int enemyDistanceWithinGroup;
	private String data;

	public void fillData(ByteArrayInputStream bis) throws Exception {
		enemyType = ReadEngine.readSignedInt(bis, 1);
		totalEnemyCount = ReadEngine.readInt(bis, 1);
		enemyStartdistance = ReadEngine.readInt(bis, 2);
		enemyDistanceWithinGroup = ReadEngine.readInt(bis, 2);
		data = ReadEngine.readString(bis);
	}

	public int getEnemyType() {
		return enemyType;
	}

	public int getTotalEnemyCount() {
		return totalEnemyCount;
	}

	public int getEnemyStartdistance() {
		return enemyStartdistance;
	}

	public int getEnemyDistanceWithinGroup() {
		return enemyDistanceWithinGroup;
	}

	public String getData() {
		return data;
	}
}
