/*
 * An alien enemy that walks and fires horizontal bullets. All instances share one lazily loaded
 * sprite sheet, which unloadEnemieAlien releases. load builds the walk, attack and die animations
 * from it, reads the muzzle offset and registers the enemy as the attack animation's listener. In
 * attack state, frameChanged plays the attack sound on frame 1 and fires on frame 6, while
 * animationOver decides whether the attack replays.
 */
package com.garlevel.princethewarrior.enemies;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.princethewarrior.weapons.BulletGeneretor;
import com.garlevel.util.LineWalker;
import com.game.thewarriorprince.PrinceTheWarriorMidlet;

public class EnemieAlien extends Enemies {
	private static GTantra gtEnemieAlien;

	public EnemieAlien() {
		super(Constant.ENEMIE_ALIEN);
		load();
	}

	public static void unloadEnemieAlien() {
		if (gtEnemieAlien != null) {
			gtEnemieAlien.unload();
		}
		 gtEnemieAlien = null;
	}

	/**
	 * Loads the sheet on first use and again after an unload; other calls return the same
	 * instance.
	 */
	public static GTantra getGtEnemieAlien() {
		if (gtEnemieAlien == null) {
			gtEnemieAlien = new GTantra();
			gtEnemieAlien.Load("enemy_alien.GT", GTantra.getFileByteData(
					"/enemy_alien.GT", PrinceTheWarriorMidlet.getInstance()),
					true);
		}
		return gtEnemieAlien;
	}
	
	
    /**
     * Holds collision rect 0 of frame 7. pos[0] and pos[1] are the muzzle offset used when firing.
     */
    private int []pos=new int[4];
	public void load() {
		
		super.load();
		try {
			animWalk = new GAnim(getGtEnemieAlien(), 0);
			animAttack = new GAnim(getGtEnemieAlien(), 1);
			animAttack.setAnimListener(this);
			animDie = new GAnim(getGtEnemieAlien(), 3);
			width = getGtEnemieAlien().getFrameWidth(0);
			height = getGtEnemieAlien().getFrameHeight(0);
			// Fills pos from the frame 7 collision rectangle. If any step throws, the exception is
			// printed and reset still runs.
			getGtEnemieAlien().getCollisionRect(7, pos, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reset();
	
	}
	@Override
	public void reset() {
		super.reset();
	}
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		
		super.paint(g, x, y, paintObject);
	}
	@Override
	public void paintStandAnim(Canvas g, int x, int y, Paint paintObject) {
	}
	@Override
	public void animationOver(GAnim anim) {
		// attack state
		if(getState()==1){
			
	    	// Bursts: while fewer than countInternalAttack shots have been fired, the attack
	    	// replays once waitTimeInternalAttack has passed. When the burst is complete, it waits
	    	// for waitTimeExternalAttack and starts a new burst with the count at 1. Replaying
	    	// means resetting the attack animation and any attack effects.
	    	if(counterCountInternalAttack<countInternalAttack){
	    		
	    		if(counterWaitInternalAttack>waitTimeInternalAttack){
	    			counterCountInternalAttack++;
	    			counterWaitInternalAttack=0;
	    			counterWaitExternalAttack=0;
	    			if(animAttack!=null){
	    			   animAttack.reset();
	    			}
	    			if(effectAttack!=null)
	    			{
		    			effectAttack.reset();
		    			effectAttackRight.reset();
		    	
	    			}
	    			
	    			
	    		}
	    		
	    	}else{
	    		
	    		if(counterWaitExternalAttack>waitTimeExternalAttack){
	    			counterWaitExternalAttack=0;
	    			counterCountInternalAttack=1;
	    			counterWaitInternalAttack=0;
	    			if(animAttack!=null)
	    			{
	    			  animAttack.reset();
	    			}
	    			
	    			if(effectAttack!=null)
	    			{
		    			effectAttack.reset();
		    			effectAttackRight.reset();
		    		
	    			}
	    			
	    		}
	    	}
			
			
			
			
		}
	}
	@Override
	public void frameChanged(GAnim anim) {
		// attack state
		if (state == 1) {
			if(anim.getCurrentFrameIndex() == 1){
				//sound
				SoundManager.getInstance().playSound(20);
			}
			
			if(anim.getCurrentFrameIndex()==6){
				
				//attack
				attackedAlien();
			
			}

		}
	}
	

	
	private void attackedAlien() {
		
		
		// When facing right, the target x is pushed to at least one pixel past getX() minus the
		// muzzle offset, so the bullet path runs rightward.
		if(direction==1){
			
			if(getX()-pos[0]>xAlliseTrageted){
				xAlliseTrageted=getX()-pos[0]+1;
			}
			
			
		}
		
		
		LineWalker lineWalker = new LineWalker();
		// The path is built in world coordinates by adding the camera offsets back. Start and end
		// share one y, so the shot is horizontal; the angle is 180 when facing direction 0 and 0
		// otherwise.
		int x = getX() + Constant.X_CAM;
		lineWalker.init((direction == 0 ? pos[0] : -pos[0]) + x, (getY() + pos[1]+
				 Hero.getInstance().getYCam()),
				xAlliseTrageted + Constant.X_CAM, (getY() + pos[1] + Hero.getInstance()
						.getYCam()));
		BulletGeneretor.addEnemiesAienBullet(lineWalker, direction == 0 ? 180
				: 0, damage);
		
	}
	
	public void setHealth(int health, int yCurrent) {
		super.setHealth(health, yCurrent);

	}

}
