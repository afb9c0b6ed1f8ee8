/*
 * Scrolls one horizontally tiling background strip. load places enough copies of a single image
 * side by side to span the screen, in two rows of parts. update shifts the offset x by an amount
 * picked from the signed movement id and wraps it within one screen width. paint draws the first
 * row from x and places the second row just before or after it, so the wrapped gap is covered.
 */
package com.garlevel.princethewarrior.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.util.ImageLoadInfo;

public class BgLayer {

	private BgLayerPart[] layerPart1, layerPart2;
	private int x, y;
	private byte diffEarthShake = (byte) Constant.portSingleValueOnHeight(1) ;
	private boolean isEarthShake;
	private int divideSpeed;
	/**
	 * Fixed-point remainder (14 fractional bits) of scroll distance not yet turned into whole
	 * pixels; it only feeds x when divideSpeed is 6 on screens narrower than 350.
	 */
	private  int xMoing = 0;




	public void load(ImageLoadInfo img, int divideSpeed, int y) {
		this.divideSpeed = divideSpeed;
		this.y = y;
		int width= 0;
		int couter = 0;
		img.loadImage();
		// Counts copies until their summed width passes the screen width, with at least one copy;
		// a 480-wide screen and a 200-wide image stop at 600, giving 3 copies.
		while (Constant.WIDTH >= width || couter < 1) {
			width += img.getWidth();
			couter++;
		} 
		layerPart1 = new BgLayerPart[couter];
		for (int i = 0; i < layerPart1.length; i++) {
			layerPart1[i] = new BgLayerPart(img);
		}

		layerPart2 = new BgLayerPart[couter];
		for (int i = 0; i < layerPart2.length; i++) {
			layerPart2[i] = new BgLayerPart(img);
		}

		reset(); 
	}
	
	public void reset() {
		this.x = 0;
	}

	public void unload() {
		// Every part holds the same ImageLoadInfo, so clear() is called on it once per part in
		// both rows.
		if (layerPart1 != null) {
			for (int i = 0; i < layerPart1.length; i++) {
				layerPart1[i].unload();
				if (layerPart2 != null)
					layerPart2[i].unload();
				layerPart1[i] = null;
				layerPart2[i] = null;
			}
		}
		layerPart1 = null;
		layerPart2 = null;
	}

	public void paint(Canvas g, Paint paintObject) {

		int x = this.x;
		layerPart1[0].getwidth();
		// The save/restore pair limits this clip to the layer's own drawing.
		g.save();
		
		g.clipRect(0, 0, Constant.WIDTH, Constant.HEIGHT);


		for (int i = 0; i < layerPart1.length; i++) {
			
			layerPart1[i].paint(g,x , y, paintObject);
			x += layerPart1[i].getwidth();
		}
	
		// The second row goes left of the first when x is positive (x minus the row width) and
		// right of it when x is negative (row width plus x); at zero it just follows the first
		// row.
		if (this.x > 0) {
			x = this.x - layerPart2.length * layerPart2[0].getwidth();
		} else if (this.x < 0) {
			x = layerPart1.length * layerPart1[0].getwidth() + this.x;
		}
		
		for (int i = 0; i < layerPart2.length; i++) {
			
			layerPart2[i].paint(g, x, y, paintObject);
			x += layerPart2[i].getwidth();
		}

		g.restore();
	}

	public void paintEarthShake(Canvas g, Paint paintObject) {
		int _x = this.x;
		int _y = y;
		isEarthShake = !isEarthShake;

		// The sign flips on every call, so consecutive frames jitter by plus or minus
		// diffEarthShake on both axes.
		if(isEarthShake){
			_x+= diffEarthShake;
			_y+= diffEarthShake;
		} else{
			_x-= diffEarthShake;
			_y-= diffEarthShake;
		}

		g.save();
		g.clipRect(0, 0, Constant.WIDTH, Constant.HEIGHT);

		for (int i = 0; i < layerPart1.length; i++) {
			layerPart1[i].paint(g, _x, _y, paintObject);
			_x += layerPart1[i].getwidth();
		}

		if (x > 0) {
			_x = x + (isEarthShake ? diffEarthShake : -diffEarthShake) - layerPart2.length * layerPart2[0].getwidth();
		} else if (x < 0) {
			_x = layerPart1.length * layerPart1[0].getwidth() + x + (isEarthShake ? diffEarthShake : -diffEarthShake);
		}

		for (int i = 0; i < layerPart2.length; i++) {
			layerPart2[i].paint(g, _x, _y, paintObject);
			_x += layerPart2[i].getwidth();
		}

		g.restore();
	}

