/*
 * Moves a projectile along an arc in 14-bit fixed point, one step per pass of the inner loop of
 * update. One ballInit takes the start, the ground target and the peak height directly; the other
 * derives the target with FinalPoint from angles and speed. Both then call calDiff, which turns
 * these into per-step X, Y and height increments; update advances the state, and getX, getY and
 * the shadow getters read it. Height climbs with a shrinking increment until the halfway step,
 * then drops with a growing one, while the shadow follows the straight ground line from start to
 * target.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;

public class ParabolicPathMissile {


	/**
	 * Slope and intercept of the ground line from start to target; mShadow is in 14-bit fixed
	 * point, cShadow in whole pixels.
	 */
	int mShadow,cShadow;
	int shadowX;
	int shadowY;
	
	int _iInitialX = 400;
	int _iInitialY = 200;

	int _iFinalX = 200;
	int _iFinalY = 200;

	int _iInitialHeight = 0;
	int _iMaxHeight = 30;
	int _iFinalHeight = 0;

	int _iCurrentX = _iInitialX;
	int _iCurrentY = _iInitialY;
	int _iCurrentHeight = _iInitialHeight;

	int iCoordinateXAdder;
	int iCoordinateYAdder;
	int iCoordinateZAdder1;
	int iCoordinateZAdder2;

	int iTotalPoints;
	int iHalf;
	int iStep;

	int iReductionFactor1;
	int iReductionFactor2;

	int _iAngularAngle;
	int _iVerticalAngle;
	int _iVelocity = 0;

	/**
	 * Cleared by update at the first step past iHalf, and set back to true only by the ballInit
	 * methods.
	 */
	boolean onFirstHalf = true;
	boolean hasFall = false;
	boolean isTargetY_isLess = false;
	
	public int getX() {
		return _iInitialX + (_iCurrentX >> 14);
	}

	/**
	 * Screen Y is ground Y minus the fixed-point height, so a rising height moves the drawn point
	 * up the screen.
	 */
	public int getY() {
		return _iInitialY + (_iCurrentY >> 14) - (_iCurrentHeight >> 14)
				- _iInitialHeight;
	}

	public int getiVelocity() {
		return _iVelocity;
	}

	/**
	 * True only after the apex, once the drawn point has dropped below the target's Y.
	 */
	public boolean isMissileOver() {

		return !onFirstHalf && getY() > _iFinalY;
	}

	public ParabolicPathMissile() {
		iCoordinateXAdder = 0;
		iCoordinateYAdder = 0;
		iCoordinateZAdder1 = 0;
		iCoordinateZAdder2 = 0;
		iTotalPoints = 0;
		iReductionFactor1 = 0;
		iReductionFactor2 = 0;
		_iAngularAngle = 0;
		_iVerticalAngle = 0;
		_iVelocity = 0;
	}
	
	
	GAnim bomblast;

	public void ballInit(int iInitialX, int iInitialY, int finalX, int finalY,
			int iFinalHeight, GTantra tantra, int animId) {

		
		// Forces the peak above the vertical gap so the arc clears it; e.g. start Y 300, target Y
		// 200 and height 40 give a gap of 100, so the height becomes 105.
		if(Math.abs(iInitialY-finalY)> iFinalHeight)
			iFinalHeight = Math.abs(iInitialY-finalY)+5;
		
		bomblast = new GAnim(tantra, animId);
		
		
		onFirstHalf = true;
		if(iInitialY > finalY)
			isTargetY_isLess = true;
		hasFall = false;
		_iInitialX = iInitialX;
		shadowX = iInitialX;
		_iInitialY = iInitialY;
		shadowY = iInitialY;
		_iCurrentX = iInitialX;
		_iCurrentY = iInitialY;
		_iCurrentHeight = 0;
		_iVelocity = 0;

		_iInitialHeight = 0;
		_iFinalHeight = iFinalHeight;
		
		int[] finalXY = {finalX, finalY};
		
		// The slope is computed only for distinct X values, which avoids dividing by zero;
		// otherwise mShadow keeps its earlier value.
		if (iInitialX != finalX)
			mShadow = (((iInitialY - finalY) << 14) / (iInitialX - finalX));
		cShadow = finalY - ((mShadow * finalX) >> 14);
		
		_iMaxHeight = (_iInitialHeight + _iFinalHeight);
		
		_iFinalX = finalXY[0];
		_iFinalY = finalXY[1];

		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight,
				_iMaxHeight, _iFinalHeight);
	}

	
	public void ballInit(int iInitialX, int iInitialY, int iAngularAngle,
			int iVerticalAngle, int iVelocity, int iInitialHeight,
			int iFinalHeight) {
		// BAll Parameter
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = iInitialX;
		shadowX = iInitialX;
		_iInitialY = iInitialY;
		shadowY = iInitialY;
		_iCurrentX = iInitialX;
		_iCurrentY = iInitialY;
		_iAngularAngle = iAngularAngle;
		_iVerticalAngle = iVerticalAngle;
		_iVelocity = iVelocity;

		_iInitialHeight = iInitialHeight;
		_iCurrentHeight = 0;
		_iFinalHeight = iFinalHeight;
		_iMaxHeight = (_iInitialHeight + _iFinalHeight);

		FinalPoint(_iInitialX, _iInitialY, _iAngularAngle, _iVerticalAngle,
				_iVelocity);

		if (_iInitialX != _iFinalX)
			mShadow = (((_iInitialY - _iFinalY) << 14) / (_iInitialX - _iFinalX));
		cShadow = _iFinalY - ((mShadow * _iFinalX) >> 14);

		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight,
				_iMaxHeight, _iFinalHeight);
	}

	/**
	 * Picks the axis with the largest change as the step count, so that axis moves one unit (1 <<
	 * 14) per step and the others move proportionally less. The height is doubled into
	 * iMaxHeightAbs because an increment shrinking linearly to zero over half the steps gains only
	 * half of what it would at full speed. E.g. height 105, X gap 200 and Y gap 100 give iDiffZ
	 * 420: 420 steps, X adder 7801, Y adder 3900, and a height adder of 16384 falling by 78, which
	 * tops out near 105 pixels after 210 steps.
	 */
	public void calDiff(int iInitialX, int iFinalX, int iInitialY,
			int iFinalY, int iInitialHeight, int iMaxHeight, int iFinalHeight) {

		int iFinalHeightTwice = iFinalHeight * 2 - _iInitialHeight;
		int iMaxHeightAbs = iMaxHeight * 2 - iInitialHeight;

		int iDiffX = Math.abs(iFinalX - iInitialX);
		int iDiffY = Math.abs(iFinalY - iInitialY);
		int iDiffZ1 = Math.abs(iMaxHeightAbs - iInitialHeight);
		int iDiffZ2 = Math.abs(iMaxHeightAbs - iInitialHeight);
		int iDiffZ = iDiffZ1 + iDiffZ2;

		// With under two units of change on every axis there is nothing to animate, so all
		// increments are zeroed and update leaves the position still.
		if (iDiffX < 2 && iDiffY < 2 && iDiffZ < 2) {

			iTotalPoints = 0;
			iCoordinateXAdder = 0;
			iCoordinateYAdder = 0;
			iCoordinateZAdder1 = 0;
			iCoordinateZAdder2 = 0;
			iReductionFactor1 = 0;
			iReductionFactor2 = 0;

		} else if (iDiffX >= iDiffY && iDiffX >= iDiffZ) {

			iTotalPoints = iDiffX;
			iCoordinateXAdder = (iDiffX << 14) / iDiffX;
			iCoordinateYAdder = (iDiffY << 14) / iDiffX;

			iCoordinateZAdder1 = (iDiffZ1 << 14) / (iDiffX / 2);
			iCoordinateZAdder2 = (iDiffZ2 << 14) / (iDiffX / 2);

			// This decrement brings the rising height increment to about zero after iTotalPoints /
			// 2 steps, which puts the apex at the midpoint.
			iReductionFactor1 = 2 * (iCoordinateZAdder1) / iTotalPoints;
			iReductionFactor2 = 2 * (iCoordinateZAdder2) / iTotalPoints;

		} else if (iDiffY >= iDiffX && iDiffY >= iDiffZ) {

			iTotalPoints = iDiffY;
			iCoordinateXAdder = (iDiffX << 14) / iDiffY;
			iCoordinateYAdder = (iDiffY << 14) / iDiffY;

			iCoordinateZAdder1 = (iDiffZ1 << 14) / (iDiffY / 2);
			iCoordinateZAdder2 = (iDiffZ2 << 14) / (iDiffY / 2);

			iReductionFactor1 = 2 * (iCoordinateZAdder1) / iTotalPoints;
			iReductionFactor2 = 2 * (iCoordinateZAdder2) / iTotalPoints;

		} else if (iDiffZ >= iDiffX && iDiffZ >= iDiffY) {

			iTotalPoints = iDiffZ;
			iCoordinateXAdder = (iDiffX << 14) / iDiffZ;
			iCoordinateYAdder = (iDiffY << 14) / iDiffZ;

			iCoordinateZAdder1 = (iDiffZ1 << 14) / (iDiffZ / 2);
			iCoordinateZAdder2 = (iDiffZ2 << 14) / (iDiffZ / 2);

			iReductionFactor1 = 2 * (iCoordinateZAdder1) / iTotalPoints;
			iReductionFactor2 = 2 * (iCoordinateZAdder2) / iTotalPoints;
		}

		// The increments above are magnitudes; negating them here moves the missile left or up
		// toward targets with smaller coordinates.
		if (iFinalX < iInitialX) {
			iCoordinateXAdder = 0 - iCoordinateXAdder;
		}

		if (iFinalY < iInitialY) {
			iCoordinateYAdder = 0 - iCoordinateYAdder;
		}

		iHalf = iTotalPoints / 2;
		iStep = 0;
	}

	public boolean isFalling() {
		return !onFirstHalf;
	}

	/**
	 * Runs four times iSpeedFactor1 steps per call, because j only counts from 2 to 5, so the
	 * speed factor scales how far along the arc each call moves. A speed of zero moves nothing but
	 * still recomputes the shadow.
	 */
	public void update(int iSpeedFactor1) {

		int iSpeedFactor = iSpeedFactor1;

		for (int j = 2; j < 6; j++) {
			for (int i = 0; i < iSpeedFactor; i++) {
				_iCurrentX += iCoordinateXAdder;
				_iCurrentY += iCoordinateYAdder;

				if (iStep < iHalf && onFirstHalf) {
					_iCurrentHeight += iCoordinateZAdder1;

					iCoordinateZAdder1 -= iReductionFactor1;
				} else {
					// Once the apex is passed the flag stays false, so the descent reuses
					// iCoordinateZAdder1, now growing by iReductionFactor2 each step, mirroring
					// the climb.
					onFirstHalf = false;
					_iCurrentHeight -= iCoordinateZAdder1;
					iCoordinateZAdder1 += iReductionFactor2;
				}

				iTotalPoints--;
				iStep++;
			}
		}
		
		shadowX = getX();
		// Keeps the shadow on the straight ground line by taking its Y from the slope and
		// intercept at the drawn X.
		shadowY = ((mShadow*shadowX) >> 14) + cShadow;
	}
	
	/**
	 * Latches true once the missile is descending and the drawn point is more than dist pixels
	 * below the start Y; it stays true until the next ballInit.
	 */
	public boolean hasFall(int dist) {
		if(getY()> _iInitialY + (dist) && !onFirstHalf)
			hasFall = true;
		return hasFall;
	}
	
	public int getShadowX() {
		return shadowX;
	}
	
	public int getShadowY() {
		return shadowY;
	}

	/**
	 * Unlike hasFall(int), this recomputes the flag on each call while descending, passing the
	 * shadow point, 10 and the drawn point to Util.isPointInCircle, so the result can turn false
	 * again.
	 */
	public boolean hasFall() {
		if(isFalling())
			hasFall = Util.isPointInCircle(getShadowX(), getShadowY(), 10, getX(), getY());
		return hasFall;
	}

	/**
	 * Ground distance is the velocity squared times the sine of twice the vertical angle, divided
	 * by 10, then split along the heading by cosine and sine; each multiplication by a Utility
	 * value is followed by a right shift of 16.
	 */
	public void FinalPoint(int iInitialX, int iInitialY, int iAngularAngle,
			int iVerAngle, int iVelocity) {

		int iRange;
		int iTmpX;
		int iTmpY;
		int iFinalX;
		int iFinalY;

		iRange = iVelocity * iVelocity;
		iRange *= Utility.sin(iVerAngle * 2);
		iRange = iRange / 10;

		iTmpX = iRange >> 16;
		iTmpX = iTmpX * Utility.cos(iAngularAngle);

		iTmpY = iRange >> 16;
		iTmpY = iTmpY * Utility.sin(iAngularAngle);

		// Shifting the magnitude and restoring the sign afterward rounds toward zero, so left and
		// right landings of equal size end the same distance away; shifting a negative value
		// directly would round it one unit further out.
		iFinalX = Math.abs(iTmpX) >> 16;
		iFinalY = Math.abs(iTmpY) >> 16;

		if (iTmpX < 0) {
			iFinalX = 0 - iFinalX;
		}

		if (iTmpY < 0) {
			iFinalY = 0 - iFinalY;
		}

		_iFinalX = iInitialX + iFinalX;
		_iFinalY = iInitialY + iFinalY;

	}

	public int getiCurrentX() {
		return _iCurrentX;
	}

	public int getiCurrentY() {
		return _iCurrentY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiFinalHeight() {
		return _iFinalHeight;
	}

	public GAnim getBomblast() {
		return bomblast;
	}
	
	
}
