/*
 * Keeps one static Vector of IYPositionar objects in ascending order of Y position, shared by all
 * callers through getSortedByY. binaryInsertion adds an object at the slot a binary search finds.
 * addTOSortedPosition first removes an existing occurrence, so an object that moved is placed
 * again rather than duplicated.
 */
package com.garlevel.ypositionar;

import java.util.Vector;

public class BinaryInsertionSort {

	private static Vector sortedByY = new Vector();

	public BinaryInsertionSort() {
	}

	public static void binaryInsertion(IYPositionar iYPositionar) {
		if (iYPositionar == null) {
			return;
		}
		int position = findInsertLocation(iYPositionar.getObjectPositionY());
		addTOPosition(position, iYPositionar);
	}

	public static void seeSortedArray() {
		for (int i = 0; i < sortedByY.size(); i++) {
			IYPositionar yPositionar = (IYPositionar) sortedByY.elementAt(i);
		}
	}

	private static void addTOPosition(int pos, IYPositionar object) {
		if (sortedByY.size() <= pos) {
			sortedByY.addElement(object);
		} else {
			sortedByY.insertElementAt(object, pos);
		}

	}

	public static void addTOSortedPosition(IYPositionar object) {

		if (sortedByY.contains(object)) {
			int index = sortedByY.indexOf(object);
			sortedByY.removeElementAt(index);
		}
		sortedByY.insertElementAt(object, findInsertLocation(object.getObjectPositionY()));

	}

	/**
	 * Binary search over [left, right). An equal Y stops the search at that index, so the new
	 * object goes before the match. When only one candidate remains, the value is compared with
	 * the left element. For Ys 10, 20, 30 and a value of 25, the range narrows to left 2 and right
	 * 3, and since 30 > 25 the result is 2.
	 */
	private static int findInsertLocation(int value) {
		int size = sortedByY.size();

		int left = 0;
		int right = size;

		while (left < right) {
			// Addition binds tighter than the shift, so this is (left + right) / 2 for
			// non-negative sums.
			int middle = left + right >> 1;
			int valueAtMiddle = ((IYPositionar) sortedByY.elementAt(middle)).getObjectPositionY();
			if (value == valueAtMiddle) {
				right = middle;
				break;
			}
			if (right - left > 1) {
				if (value > valueAtMiddle) {
					left = middle + 1;
				} else {
					right = middle;
				}
			} else {
				int valueAtLeft = ((IYPositionar) sortedByY.elementAt(left)).getObjectPositionY();
				if (valueAtLeft > value) {
					right = left;
				}
				break;
			}

		}
		return right;
	}

	public static Vector getSortedByY() {
		return sortedByY;
	}


}
