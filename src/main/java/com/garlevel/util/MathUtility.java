/*
 * Static integer helpers for hit tests, all working on squared distances so no square roots are
 * taken. isPointInCircle is the basic check, and isCollisionCircleWithRectangle calls it once for
 * each of nine sample points of a rectangle. checkCollisionWithAnchorToDiamond runs
 * checkCollisionWithAnchor on four corners, and that check uses its own fixed squared-distance
 * threshold. The class also holds a public int table and bin-angle constants.
 */
package com.garlevel.util;

public class MathUtility {
	
	public static final int[] Table_Sin_Cos = {
        0, 1143, 2287, 3429, 4571, 5711, 6850, 7986,
        9120, 10252, 11380, 12504, 13625, 14742, 15854, 16961,
        18064, 19160, 20251, 21336, 22414, 23486, 24550, 25606,
        26655, 27696, 28729, 29752, 30767, 31772, 32767, 33753,
        34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243,
        42125, 42995, 43852, 44695, 45525, 46340, 47142, 47929,
        48702, 49460, 50203, 50931, 51643, 52339, 53019, 53683,
        54331, 54963, 55577, 56175, 56755, 57319, 57864, 58393,
        58903, 59395, 59870, 60326, 60763, 61183, 61583, 61965,
        62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331,
        64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446,
        65496, 65526, 65536
    };
	
	public static int kMath_BinAngleNbBits = 9; // bin-angle precision is 2^9 (=512)
    /**
     * Computed once when the class initializes, so later changes to kMath_BinAngleNbBits do not
     * update it.
     */
    public static int kMath_BinAnglePrecision = 1 << kMath_BinAngleNbBits;

    // Bin angles constants of 90, 180, 270 and 360 degree
    public static int kMath_BinAngle90 =  90;
    public static int kMath_BinAngle180 =  180;
    public static int kMath_BinAngle270 =  270;
    public static int kMath_BinAngle360 =  360;
	
	/**
	 * Compares squared distance with squared radius, and the boundary counts as inside: for centre
	 * (0,0), radius 5 and point (3,4), 9+16=25 <= 25 gives true.
	 */
	public static boolean isPointInCircle(int x, int y, int radius, int xpos, int ypos) {
		int value = ((xpos - x) * (xpos - x)) + ((ypos - y) * (ypos - y));
		if (value <= (radius * radius)) {
			return true;
		}

		return false;
	}
	
	/**
	 * Treats (rectx, recty) as the rectangle's centre, with ltrb as its width and rtrb as its
	 * height. It tests the centre, the four edge midpoints and the four corners, and returns at
	 * the first hit. Half sizes use >>1, so a width of 10 or 11 both give an offset of 5.
	 */
	public static boolean isCollisionCircleWithRectangle(int x, int y, int radius, int rectx, int recty, int ltrb, int rtrb) {

		if (isPointInCircle(x, y, radius, rectx, recty)) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx + (ltrb >> 1), recty)) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx + (ltrb >> 1), recty
				- (rtrb >> 1))) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx + (ltrb >> 1), recty
				+ (rtrb >> 1))) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx, recty - (rtrb >> 1))) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx, recty + (rtrb >> 1))) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx - (ltrb >> 1), recty)) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx - (ltrb >> 1), recty
				- (rtrb >> 1))) {
			return true;
		}
		if (isPointInCircle(x, y, radius, rectx - (ltrb >> 1), recty
				+ (rtrb >> 1))) {
			return true;
		}
		return false;
	}
	
	/**
	 * Tests the four corners of the box whose top-left is (diamondX, diamondY), in clockwise
	 * order, and stops at the first corner that reports a hit.
	 */
	public static boolean checkCollisionWithAnchorToDiamond(int circleCenterX, int circleCenterY,
			int cirlceColumX, int cirlceColumY, int diamondX, int diamondY,
			int diamondWidth, int diamondHeight) {

		if (checkCollisionWithAnchor(circleCenterX, circleCenterY,
				cirlceColumX, cirlceColumY, diamondX, diamondY)) {
			return true;
		}

		if (checkCollisionWithAnchor(circleCenterX, circleCenterY,
				cirlceColumX, cirlceColumY, diamondX + diamondWidth, diamondY)) {
			return true;
		}

		if (checkCollisionWithAnchor(circleCenterX, circleCenterY,
				cirlceColumX, cirlceColumY, diamondX + diamondWidth, diamondY
						+ diamondHeight)) {
			return true;
		}

		if (checkCollisionWithAnchor(circleCenterX, circleCenterY,
				cirlceColumX, cirlceColumY, diamondX, diamondY + diamondHeight)) {
			return true;
		}

		return false;
	}

	/**
	 * A hit needs a squared distance strictly below 50. For example, offsets (5,4) give 41, which
	 * is a hit, while (5,5) give 50, which is not.
	 */
	public static boolean checkCollisionWithAnchor(int blockCenterX,
			int blockCenterY, int cannonX, int cannonY, int bubbleX, int bubbleY) {
		int range = (bubbleX - blockCenterX) * (bubbleX - blockCenterX);
		range = range + (bubbleY - blockCenterY) * (bubbleY - blockCenterY);
		if (range < (50)) {
			return true;
		}
		return false;
	}


}
