/*
 * A pickup that adds up to three to Hero.CHAKU_COUNTER, capped at 10, and removes itself when the
 * hero's rectangle touches it. It shares the checkpoint animation set (animation 1, size from
 * frame 7). On pickup it picks a message for the amount actually gained, plays a sound, starts the
 * star effect and starts a line effect from the pickup upward.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class CustomChakuPickup extends CustomShape {

	private GAnim animChakuPickup;

	public CustomChakuPickup() {
		super();
		try {
			animChakuPickup = new GAnim(CustomCheckPoint.getGtCheckePoint(), 1);
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void reset() {
		
	}

	int x;
	int y;
	int w;
	int h;
	int hx;
	int hy;
	int hw;
	int hh;
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		// Alpha is forced to 255 because the shared Paint may carry a lower alpha from other
		// drawing.
		paint.setAlpha(255);
		animChakuPickup.render(g, x, y, 0, true, paint);
	}

	@Override
	public void update(AddedShape ref) {
		
	}

	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape ref) {
		if (Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, ref.getX() - Constant.X_CAM, ref.getY(), getWidth(), getHeight())) {
			// The message matches the real gain after the cap: 8 gives +2 (11 capped to 10), 9
			// gives +1, and above 9 nothing is added.
			if(Hero.CHAKU_COUNTER == 8){
				PrinceTheWarriorEngine.getInstance().strEffect = "+2 Arrows";
			}else if(Hero.CHAKU_COUNTER == 9){
				PrinceTheWarriorEngine.getInstance().strEffect = "+1 Arrow";
			}else if(Hero.CHAKU_COUNTER > 9){
				PrinceTheWarriorEngine.getInstance().strEffect = "Arrows";
			}else{
				PrinceTheWarriorEngine.getInstance().strEffect = "+3 Arrows";
			}
			Hero.CHAKU_COUNTER += 3;
			if(Hero.CHAKU_COUNTER > 10){
				Hero.CHAKU_COUNTER = 10;
			}
			SoundManager.getInstance().playSound(22);
			PrinceTheWarriorEngine.getInstance().effectStar.reset();
			PrinceTheWarriorEngine.getInstance().isEffectStarPlay = true;
			// The line effect runs from the pickup's middle up to an eighth of the screen height
			// above it.
			PrinceTheWarriorEngine.getInstance().lineWalker.init(ref.getX(), ref.getY() + (ref.getShape().getHeight()>>1), ref.getX()+2, ref.getY() - (Constant.HEIGHT>>3));
			// Removing the shape makes this pickup fire only once.
			RunnerManager.getManager().removeAddedShape(ref);
		} else {
			return null;
		}
		return ref;
	}

	@Override
	public int getWidth() {
		return CustomCheckPoint.getGtCheckePoint().getFrameWidth(7);
	}

	@Override
	public int getHeight() {
		return CustomCheckPoint.getGtCheckePoint().getFrameHeight(7);
	}

}
