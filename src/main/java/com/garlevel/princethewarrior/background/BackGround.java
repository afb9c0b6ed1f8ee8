/*
 * Keeps one shared set of parallax background layers and scrolls them with the camera. load builds
 * one BgLayer per image. update compares Constant.X_CAM with the value from the previous frame and
 * combines that change with the hero's state to make a signed MOVING_ID, which is applied to every
 * layer. paint then draws the layers. load must run before reset, update or paint, because those
 * methods index bgLayer.
 */
package com.garlevel.princethewarrior.background;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.util.ImageLoadInfo;

public class BackGround {

	private BgLayer[] bgLayer ;
	private static BackGround backGround;
	public int xCamForBg;
	public static int MOVING_ID = 0;
	private int xCamPrevious = 0;

	public static final int SPEED_MOVING_PLATFORM =  Constant.SPEED_GAME;
	/**
	 * Hero speed in fixed point with 14 fractional bits; for a speed of 4 it holds 65536, and both
	 * load and reset restore it.
	 */
	private static int  SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM<<14;
	private final static int speedIncremet_14 = (SPEED_MOVING_PLATFORM<<14)/7; 

	private BackGround() {
	}

	public static BackGround getInstance() {
		if (backGround == null) {
			backGround = new BackGround();
		}
		return backGround;
	}

	public static int getSPEED_MOVING_HERO_14(){
		return SPEED_MOVING_HERO_14>>14;

	}
	public static int getSPEED_MOVING_HERO_14_NOT() {
		return SPEED_MOVING_HERO_14;
	}

	public void load(ImageLoadInfo []img, ImageLoadInfo bgImg) {
		bgLayer = new BgLayer[img.length];
		SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM<<14;
		xCamPrevious = Constant.X_CAM;
		for (int i = 0; i < bgLayer.length; i++) {
			bgLayer[i] = new BgLayer();
			img[i].loadImage();
			bgLayer[i].load( img[i], 2, 0 );
		}
	}

	public void unload() {
		if (bgLayer != null) {
			for (int i = 0; i < bgLayer.length; i++) {
				bgLayer[i].unload();
				bgLayer[i] = null;
			}
		}
		bgLayer = null;
	}

	public void reset() {
		xCamPrevious = Constant.X_CAM;
		SPEED_MOVING_HERO_14 = SPEED_MOVING_PLATFORM<<14;
		MOVING_ID = 0;
		for (int i = 0; i < bgLayer.length; i++) {
			bgLayer[i].reset(); 
		}


	}

	public void paint(Canvas g, Paint paintObject) {
	
		// Layers are drawn from the last index down, so layer 0 is painted last and ends up on
		// top.
		for (int i = bgLayer.length - 1; i >= 0; i--) {
			bgLayer[i].paint(g, paintObject);
		}
	}

	public void update() {
			
		if(xCamPrevious != Constant.X_CAM){	
			// X_CAM decreased, giving a positive id: 2 for sitting walk, 3 for jump walk, 4 for
			// box push, 1 otherwise. The else branch gives the same ids negated.
			if(xCamPrevious - Constant.X_CAM > 0){
				if (Hero.getState()==Hero.STATE_SIT_WALK) {
					MOVING_ID =2;
				} else if (Hero.getState()==Hero.STATE_JUMP_WALK) {
					MOVING_ID =3;
				}  else if (Hero.getState()==Hero.STATE_BOX_PUSH) {
					MOVING_ID =4;
				} else {
					MOVING_ID = 1;
				}
			} else{
				if (Hero.getState()==Hero.STATE_SIT_WALK) {
					MOVING_ID =-2;
				} else if (Hero.getState()==Hero.STATE_JUMP_WALK) {
					MOVING_ID =-3;

				}else if (Hero.getState()==Hero.STATE_BOX_PUSH) {

					MOVING_ID =-4;
				} else {
					MOVING_ID =-1;
				}
				
			}
			xCamPrevious = Constant.X_CAM;
		} else {
			// With no camera change this frame, the layers keep their offsets.
			MOVING_ID = 0;
		}
		
		if(MOVING_ID != 0) {
			for (int i = 0; i < bgLayer.length; i++) {
				bgLayer[i].update(MOVING_ID);
			}
		}
	}

	public BgLayer[] getBgLayer() {
		return bgLayer;
	}


}
