/*
 * Holds one level as a list of waves, each wave a list of EnemyRead group entries parsed from the
 * stream by fillData. The query methods walk this nested list in stored order. They sum each
 * entry's enemy count, collect distinct types, or expand every entry into one array slot per
 * enemy. Because all expansions use the same order, the per-wave type, distance and data arrays
 * line up index for index.
 */
package com.garlevel.wavecreator;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class WaveSegmentRead {


	 private ArrayList<ArrayList<EnemyRead>> waves = new ArrayList<ArrayList<EnemyRead>>();

	 
	 public void fillData(ByteArrayInputStream bis) throws Exception {
		 // Calling removeAll on the list itself empties it, so a reused instance holds only the
		 // newly read level.
		 waves.removeAll(waves);
			
		 // The wave count and each wave's entry count are single unsigned bytes, so each is
		 // between 0 and 255.
		 int wavess = ReadEngine.readInt(bis,1);
		 
		 for(int i =0; i< wavess;i++){
			 int wavesLength = ReadEngine.readInt(bis,1);
			 ArrayList<EnemyRead> list = new ArrayList<EnemyRead>();
			 for(int j = 0 ;j < wavesLength;j++){
				 EnemyRead e = new EnemyRead();
				 e.fillData(bis);
				 list.add(e);
			 }
			 
			 waves.add(list);
		 }
			
		}

	public int getWaveCount() {
		
		return waves.size();
	}
	
	
	public int getTotalEnemiesCountofLane(){
		int count = 0;
		for(int i = 0 ;i<waves.size();i++){
			ArrayList<EnemyRead> list = waves.get(i);
			for(int j = 0 ;j<list.size();j++){
				EnemyRead e = list.get(j);
				count = count+e.getTotalEnemyCount();
			}
		}
		return count;
	}


	/**
	 * Expects unused slots to hold -1 and appends new types starting at the first such slot.
	 * Entries with zero enemies or with type -1 are skipped, and checkIsTypePresent stops a type
	 * from being added twice.
	 */
	public int [] findEnemyTypesAndCountPerLevel(int [] arrType) {
		int temp = getnextEmpty(arrType);
		for(int i = 0 ;i<waves.size();i++){
			ArrayList<EnemyRead> list = waves.get(i);
			for(int j = 0 ;j<list.size();j++){
				EnemyRead e = list.get(j);
				if(e.getTotalEnemyCount() != 0 && e.getEnemyType() != -1){
					if(!checkIsTypePresent(arrType,e.getEnemyType())){
						arrType[temp] = e.getEnemyType();
						temp++;
					}
				}
			}
		}
		
		return arrType;
	}


	/**
	 * Returns the index of the first -1 slot, or -1 when every slot is in use.
	 */
	private int getnextEmpty(int[] arrType) {

		 for(int i = 0 ;i<arrType.length;i++){
		  if(arrType[i] == -1){
			  return i;
		  }
		 }
		return -1;
	}

	public boolean checkIsTypePresent(int [] arr, int typ ){
		for(int i = 0 ;i<arr.length;i++){
		   if(arr[i] ==	typ)  {
			   return true;
		   }
		 }
		return false;
	}

	/**
	 * waveCnt is a zero-based index; an index outside the list makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public int getEnemyCountForWave(int waveCnt) {
		int count = 0;
			ArrayList<EnemyRead> list = waves.get(waveCnt);
			for(int j = 0 ;j<list.size();j++){
				EnemyRead e = list.get(j);
				count = count+e.getTotalEnemyCount();
			}
		return count;
	}


	public int [] getEnemyTypeArrForWave(int waveCnt) {
		int arr[] = new int[getEnemyCountForWave(waveCnt)];
		int counter = 0;
		ArrayList<EnemyRead> list = waves.get(waveCnt);
		for(int j = 0 ;j<list.size();j++){
			EnemyRead e = list.get(j);
			for(int i = 0 ;i < e.getTotalEnemyCount();i++){
				arr[counter] = e.getEnemyType();
				counter++;
			}	
		}
		
		return arr;
	}
	
	/**
	 * The first enemy of each entry gets the entry's start distance, and the rest get its
	 * within-group distance. For example, an entry with 3 enemies, start 40 and gap 10 yields 40,
	 * 10, 10.
	 */
	public int [] getEnemyGeneranFpsForWave(int waveCnt) {
		int arr[] = new int[getEnemyCountForWave(waveCnt)];
		int counter = 0;
		ArrayList<EnemyRead> list = waves.get(waveCnt);
		for(int j = 0 ;j<list.size();j++){
			EnemyRead e = list.get(j);
			for(int i = 0 ;i < e.getTotalEnemyCount();i++){
				if(i == 0){
					arr[counter] = e.getEnemyStartdistance();	
				}else{
					arr[counter] = e.getEnemyDistanceWithinGroup();
				}
				counter ++;
			}	
		}
		return arr;
	}


	/**
	 * Each enemy slot takes the first character of its entry's data string. Entries with null data
	 * leave their slots at the char zero value.
	 */
	public char[] getEnemyData(int waveCnt) {
		 char arr[] = new char[getEnemyCountForWave(waveCnt)];
			int counter = 0;
			ArrayList<EnemyRead> list = waves.get(waveCnt);

			for(int j = 0 ;j<list.size();j++){
				EnemyRead e = list.get(j);
				for(int i = 0 ;i < e.getTotalEnemyCount();i++){
					if(e.getData() != null){
					arr[counter] = e.getData().charAt(0);
					}
					counter ++;
				}	
			}
			return arr;
		
	}

	
}