	public void update(int MOVING_ID) {
		// Ids 1..4 scroll right and -1..-4 scroll left. With speed 4 and divideSpeed 2, id 1 moves
		// 2 px and id 2 halves that to 1. Id 3 gives 4*1.5/2 = 3, narrowed back to int by the
		// compound assignment. Id 4 gives 4/6 = 0 by integer division.
		switch (MOVING_ID) {
		
		case 1:
			x += (BackGround.getSPEED_MOVING_HERO_14() / divideSpeed);
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() / divideSpeed);
			// Carries whole pixels out of the remainder: xMoing 20000 gives 20000>>14 = 1 extra
			// pixel and leaves 3616.
			if(divideSpeed == 6 &&  xMoing>>14 > 0 && Constant.WIDTH < 350){
				x += xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			// Wraps x back by one screen width once it reaches WIDTH; the leftward cases mirror
			// this at -WIDTH.
			if (x >= Constant.WIDTH) {
				x = x - Constant.WIDTH;
			}
			break;
		case 2:

			x += (BackGround.getSPEED_MOVING_HERO_14() / ((divideSpeed << 1)));

			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() / ((divideSpeed << 1)));
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x += xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x >= Constant.WIDTH) {
				x = x - Constant.WIDTH;
			}

			break;
		case 3:

			x += (BackGround.getSPEED_MOVING_HERO_14()*1.5 / divideSpeed);
			
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT()*1.5 / divideSpeed);
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x += xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x >= Constant.WIDTH) {
				x = x - Constant.WIDTH;
			}

			break;
		case 4:
			
			x += (BackGround.getSPEED_MOVING_HERO_14() / ((divideSpeed * 3)));
			
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() / ((divideSpeed * 3)));
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x += xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x >= Constant.WIDTH) {
				x = x - Constant.WIDTH;
			}

			break;
		case -1:
			x -= (BackGround.getSPEED_MOVING_HERO_14() / divideSpeed);
			
			// The remainder always grows by a positive amount; in leftward cases the carried
			// pixels are subtracted from x instead.
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() / divideSpeed);
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x -= xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x <= -Constant.WIDTH) {
				x = x + Constant.WIDTH;
			}

			break;
		case -2:
			x -= (BackGround.getSPEED_MOVING_HERO_14() / ((divideSpeed << 1)));
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() /((divideSpeed << 1)));
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x -= xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x <= -Constant.WIDTH) {
				x = x + Constant.WIDTH;
			}

			break;
		case -3:

			x -= (BackGround.getSPEED_MOVING_HERO_14() * 1.5/ divideSpeed);
			
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() * 1.5/ divideSpeed);
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x -= xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x <= -Constant.WIDTH) {
				x = x + Constant.WIDTH;
			}
			
			break;

		case -4:
			x -= (BackGround.getSPEED_MOVING_HERO_14()  / ((divideSpeed * 3)));
			xMoing+= (BackGround.getSPEED_MOVING_HERO_14_NOT() / ((divideSpeed * 3)));
			if(divideSpeed == 6 &&  xMoing>>14 > 0  && Constant.WIDTH < 350){
				x -= xMoing>>14;
				xMoing -= (xMoing >> 14) << 14;
			}
			if (x <= -Constant.WIDTH) {
				x = x + Constant.WIDTH;
			}
			
			break;


		default:
			// Id 0 or any unknown id drops the pending fractional remainder.
			xMoing = 0;
			break;
		}
	}    

	public int getWidth() {
		// All parts share one image, so copies times the first part's width is the full row width.
		return (layerPart1.length * layerPart1[0].getwidth());
	}

	public int getHeight() {
		return layerPart1[0].getHeight();
	}

	public int getY() {
		return y;
	}
}
