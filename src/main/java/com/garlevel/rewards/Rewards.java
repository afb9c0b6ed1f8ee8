/*
 * Custom control that draws a reward card image and, while its effect is on, a rotating circle
 * effect centred on the card. The card image's size gives the preferred width and height and the
 * triangle radius. paint advances the angle by 4 degrees per frame. paintTringLeEffect draws a
 * ring of rotating translucent triangles around a given point.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.ProjectileMotion;

public class Rewards extends CustomControl {

	private ImageLoadInfo cardImage;

	/**
	 * Spacing values scaled to the screen width by Constant.portSingleValueOnWidth.
	 */
	public static int PADDING = Constant.portSingleValueOnWidth(18);
	public static int DISTANCE = Constant.portSingleValueOnWidth(10);
	Effect effectCircle;
	boolean showEffect = false;

	int rotatingAngle = 10;
	int tringlesCount = 6;

	int RADIUS1 = 0;
	int RADIUS2 = 0;
	int tringleWidth;

	public boolean isShowEffect() {
		return showEffect;
	}

	public void setShowEffect(boolean showEffect) {
		this.showEffect = showEffect;
	}

	@Override
	public int getClassCode() {
		return -1;
	}

	@Override
	public void init() {
	}

	int paading = 4;
	public Rewards(int counterImg)
	{
		cardImage.loadImage();
		int imageIndex = counterImg+1;
		rotatingAngle = 10;
		tringlesCount = 6;
		
		RADIUS1 = cardImage.getWidth();
		RADIUS2 = cardImage.getWidth();

		// 360 / 6 = 60 degrees per triangle slot, halved to 30, so each triangle fills half its
		// slot and leaves an equal gap.
		tringleWidth = (360 / tringlesCount) >> 1;
		try {
			effectCircle.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas g, Paint paintObject) {
		paintObject.setAlpha(255);
		g.drawBitmap(cardImage.getImage(), 0, 0, paintObject);
		if (showEffect && effectCircle != null) {
			// 356 + 4 reaches 360 and wraps to 0, keeping the angle within 0 to 359.
			rotatingAngle += 4;
			if (rotatingAngle >= 360) {
				rotatingAngle = 0;
			}
			effectCircle
					.paint(g, getPreferredWidth() >> 1,
							cardImage.getHeight() >> 1, true, rotatingAngle, 0,
							0, 0, paintObject);
		}
	}

	public void paintTringLeEffect(Canvas g, Paint paintObject, int trinagleX,
			int tringaleY) {
		// Steps 10 degrees per call on the same angle field that paint steps by 4.
		rotatingAngle += 10;
		if (rotatingAngle >= 360) {
			rotatingAngle = 0;
		}
		int rotatingAngleTmp = rotatingAngle;
		for (int i = 0; i < tringlesCount; i++) {
			// Each pass adds 60 degrees before drawing, so the first triangle sits 60 degrees past
			// rotatingAngle.
			rotatingAngleTmp += (360 / tringlesCount);

			// Each triangle joins the centre to two rim points 30 degrees apart. Each offset is
			// the radius times the trig value, shifted right 14 bits.
			int xTrangle1 = (trinagleX + ((RADIUS1
					* ProjectileMotion.cos(rotatingAngleTmp) >> 14)));
			int yTrangle1 = (tringaleY + ((RADIUS2
					* ProjectileMotion.sin(rotatingAngleTmp) >> 14)));

			int xTrangle2 = (trinagleX + ((RADIUS1
					* ProjectileMotion.cos(tringleWidth + rotatingAngleTmp) >> 14)));
			int yTrangle2 = (tringaleY + ((RADIUS2
					* ProjectileMotion.sin(tringleWidth + rotatingAngleTmp) >> 14)));

			// Half-transparent white, alpha 0x80.
			paintObject.setColor(0x80ffffff);

			GraphicsUtil.fillTriangle(g, paintObject, trinagleX, tringaleY,
					xTrangle1, yTrangle1, xTrangle2, yTrangle2);
		}

	}

	@Override
	public int getPreferredHeight() {

		return cardImage.getHeight();
	}

	@Override
	public int getPreferredWidth() {

		return cardImage.getWidth();
	}

	@Override
	public void setZoomOnSelection(boolean isZoomOnSelection) {
		this.isZoomOnSelection = isZoomOnSelection;

	}

}
