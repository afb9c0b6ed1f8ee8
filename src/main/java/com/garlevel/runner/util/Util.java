/*
 * Static helpers for level loading and collision. They encode and decode little-endian integers,
 * read numbers, strings and booleans from a stream, and test rectangles, lines and circles for
 * intersection. readString reuses one static StringBuffer. isRectCollision, lineToRectangle and
 * circleToRectangle shift their first shape's x by RunnerManager's current camera X before
 * comparing.
 */
package com.garlevel.runner.util;

import com.garlevel.runner.RunnerManager;

import java.io.InputStream;

public class Util {

	/**
	 * Edges count as inside, so a point at exactly xPos+width is in.
	 */
	public static boolean isInRect(int xPos,int yPos,int width,int height,int xPosM,int yPosM){
		if(xPosM >= xPos && xPosM <= xPos+width){
			if (yPosM >= yPos && yPosM <= yPos+height) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns 0 when parsing fails, including for null text, whose trim throws inside the try.
	 */
	public static int getTextValue(String text){
		int tmpVal =0;
		try {
			tmpVal = Integer.parseInt(text.trim());
		} catch (Exception e) {
		} 
		return tmpVal;
	}

	//======================================================================
	// Byte Processing
	//======================================================================
	/**
	 * Int to bytes
	 */
	public static byte[] intToBytes(int a, int noofBytes){

		// Bytes are written little-endian from the magnitude, and only the three-byte form keeps
		// the sign, as a third byte of 1. Example: -300 with 3 bytes is 300 = 0x012C, giving
		// {0x2C, 0x01, 1}. Unsupported widths return a single zero byte.
		boolean flag = false;
		if(a < 0){
			flag = true;
			a *= -1;
		}
		byte[] temp = new byte[1];
		switch (noofBytes) {
		case 1:
			temp = new byte[] { (byte) (a & 0xff) };
			break;
		case 2:
			temp = new byte[] { (byte) (a & 0xff), (byte) ((a >> 8) & 0xff) };
			break;
		case 3:
			temp = new byte[] { (byte) (a & 0xff), (byte) ((a >> 8) & 0xff), 0};
			if(flag)
				temp[2] = 1;
			else
				temp[2] = 0;

			break;
		case 4:
			temp = new byte[] { (byte) (a & 0xff), (byte) ((a >> 8) & 0xff),
					(byte) ((a >> 16) & 0xff), (byte) ((a >> 24) & 0xff) };
			break;

		default:
			break;
		}
		return temp;
	}
	/**
	 * Reads the given number of bytes from the input stream and returns them as an integer
	 */
	public static int read(InputStream is, int noofBytes) throws Exception {
		// One read call fills the buffer; any byte the stream does not supply stays zero.
		byte[] temp = new byte[noofBytes];

		is.read(temp);
		return byteToint(temp, noofBytes);

	} 

    /**
     * The top bit of the chosen width is taken as the sign and the rest as the magnitude. Example:
     * bytes 0x05 0x80 read as 0x8005, so s is 32768, the magnitude is 5 and the result is -5.
     */
    public static int bytesToIntWithSign(InputStream is, int numOfBytes) throws Exception {

    	int returnVal=0;
        int val=0;
        int s=0;

        val = read(is, numOfBytes);
        returnVal = val;
        if(numOfBytes==1){
            s = val&128;
            returnVal = val&127;
        }else if(numOfBytes==2){
            s = val&32768;
            returnVal = val&32767;
        }


        if (numOfBytes==3) {
        	s = val&8388608;
            returnVal = val&8388607;
    	}
        
        if (numOfBytes==4) {
        	s = val>>>31;
            returnVal = val&0x7FFFFFFF;
    	}

        if(s>0) returnVal=-returnVal;
        return returnVal;
    }
	/**
	 * byte to integer
	 */
	public static int byteToint(byte[] temp, int noofBytes){
		int a = 0;
		// Reverses intToBytes. Three-byte values use the first two bytes as magnitude and the
		// third as a sign flag, so {0x2C, 0x01, 1} gives -300. Unknown widths give 0.
		switch (noofBytes) {
		case 1:
			a = (temp[0] & 0xff);
			break;
		case 2:
			a = (temp[0] & 0xff);
			a += (temp[1] & 0xff) << 8;
			break;
		case 3:
			a = (temp[0] & 0xff);
			a += (temp[1] & 0xff) << 8;
			if(temp[2] == 1)
				a *= -1;

			break;
		case 4:
			a = (temp[0] & 0xff);
			a += (temp[1] & 0xff) << 8;
			a += (temp[2] & 0xff) << 16;
			a += (temp[3] & 0xff) << 24;
			break;

		default:
			break;
		}

		return a;
	} 

	public static StringBuffer  stringBuffer = new StringBuffer();
    /**
     * Reads a string prefixed by a one-byte length.
     */
    public static String readString(InputStream is) throws Exception {

        // The length is one unsigned byte, so strings hold at most 255 characters; each following
        // byte becomes one char with no charset decoding.
        int count = read(is, 1);
        if(count == 0) return "";
        String data = "";
        stringBuffer.delete(0, stringBuffer.length());
        for (int i = 0; i < count; i++) {
        	stringBuffer.append((char) is.read());

        }
        data = stringBuffer.toString();
        return data;
    }

    public static boolean readBool(InputStream is) throws Exception {
        int value = Util.read(is, 1);
        // Only the byte value 1 reads as true.
        return value == 1;
    }

    public static boolean isRectCollisionWithoutCamera(int _assignedX_Coord, int _assignedY_Coord, int o_w, int o_h, int ue_x, int ue_y, int u_w,
			int u_h) {
    	// Closed-interval overlap test on both axes, so rectangles that only touch at an edge
    	// still collide.
    	if (_assignedX_Coord <= ue_x + u_w) {
			if (_assignedX_Coord + o_w >= ue_x) {
				if (_assignedY_Coord <= ue_y + u_h) {
					if ((_assignedY_Coord + o_h) >= ue_y) {
						return true;

					}
				}
			}
    	}
		return false;
	}

	public static boolean isRectCollision(int _assignedX_Coord, int _assignedY_Coord, int o_w, int o_h, int ue_x, int ue_y, int u_w,
			int u_h) {
		// Only the first rectangle's x moves into camera space. Example: with camera X 100, an
		// object at x 150 is tested at 50.
		_assignedX_Coord-=RunnerManager.getManager().getCurrentCamX();
		if (_assignedX_Coord <= ue_x + u_w) {
			if (_assignedX_Coord + o_w >= ue_x) {
				if (_assignedY_Coord <= ue_y + u_h) {
					if ((_assignedY_Coord + o_h) >= ue_y) {
						return true;

					}
				}
			}
		}
		return false;
	}


	public static boolean singleWholeRectCollision(int _assignedX_Coord, int _assignedY_Coord, int o_w, int o_h, int ue_x, int ue_y, int u_w,
			int u_h) {
		// True only when a corner of the first rectangle lies inside the second, so a first
		// rectangle that encloses the second reports no hit.
		if (isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord, _assignedY_Coord)||
				isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord+o_w, _assignedY_Coord)||
				isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord, _assignedY_Coord+o_h)||
				isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord+o_w, _assignedY_Coord+o_h)) {
			return true;
		}
		return false;
	}

	public static boolean singleRectCollision(int _assignedX_Coord, int _assignedY_Coord, int o_w, int o_h, int ue_x, int ue_y, int u_w,
			int u_h) {
		// Same corner test as singleWholeRectCollision.
		if (isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord, _assignedY_Coord)||
				isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord+o_w, _assignedY_Coord)||
				isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord, _assignedY_Coord+o_h)||
				isInRect(ue_x, ue_y, u_w, u_h,_assignedX_Coord+o_w, _assignedY_Coord+o_h)) {
			return true;
		}
		return false;
	}

	public static boolean lineToRectangle(int x1,int y1,int x2,int y2, 
			int xRect, int yRect, int width, int height){



		int xBL,yBL,xTR,yTR;
		xBL = xRect;
		yBL = yRect;
		xTR = xRect+width;
		yTR = yRect+height;
		// Both end x values move into camera space; the rectangle and the y values are used as
		// given.
		x1-=RunnerManager.getManager().getCurrentCamX();
		x2-=RunnerManager.getManager().getCurrentCamX();
		
		if(x1 > xTR && x2 > xTR) return false;// line is to the right side of the rect.
		if(x1 < xBL && x2 < xBL) return false;// line is to the left side of the rect.
		if(y1 > yTR && y2 > yTR) return false;// line is above the rect.
		if(y1 < yBL && y2 < yBL) return false;// line is below the rect.
		
		int checkResult1;
		int checkResult2;
		int checkResult3;
		int checkResult4;
		
		// The sign of getFx tells which side of the line a corner lies on. Four corners with the
		// same sign mean the line misses, and a zero means it passes through a corner.
		checkResult1 = getFx(x1, y1, x2, y2, xBL, yBL);
		checkResult2 = getFx(x1, y1, x2, y2, xTR, yBL);
		checkResult3 = getFx(x1, y1, x2, y2, xBL, yTR);
		checkResult4 = getFx(x1, y1, x2, y2, xTR, yTR);
		
		
		
		if(checkResult1 == 0 || checkResult2 == 0 || checkResult3 == 0 || checkResult4 == 0)return true; // line is passing through rect corner(s).
		
		if((checkResult1 < 0 && checkResult2 < 0 && checkResult3 < 0 && checkResult4 < 0) ||
		   (checkResult1 > 0 && checkResult2 > 0 && checkResult3 > 0 && checkResult4 > 0)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Implicit line equation through (x1,y1) and (x2,y2): zero on the line, opposite signs on
	 * opposite sides. Example: for (0,0) to (10,10) it is 10x - 10y, so (5,5) gives 0 and (10,0)
	 * gives 100.
	 */
	public static int getFx(int x1,int y1,int x2,int y2,int x,int y){
		return (y2-y1)*x + (x1-x2)*y + (x2*y1-x1*y2);
	}
	
	
	public static boolean circleToRectangle(int xc,int yc,int r, int x,int y,int w,int h){

		boolean result = true;
		// Distances are measured from the rectangle centre with integer halves, so odd sizes round
		// down; only the circle's x is shifted by the camera.
		int circleDistanceX = Math.abs((xc-RunnerManager.getManager().getCurrentCamX()) - x - w/2) ;
		int circleDistanceY = Math.abs(yc - y - h/2) ;

		if (circleDistanceX > (w/2 + r)) { result = false; }
		else if (circleDistanceY > (h/2 + r)) { result = false; }
		else if (circleDistanceX > (w/2) && circleDistanceY > (h/2)) {
			// circle centre lies beyond a corner: compare against the corner distance
			int cornerDistance_sq = (circleDistanceX - w/2) * (circleDistanceX - w/2) + (circleDistanceY - h/2) * (circleDistanceY - h/2);

			// Example: rectangle 10 by 10 at 0,0, radius 5, centre 12,12, camera X 0. Both
			// distances are 7 and the corner distance squared is 4+4 = 8, which is not above 25,
			// so they collide.
			if (cornerDistance_sq > (r * r)) { result = false;}
		}
		return result;

	}
	
	
	
	

}
