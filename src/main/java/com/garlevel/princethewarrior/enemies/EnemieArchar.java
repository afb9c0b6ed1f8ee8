/*
 * An archer enemy that stands facing one way and shoots arrows at the hero when he is in front of
 * it and within range. update converts the shape to screen coordinates, sets the facing from the
 * shape's user data on the first call after reset, and switches between move and attack through
 * isInAttackMode, which also records the target point. paint draws the animation for the current
 * state plus a health bar. Frame 5 of the attack animation fires the arrow through frameChanged,
 * and animationOver uses the burst and wait counters that update advances each frame.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieArchar extends Enemies {
	private static GTantra gtEnemieArchar;

	public EnemieArchar() {
		super(Constant.ENEMIE_ARCHER);
		load();
	}

	public static void unloadEnemieArcher() {
		if (gtEnemieArchar != null) {
			gtEnemieArchar.unload();
		}
		 gtEnemieArchar = null;
	}

	public static GTantra getGtEnemieArchar() {
		if (gtEnemieArchar == null) {

			gtEnemieArchar = new GTantra();
			gtEnemieArchar.Load("enemy_archer.GT", GTantra.getFileByteData(
					"/enemy_archer.GT", PrinceTheWarriorMidlet.getInstance()),
					true);
		}
		return gtEnemieArchar;
	}
	
    private int []pos=new int[4];
	public void load() {
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieArchar(), 3);
			animAttack = new GAnim(getGtEnemieArchar(), 0);
			animAttack.setAnimListener(this);
			animDie = new GAnim(getGtEnemieArchar(), 2);
			width = getGtEnemieArchar().getFrameWidth(0);
			height = getGtEnemieArchar().getFrameHeight(0);
			getGtEnemieArchar().getCollisionRect(5, pos, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reset();
	}

	public void reset() {
		// -1 marks the facing as unresolved; update sets it from the shape's user data.
		direction = -1;
		super.reset();
	}

	public void paint(Canvas g, int x, int y, Paint paintObject) {
		
		
		
		
		Paint  paintObj = paintObject;
		// While the red-tint counter runs, each painted frame uses the red tint paint and counts
		// the counter down by one.
		if(counterTintRed>0){
			counterTintRed--;
			paintObj = PrinceTheWarriorCanvas.getInstance().paintTintRedEnemies;
		}
		
		switch (state) {

		case 1: // attack
			if (effectAttack != null) {
				if (direction == 1) {
					effectAttackRight.paint(g, x, y, false, paintObj);
				} else {
					effectAttack.paint(g, x, y, false, paintObj);
				}

			}

			// A running attack animation is drawn and ends painting. Once it has finished, its
			// frame is advanced. Without a stand animation, control then falls through to the move
			// case, so the archer is shown walking between shots.
			if (animAttack != null) {
				if (!animAttack.isAnimationOver()) {
					// u have to pause current animation
					animAttack.render(g, x, y, direction, false, paintObj);
					break;
				} else {
					animAttack.updateFrame(false);
				}

			}

			if (isStandAnimAvailable) {
				// draw stand animation
				paintStandAnim(g, x, y, paintObject);
				break;
			}

		case 0: // move
			if (effectWalk != null) {
				if (direction == 1) {
					effectWalkRight.paint(g, x, y, true, paintObj);
				} else {
					effectWalk.paint(g, x, y, true, paintObj);
				}

			}

			if (animWalk != null) {
				animWalk.render(g, x, y, direction, true,paintObj);
			}
			break;

		case 2: // die
			if (!animDie.isAnimationOver()) {
				animDie.render(g, x, y, direction, false, paintObject);
			}
			break;
			
		case 10: // get damage
			if(animGetDamage!=null){
				animGetDamage.render(g, x, y, direction , false, paintObj );
			}
			break;

		default:
			break;
		}
		
		Util.drawHelthBarEnemie(g, x, y, getWidth(), getHeight(), health, totalHealth, paintObject);
		
		if (!effectBlood.isEffectOver()) {			
			if (direction == 0) {
				effectBlood.paint(g, x, yBlood,false, paintObject );
			} else {
				effectBlood.paint(g, x, yBlood, false,paintObject);
			}
		}
	}

	@Override
	public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {

	}

	// updates the enemy's screen position, facing and state
	public void update(AddedShape addedShape) {
		x = addedShape.getX() - Constant.X_CAM;
		y = addedShape.getY() - Hero.getInstance().getYCam();
		// Both wait counters advance once per update; animationOver compares them against the wait
		// times.
		counterWaitExternalAttack++;
   		counterWaitInternalAttack++;
   		
		if (direction == -1) {
			if (addedShape.getUserData() != null) {
				// Only user data "right" (in any case) faces right. Any other value, or no user
				// data, gives direction 0, which faces left.
				if (addedShape.getUserData().equalsIgnoreCase("right")) {
					direction = 1;
				} else {
					direction = 0;
				}
			} else {
				direction = 0;
			}
		}
		
		
		switch (state) {
		case 1: // attack
			if(!isInAttackMode()){
				setState((byte) 0);
			}

			break;
		case 0: // move
			if(isInAttackMode()){
				setState((byte) 1);
			}

			break;
		case 2: // die
			// The isExit guard removes the shape from the runner only once, even though update
			// keeps running after death.
			if (animDie.isAnimationOver()) {
				if (!isExit) {
					RunnerManager.getManager().removeAddedShape(addedShape);
				}
				setExit(true);
			}

			break;
			
		case 10: // get damage
			if(animGetDamage!=null){
				// After the hurt animation, it is reset and the archer returns to move state.
				if(animGetDamage.isAnimationOver()){
					animGetDamage.reset();
					setState((byte) 0);
				}
			}

		default:
			break;
		}

	}

	@Override
	public boolean isInAttackMode() {
			
		// Vertical test: the hero's screen collision y must lie within 1.2 heights of the archer's
		// y minus its height. For example, with height 100 and y 500, a hero at 420 passes, since
		// |500-100-420| = 20 < 120.
		if(  getHeight()*1.2  > Math.abs( y-getHeight()-(Hero.getInstance().getYCollision() - Hero.getInstance().getYCam()) )    ){
			
			int diff;
			// diff is the gap in front of the archer. Facing left, it runs from the hero's x to
			// the archer's left edge; facing right, from the archer's right edge to the hero. For
			// example, with range 300 and an archer at 400 facing left, a hero at 250 gives 150
			// and triggers an attack, while a hero at 450 behind it gives -50 and does not.
			if(direction == 0){
				diff=(getX() - Hero.getInstance().getXCollision()); 
			}else{
				diff=Hero.getInstance().getXCollision() - (getX()+width);
			}
			
			if(attackRange> diff && diff > 0){
			  
				  // Aims a quarter of the hero's width into his box, at his collision y.
				  xAlliseTrageted=Hero.getInstance().getXCollision() +(Hero.getInstance().getWidth()>>2);
				  YAlliseTrageted=Hero.getInstance().getYCollision();
				return true;	
			}	
		}
		return false;
		}
	
	
	
	public void animationOver(GAnim anim)
	{
		
		// attack state
    	if(getState()==1){
			
    		// Same burst rule as the alien: the attack replays after the short wait until
    		// countInternalAttack shots have been fired, then after the long wait a new burst
    		// starts counting from 1.
    		if(counterCountInternalAttack<countInternalAttack){
    			
    			if(counterWaitInternalAttack>waitTimeInternalAttack){
    				counterCountInternalAttack++;
    				
    				counterWaitInternalAttack=0;
	    			counterWaitExternalAttack=0;
	    			
	    			if(animAttack!=null){
		    			animAttack.reset();
		    		}
		    		
		    		
		    		if(effectAttack!=null){
		    			effectAttack.reset();
		    			effectAttackRight.reset();
		    		}
		    		
    			}
    			
    		}else{
    			
    			if(counterWaitExternalAttack>waitTimeExternalAttack){
    				counterWaitExternalAttack=0;
	    			counterCountInternalAttack=1;
	    			counterWaitInternalAttack=0;
	    			
	    			if(animAttack!=null){
		    			animAttack.reset();
		    		}
		    		
		    		
		    		if(effectAttack!=null){
		    			effectAttack.reset();
		    			effectAttackRight.reset();
		    		}
    				
    				   			
    			}
    		}
			
		}
    	
    	
    	
    	
    	
	}
	
	
	public void frameChanged(GAnim anim)
	{	
		// attack state
		if(state==1){
			
			if(anim.getCurrentFrameIndex()==5){
				
				// When facing right, the target is pushed past the muzzle x so the arrow heads
				// right.
				if(direction==1){
					
					if(getX()-pos[0]>xAlliseTrageted){
						xAlliseTrageted=getX()-pos[0]+1;
					}
                	
					
				}
				
				
				LineWalker lineWalker = new LineWalker();
				// Unlike the alien, x stays in screen space without the camera offset, while y
				// adds the camera's y back. Start and end y are equal, so the arrow flies level.
				int x=getX();
				lineWalker.init((direction == 0 ? pos[0] : -pos[0]) + x, (getY()+pos[1]+ Hero.getInstance().getYCam()),
						xAlliseTrageted, (getY() + pos[1] + Hero.getInstance().getYCam()));
				BulletGeneretor.addEnemiesArchar(lineWalker, direction == 0 ? 180: 0, damage);
				SoundManager.getInstance().playSound(10);
				
			}
			
		}
	}
	
	public void setHealth(int health, int yCurrent){
    	super.setHealth(health, yCurrent);
    	
	}
	
	
}
