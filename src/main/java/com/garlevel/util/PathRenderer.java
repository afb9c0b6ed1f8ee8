/*
 * Draws textured terrain and rotated sprite lines on an Android Canvas. Both constructors build
 * the same yellow three-pixel stroke paint and a fill paint whose shader repeats a bitmap in both
 * directions. fillPoly and drawBorderGrass paint with that texture, while drawLine stamps a given
 * bitmap along a segment using the shared Matrix.
 */
package com.garlevel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class PathRenderer {

	/**
	 * Reused for every drawLine stamp and reset on each pass by setTranslate, so no rotation
	 * carries over from one stamp to the next.
	 */
	private Matrix m = new Matrix();

	private Paint strokePaint = new Paint();

	private Bitmap fillBMP;
	private BitmapShader fillBMPshader;
	private Paint fillPaint;

	public PathRenderer(Context context, int resId) {
		strokePaint.setDither(true);
		strokePaint.setColor(0xFFFFFF00);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(3);

		fillBMP = BitmapFactory.decodeResource(context.getResources(), resId);

		fillBMPshader = new BitmapShader(fillBMP, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);

		fillPaint = new Paint();
		fillPaint.setColor(0xFFFFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setShader(fillBMPshader);
	}
	
	public PathRenderer(Context context, Bitmap img) {
		strokePaint.setDither(true);
		strokePaint.setColor(0xFFFFFF00);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(3);

		fillBMP = img;

		fillBMPshader = new BitmapShader(fillBMP, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);

		fillPaint = new Paint();
		fillPaint.setColor(0xFFFFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setShader(fillBMPshader);
	}

	
	

	protected void fillPoly(Canvas canvas, int x[], int y[]) {
		
		// null resets the texture to the identity transform, independent of what drawLine left in m.
		fillBMPshader.setLocalMatrix(null);

		// The texture has an identity local matrix, so it stays anchored to canvas coordinates
		// rather than to the polygon.
		com.garlevel.effectengine.Util.fillPolygon(canvas, x, y, fillPaint);
	}
	

	/**
	 * Draws the consecutive segments from point startIndex to point endIndex with the textured
	 * paint at a width of five pixels; endIndex must be a valid index into both arrays, and
	 * nothing is drawn when startIndex equals endIndex.
	 */
	protected void drawBorderGrass(Canvas canvas, int x[], int y[], int startIndex, int endIndex) {
		
		fillBMPshader.setLocalMatrix(null);
		
		int thicknessOfGrass = 5;
		
		// The width stays set on the shared fillPaint after this call returns.
		fillPaint.setStrokeWidth(thicknessOfGrass);
		
		for(int i=startIndex; i<=endIndex-1; i++) {

			canvas.drawLine(x[i], y[i], x[i+1], y[i+1], fillPaint);
		}

	}
	
	// draw image 
	public void drawLine(final Canvas canvas, final Bitmap bitmap, final int startX,
            final int startY, int endX, int endY) {
		
        // Each stamp covers the bitmap's height along the line, so that height is also the step
        // between stamps.
        final int capHeight = bitmap.getHeight();
        int currentDistance;
        int startX1 = startX;
        int startY1 = startY;

        final int totalDistance = (int) getDistance(startX, startY, endX, endY);
        currentDistance = 0;
        final double slope = getSlopeAcurate(startX, startY, endX, endY);
        // Stamps until the travelled length reaches the segment length, so the last copy may
        // overrun the end; e.g. from (0,0) to (30,40) with a 20-pixel bitmap the length is 50, and
        // stamps land at 0, 20 and 40.
        while (currentDistance < totalDistance) {
            m.setTranslate(startX1, startY1);
            // Subtracting 90 degrees turns the bitmap's downward axis onto the line direction, so
            // its height runs along the segment.
            m.postRotate((float) Math.toDegrees(slope) - 90, startX1, startY1);
            canvas.drawBitmap(bitmap, m, null);

            // Positions are truncated to int on each step, so rounding error builds up over long
            // lines.
            startX1 = (int) (startX1 + capHeight * Math.cos(slope));
            startY1 = (int) (startY1 + capHeight * Math.sin(slope));
            currentDistance += capHeight;
        }
    }
	
	
	
	/**
	 * Returns the angle of the segment in radians from atan2, which, unlike a slope, stays defined
	 * for vertical lines.
	 */
	public double getSlopeAcurate(double x1, double y1, double x2, double y2) {

		final double angle1 = Math.atan2(y2 - y1, x2 - x1);
		return angle1;
	}
	
	
	private double getDistance(double x1, double y1, double x2, double y2) {
		final double a = (x1 - x2) * (x1 - x2);
		final double b = (y1 - y2) * (y1 - y2);
		return Math.sqrt(a + b);
	}
}
