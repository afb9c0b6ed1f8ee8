/*
 * Draws a ring of translucent white wedges that fan out from a centre point, and spins them. Each
 * wedge is a filled triangle from the centre to two rim points. Each rim point is the centre plus
 * the radius times ProjectileMotion's cosine or sine, shifted right by 14 bits. update advances
 * the shared rotatingAngle, and paint or paintNewPower read it, so calling update once per frame
 * before painting turns the fan.
 */
package com.garlevel.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;

public class CircleEffectFan {
	/**
	 * Per instance, so each fan draws with the radius last passed to its own constructor or init.
	 */
	private int RADIUS1;
	private int RADIUS2;
	private int x;
	private int y;
	private int tringlesCount;
	private int tringleWidth;
	private int rotatingAngle;
	
	
	/**
	 * tringlesCount of zero throws ArithmeticException from the integer division; RADIUS2 starts
	 * equal to RADIUS1, so the rim is a circle rather than an ellipse.
	 */
	public CircleEffectFan(int x, int y, int radius, int tringlesCount) {
		this.RADIUS1 = radius;
		this.RADIUS2 = RADIUS1;
		this.x = x;
		this.y = y;
		this.tringlesCount = tringlesCount;
		// Half the angular step, so wedges and gaps alternate evenly: 8 triangles give a 45-degree
		// step with 22-degree wedges.
		tringleWidth = (360 / tringlesCount) >> 1;

	}

	public void init(int x, int y, int radius){
		this.x = 0;
		this.y = 0;
		this.RADIUS2 = 0;
		this.RADIUS1 = 0;
		
		this.x = x;
		this.y = y;
		this.RADIUS1 = radius;
		this.RADIUS2 = RADIUS1;
	}
	public void paint(Canvas g, Paint paintObject){

		int rotatingAngleTmp = rotatingAngle;

		paintObject.setColor(0xaaffffff);
		paintObject.setAntiAlias(true);
		

		for (int i = 0; i < tringlesCount; i++) {

			// The angle grows before use, so the first wedge starts one step past rotatingAngle
			// and later angles can pass 360.
			rotatingAngleTmp += 360 / tringlesCount;
			int xTrangle1 = x + ((RADIUS1 * (ProjectileMotion.cos(rotatingAngleTmp))) >> 14);
			int yTrangle1 = y + ((RADIUS2 * (ProjectileMotion.sin(rotatingAngleTmp))) >> 14);

			int xTrangle2 = x
					+ ((RADIUS1 * (ProjectileMotion.cos(tringleWidth
							+ rotatingAngleTmp))) >> 14);
																			
			int yTrangle2 = y
					+ ((RADIUS2 * (ProjectileMotion.sin(tringleWidth
							+ rotatingAngleTmp))) >> 14);
			GraphicsUtil.fillTriangle(g, paintObject, x, y, xTrangle1, yTrangle1,
					xTrangle2, yTrangle2);

		

		}
		// Anti-aliasing is turned back off so later drawing with the same Paint is unaffected.
		paintObject.setAntiAlias(false);
	}

	/**
	 * Same geometry as paint, but with a fainter alpha (0x77 instead of 0xaa) set before each
	 * triangle.
	 */
	public void paintNewPower(Canvas g, Paint paintObject) {

		paintObject.setAntiAlias(true);
		int rotatingAngleTmp = rotatingAngle;

		{

			for (int i = 0; i < tringlesCount; i++) {

				rotatingAngleTmp += 360 / tringlesCount;

				// Angles in degrees
				int angleDeg1 = rotatingAngleTmp;
				int angleDeg2 = tringleWidth + rotatingAngleTmp;

				// Calculate triangle vertices
				int xTrangle1 = x
						+ ((RADIUS1 * ProjectileMotion.cos(angleDeg1)) >> 14);
				int yTrangle1 = y
						+ ((RADIUS2 * ProjectileMotion.sin(angleDeg1)) >> 14);
				int xTrangle2 = x
						+ ((RADIUS1 * ProjectileMotion.cos(angleDeg2)) >> 14);
				int yTrangle2 = y
						+ ((RADIUS2 * ProjectileMotion.sin(angleDeg2)) >> 14);

				{
					paintObject.setColor(0x77ffffff);
					GraphicsUtil.fillTriangle(g,paintObject, x, y, xTrangle1, yTrangle1,
							xTrangle2, yTrangle2);
				}

			}
		}

		paintObject.setAntiAlias(false);

	}
	
	
	public void update(){
		// Each call turns the fan 10 degrees, wrapping to 0 after 36 calls.
		rotatingAngle += 10;
		if (rotatingAngle >= 360) {
			rotatingAngle = 0;
		}
	}
	
	
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	
	
	public void setY(int y) {
		this.y = y;
	}
	
	
	
	

}
