/*
 * Reads little-endian integers and length-prefixed strings from an in-memory byte stream, and uses
 * them to find one level's wave data inside a packed file. loadLevel skips a header block and the
 * blocks of all earlier levels, then hands the stream to a WaveSegmentRead. The remaining instance
 * methods query that object, so they need loadLevel to have run first; segment stays null until
 * then.
 */
package com.garlevel.wavecreator;

import java.io.ByteArrayInputStream;

public class ReadEngine {

	private WaveSegmentRead segment;

	/**
	 * The top bit of the little-endian value is read as a sign flag, and the remaining magnitude
	 * is negated when it is set. This is sign-and-magnitude, not two's complement: the single byte
	 * 0x85 yields -5, not -123.
	 */
	public static int readSignedInt(ByteArrayInputStream bis , int numOfBytes) throws Exception {

		int value = read(bis,numOfBytes);

		int signBit = 0;
		int valueWitoutSign = value;

		if (numOfBytes == 1) {
			signBit = value & 0x80;
			valueWitoutSign = valueWitoutSign & 0x7F;
		} else if (numOfBytes == 2) {
			signBit = value & 0x8000;
			valueWitoutSign = valueWitoutSign & 0x7FFF;
		} else if (numOfBytes == 3) {
			signBit = value & 0x00800000;
			valueWitoutSign = valueWitoutSign & 0x007fffff;
		} else if (numOfBytes == 4) {
			signBit = value & 0x80000000;
			valueWitoutSign = valueWitoutSign & 0x7fffffff;
		}

		if (signBit != 0) {
			valueWitoutSign = -valueWitoutSign;
		}

		return valueWitoutSign;
	}

	/**
	 * Reads into a new array of the requested size. Any bytes the stream cannot supply stay zero,
	 * because the count returned by read is not checked.
	 */
	public static int read(ByteArrayInputStream fis , int noofBytes) throws Exception {
		byte data[] = new byte[noofBytes];
		fis.read(data);
		return byteToint(data, noofBytes);

	}

	/**
	 * Combines bytes low byte first, so {0x34, 0x12} gives 0x1234. With three bytes, only the
	 * first two form the magnitude, which is negated when the third byte equals 1. Any count other
	 * than 1 to 4 returns 0.
	 */
	public static int byteToint(byte temp[], int noofBytes) {
		int value = 0;

		switch (noofBytes) {
		case 1:
			value = temp[0] & 0xff;
			break;

		case 2:
			value = temp[0] & 0xff;
			value += (temp[1] & 0xff) << 8;
			break;
		case 3:
			value = temp[0] & 0xff;
			value += (temp[1] & 0xff) << 8;
			if (temp[2] == 1) {
				value = value * -1;
			}
			
			break;
		case 4:
			value = temp[0] & 0xff;
			value += (temp[1] & 0xff) << 8;
			value += (temp[2] & 0xff) << 16;
			value += (temp[3] & 0xff) << 24;
			
			break;

		}
		return value;
	}
	
	
	/**
	 * Decodes like read, but fills a shared static buffer of that size from getByteArray instead
	 * of allocating a new one for each call.
	 */
	public static int readInt(ByteArrayInputStream bis, int numOfBytes) throws Exception {
		byte[]b=getByteArray(numOfBytes);
		bis.read(b);
		return byteToint(b, numOfBytes);
	}
	
	/**
	 * A leading 0 byte means null. Any other first byte is followed by a one-byte length and then
	 * that many bytes, decoded with the platform charset.
	 */
	public static String readString(ByteArrayInputStream bis) throws Exception{
		String s;
		int value = bis.read();
		if (value == 0) {
			s = null;
		} else {
			byte data[] = new byte[bis.read()];
			bis.read(data);
			s = new String(data);
		}

		return s;
	}
	
	
	
	
	private static byte[] bytes1 = new byte[1];
	private static byte[] bytes2 = new byte[2];
	private static byte[] bytes3 = new byte[3];
	private static byte[] bytes4 = new byte[4];
/**
 * Sizes above 3, as well as zero or negative sizes, all get the four-byte buffer.
 */
private static byte[] getByteArray(int numOfBytes) {
	byte[] bytes;
	switch (numOfBytes) {
	case 1:
		bytes = bytes1;
		break;
	case 2:
		bytes = bytes2;
		break;
	case 3:
		bytes = bytes3;
		break;
	default:
		bytes = bytes4;
		
	}// switch end
	return bytes;
}
	public void loadLevel( int level, ByteArrayInputStream bis) throws Exception {

		// The layout as read here is: a one-byte field, a four-byte length followed by the block
		// it measures, another one-byte field, and then, for each level, a four-byte length
		// followed by that level's block.
		readInt(bis, 1);
		int skipSize = readInt(bis,4);
		
		bis.skip(skipSize);
		
		readInt(bis,1);

		// skip the segments of the levels before the requested one
		for (int i = 0; i < level; i++) {
			bis.skip(readInt(bis,4));
			
		}

		// The requested level's four-byte length is read only to move past it; fillData then
		// parses the block that follows.
		readInt(bis,4);

		segment = new WaveSegmentRead();
		segment.fillData( bis);
	}

	public int getWaveCount() {

		
		return segment.getWaveCount() ;
	}

	public int getTotalEnemies() {
		return segment.getTotalEnemiesCountofLane() ;
	}

	/**
	 * Counts the distinct enemy types in the level. The array is sized to the total enemy count
	 * and filled with -1 as the empty marker. Every slot the segment filled is then counted.
	 */
	public int findEnemyTypesAndCountPerLevel() {

		int[] arrType = new int[getTotalEnemies()];

		for (int i = 0; i < arrType.length; i++) {
			arrType[i] = -1;
		}

		arrType = segment.findEnemyTypesAndCountPerLevel(arrType);
		
		int temp=0;

		for (int i = 0; i < arrType.length; i++) {
			if (arrType[i] != -1) {
				temp++;

			}
		}
		return temp;

	}

	/**
	 * Slots after the distinct types that were found remain -1.
	 */
	public int[] getAllEnemyTypesPerLevel() {
		int[] enemyTypeArr = new int[getTotalEnemies()];

		for (int i = 0; i < enemyTypeArr.length; i++) {
			enemyTypeArr[i] = -1;
		}

		enemyTypeArr = segment.findEnemyTypesAndCountPerLevel(enemyTypeArr);

		return enemyTypeArr;

	}

	public int getEnemyCountForWave(int waveCnt) {

		return segment.getEnemyCountForWave(waveCnt);
	}

	public int[] getEnemyTypeArrForWave(int waveCnt) {
		return segment.getEnemyTypeArrForWave(waveCnt);
	}

	public int[] getEnemyGeneranFpsForWave(int waveCnt) {
		return segment.getEnemyGeneranFpsForWave(waveCnt);
	}

	public char[] getEnemyDataForWave(int waveCnt) {
		return segment.getEnemyData(waveCnt);
	}

	
}
