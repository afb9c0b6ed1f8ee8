/*
 * A pushable box hurdle that falls until it lands on a platform, can then be pushed sideways, and
 * falls again when pushed off an edge. Besides its own shape it owns five helper shapes: a
 * platform strip on top, two hang zones and two go-up-down zones. reset inserts the helpers into
 * the on-screen list, and setAddedShapeOnBox keeps them aligned with the box. checkCollision runs
 * update every frame and then tests the hero rectangle, either pushing the hero back or handing
 * the box to the hero. A side zone that overlaps a stopper is removed together with its hang zone.
 * After that, the hang image on that side is no longer drawn.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.helper.SoundManager;
import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.util.BoxUtil;
import com.garlevel.util.Util;

public class CustomBoxPush extends CustomShape {

	/**
	 * STATE_FALL_DOWN is the starting state. update has no case for STATE_STEADY, so a steady box
	 * stays put until setBoxMoving or a new fall changes the state.
	 */
	public final static byte STATE_STEADY = 0;
	public final static byte STATE_FALL_DOWN = 1;
	public final static byte STATE_MOVING = 2;
	
	private Bitmap imgBoxPushHang;
	private Bitmap imgBoxPush;
	private int x, y;
	private int width;
	private int height;
	/**
	 * Thickness of every helper strip and the depth of the bottom probe in isOnPlatform. It is
	 * scaled from a base of 20 to the screen height.
	 */
	public final static int HEIGHT_BOTTOM = Constant.portSingleValueOnHeightFixOnPort(20);
	/**
	 * Half the width of a go-up-down zone. For example, with HEIGHT_BOTTOM at 20 this is 30, so
	 * each zone is 60 wide and 90 high.
	 */
	public final static int WIDTH_GO_UPDOWN = (int)(HEIGHT_BOTTOM*1.5);
	/**
	 * Static counter shared by every box. Each constructor takes four consecutive ids from it, so
	 * findAddedShapeOnId can find this box's side zones in the on-screen list.
	 */
	private static int ID_UNIQUE = 999990;
	
	private boolean isExit = false;
	
	private int movingBoxPushSpeed;
	
	// added shape hang
	private AddedShape addedShapeHangHudRight;
	private AddedShape addedShapeHangHudLeft;
	 /**
	  * The box's own on-screen shape, captured by update. setAddedShapeOnBox and setBoxMoving read
	  * it, so update must have run before either is called.
	  */
	 public AddedShape addedShapeBox;
	 private AddedShape addedShapeGoUpDownRight;
	 private AddedShape addedShapeGoUpDownLeft;
	 
	AddedShape addedShapePlatformOnTop;
	
	/**
	 * Frames spent in STATE_FALL_DOWN. setState zeroes it each time a fall starts.
	 */
	private int counterExit;
	
	private byte state;
	
	private int speedFallDown = Constant.portSingleValueOnHeight(10);
	
	/**
	 * Counts the forced helper alignments in checkCollision, up to three. reset sets it back to
	 * zero.
	 */
	private byte isAddedXY = 0;
	public CustomBoxPush() {
		
		// Both images are loaded before getImage is called. The box's size is taken from the box
		// image, not from the hang image.
		Constant.IMG_BOX_PUSH.loadImage();
		Constant.IMG_BOX_PUSH_HANG.loadImage();
		
		
		counterExit = 0;
		
	
		imgBoxPushHang = Constant.IMG_BOX_PUSH_HANG.getImage();	
		imgBoxPush = Constant.IMG_BOX_PUSH.getImage();
		width = imgBoxPush.getWidth();
		height = imgBoxPush.getHeight();
		
		
		
		// Starting in the falling state makes the first updates drop the box onto a platform.
		setState(STATE_FALL_DOWN);
		
	
		
		// Each side gets a hang zone and a go-up-down zone, each tagged with "left" or "right"
		// user data and given a fresh id.
		addedShapeHangHudRight = new AddedShape();
		addedShapeHangHudRight.setUserData("right");
		
			
		addedShapeHangHudRight.setId(++ID_UNIQUE);
		
		addedShapeHangHudLeft = new AddedShape();
		addedShapeHangHudLeft.setUserData("left");
		
		
		addedShapeHangHudLeft.setId(++ID_UNIQUE);
		
		
		
		addedShapeGoUpDownRight = new AddedShape();
		addedShapeGoUpDownRight.setUserData("right");
		
			
		addedShapeGoUpDownRight.setId(++ID_UNIQUE);
		addedShapeGoUpDownLeft = new AddedShape();
		addedShapeGoUpDownLeft.setUserData("left");
		
		
		addedShapeGoUpDownLeft.setId(++ID_UNIQUE);
		
		

		
		// The top strip uses a platform shape id and is HEIGHT_BOTTOM narrower than the box.
		// setAddedShapeOnBox insets it by half that amount, which centres it on the box top.
		addedShapePlatformOnTop= new AddedShape();
		
		RectangleShape rectPlatformTop = new RectangleShape();
		rectPlatformTop.setId(Constant.PLATFORM_USED_SHAPES[1]);
		rectPlatformTop.setDiamentions(width-HEIGHT_BOTTOM, HEIGHT_BOTTOM);
		addedShapePlatformOnTop.setShape(rectPlatformTop);
		
		
		// Hang zones are HEIGHT_BOTTOM squares carrying the hero-hang shape id.
		RectangleShape rectHangHudLeft = new RectangleShape();
		rectHangHudLeft.setId(Constant.HERO_HANG_ON_HUD_SAHAP);
		rectHangHudLeft.setDiamentions(HEIGHT_BOTTOM, HEIGHT_BOTTOM);
		addedShapeHangHudRight.setShape(rectHangHudLeft);
		
		RectangleShape rectHangHudRight = new RectangleShape();
		rectHangHudRight.setId(Constant.HERO_HANG_ON_HUD_SAHAP);
		rectHangHudRight.setDiamentions(HEIGHT_BOTTOM, HEIGHT_BOTTOM);
		addedShapeHangHudLeft.setShape(rectHangHudRight);
		
		RectangleShape rectGoUpDownLeft = new RectangleShape();
		rectGoUpDownLeft.setId(Constant.HERO_GO_UP_DOWN_ON_HANG); 
		rectGoUpDownLeft.setDiamentions(WIDTH_GO_UPDOWN<<1, WIDTH_GO_UPDOWN*3);
		addedShapeGoUpDownRight.setShape(rectGoUpDownLeft);
		
		RectangleShape rectGoUpDownRight = new RectangleShape();
		rectGoUpDownRight.setId(Constant.HERO_GO_UP_DOWN_ON_HANG); 
		rectGoUpDownRight.setDiamentions(WIDTH_GO_UPDOWN<<1, WIDTH_GO_UPDOWN*3);
		addedShapeGoUpDownLeft.setShape(rectGoUpDownRight);
		
	}
	
	@Override
	public void reset() {
		// Zeroing the counter makes the next three checkCollision calls re-place the helpers even
		// if update does not.
		isAddedXY = 0;
		RunnerManager.getManager().insertObjectOnScreen(addedShapeHangHudRight);
		RunnerManager.getManager().insertObjectOnScreen(addedShapeHangHudLeft);
		
		RunnerManager.getManager().insertObjectOnScreen(addedShapeGoUpDownRight);
		RunnerManager.getManager().insertObjectOnScreen(addedShapeGoUpDownLeft);
		
		RunnerManager.getManager().insertObjectOnScreen(addedShapePlatformOnTop);
		
		
	}
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		
		// The body is drawn first. A hang image is then drawn on each side whose go-up-down zone
		// still exists: the right zone's image sits just left of the box and the left zone's image
		// just past its right edge, each overlapping the box by one pixel.
		g.drawBitmap(imgBoxPush, x, y, paintObject);
		
		if(addedShapeGoUpDownRight!=null){
		g.drawBitmap(imgBoxPushHang,  x - imgBoxPushHang.getWidth() + 1, y, paintObject);
		}
		if(addedShapeGoUpDownLeft!=null){
		g.drawBitmap(imgBoxPushHang,   width + x - 1, y, paintObject);
		}
	}
	@Override
	public void update(AddedShape addedShape) {
		
		// The screen x and y below are used by isInAttackMode, getBoxX and getBoxY.
		addedShapeBox = addedShape;
		
		// set x, y
		x = (addedShape.getX() - Constant.X_CAM);
		y = (addedShape.getY() - Hero.getInstance().getYCam());
		
		
		switch(state){
			case STATE_FALL_DOWN:
				// isOnPlatform both tests for support and moves the box down when there is none,
				// so this call is the per-frame gravity step.
				if(isOnPlatform(addedShape)){
					
					// After landing, the helpers are re-aligned and each side zone is probed for a
					// stopper. Each match is applied three times because one call removes the
					// side's shapes from the screen list, while the fields are only nulled by a
					// later call that no longer finds the hang shape there.
					setAddedShapeOnBox();
					setState(STATE_STEADY);
					AddedShape stoper =null;
					
					
					if(addedShapeGoUpDownLeft!=null){
					stoper = BoxUtil.isCollisionOnStoperWithBoxPush(addedShapeGoUpDownLeft.getX(), addedShapeGoUpDownLeft.getY(), addedShapeGoUpDownLeft.getShape().getWidth(), addedShapeGoUpDownLeft.getShape().getHeight());
					}
					if(stoper != null){					
						setBoxMovingCollideOnStoper(stoper);
						setBoxMovingCollideOnStoper(stoper);
						setBoxMovingCollideOnStoper(stoper);
					}
					
					if(addedShapeGoUpDownRight!=null){
						stoper = BoxUtil.isCollisionOnStoperWithBoxPush(addedShapeGoUpDownRight.getX(), addedShapeGoUpDownRight.getY(), addedShapeGoUpDownRight.getShape().getWidth(), addedShapeGoUpDownRight.getShape().getHeight());
						}
					if(stoper!=null){
						setBoxMovingCollideOnStoper(stoper);
						setBoxMovingCollideOnStoper(stoper);
						setBoxMovingCollideOnStoper(stoper);
					}
					
				}
				
				// The counter also ticks on the landing frame, but after landing the state is
				// steady, so counting stops. On the 101st falling frame without support, the box
				// and all its remaining helpers are removed and the box is marked exited.
				counterExit++;
				if(counterExit>100){
					addedShapeBox=null;
					setExit(true);
					
					RunnerManager.getManager().removeAddedShape(addedShape);
					if(addedShapePlatformOnTop!=null) RunnerManager.getManager().removeAddedShape(addedShapePlatformOnTop);
					if(addedShapeHangHudLeft!=null) RunnerManager.getManager().removeAddedShape(addedShapeHangHudLeft);
					if(addedShapeHangHudRight!=null) RunnerManager.getManager().removeAddedShape(addedShapeHangHudRight);
					if(addedShapeGoUpDownLeft!=null) RunnerManager.getManager().removeAddedShape(addedShapeGoUpDownLeft);
					if(addedShapeGoUpDownRight!=null) RunnerManager.getManager().removeAddedShape(addedShapeGoUpDownRight);
					
				}
				
				break;
			case STATE_MOVING:
				// While moving, the helpers follow the box. Losing support plays sound 19 and
				// starts a fall, which also resets counterExit.
				setAddedShapeOnBox();			
				if(!isOnPlatform(addedShape)){
					SoundManager.getInstance().playSound(19);
					setState(STATE_FALL_DOWN);
				}
				
				break;
		}
		
		
	}
	
	/**
	 * Probes a strip 2*HEIGHT_BOTTOM tall starting HEIGHT_BOTTOM above the box bottom. If nothing
	 * is there, the box drops by game speed plus fall speed, and a thinner probe at the new
	 * position snaps it onto any platform it reached, with its bottom one pixel into the platform.
	 * That frame still returns false, and the next call finds the platform. Example: with height
	 * 80 and the platform at y 500, the box lands at y 421.
	 */
	private boolean isOnPlatform(AddedShape addedShape){
		boolean isOnPlatform=false;
		if(BoxUtil.isCollisionAtBottomBoxPush(addedShape.getX(), (addedShape.getY() + height - HEIGHT_BOTTOM), width, HEIGHT_BOTTOM<<1) == null){
			addedShape.setY((addedShape.getY()) + Constant.SPEED_GAME+speedFallDown);
			
			AddedShape shapePlatForm = BoxUtil.isCollisionAtBottomBoxPush(addedShape.getX(), (addedShape.getY() + height - HEIGHT_BOTTOM), width, HEIGHT_BOTTOM);
			
			if(shapePlatForm!=null){
				addedShape.setY(shapePlatForm.getY()-height +1);
			}
		}else{
			isOnPlatform=true;
		}
		
		return isOnPlatform;
	}
	
	
	
	/**
	 * Always returns null. The work is done through side effects on the hero and on this box's
	 * state.
	 */
	@Override
	public AddedShape checkCollision(int rectX, int rectY, int rectWidth, int rectHeight, AddedShape addedShape) {
		boolean isCaughtInHand = false;
		update(addedShape);
		if(addedShape.isCollisionOccured()) {
			addedShape.setCollisionOccured(false);
		}
		
		
		
		// The first three calls align the helpers even when the box starts steady and update skips
		// alignment.
		if(isAddedXY<3){
			isAddedXY++;
			setAddedShapeOnBox();
		}
		// hit on stoper..
		if( Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, addedShape.getX() - Constant.X_CAM, addedShape.getY()+HEIGHT_BOTTOM, this.getWidth(), this.getHeight())){
			Hero.getInstance().heroPuchBackOnStoper();
			addedShape.setCollisionOccured(false);
		}else if(
				(Hero.getState() ==  Hero.STATE_BOX_PUSH  
				 || Hero.getState() ==  Hero.STATE_WALK) 
				&& 
				Util.isRectCollision(rectX, rectY, rectWidth, rectHeight, addedShape.getX() - Constant.X_CAM-HEIGHT_BOTTOM,addedShape.getY(), this.getWidth()+(HEIGHT_BOTTOM<<1), this.getHeight())){
			isCaughtInHand =true;
			Hero.getInstance().setBoxPush(this);
		}
		
		// Without a grip this frame, a moving box stops.
		if(!isCaughtInHand){
			if(state==STATE_MOVING){
				setState(STATE_STEADY);
			}
		}
		
		
		return null;
			
		
	}
	
	
	/**
	 * Needs addedShapeBox to be set. The "left" shapes sit at the box's right edge and the "right"
	 * shapes at its left edge. Each go-up-down zone straddles an edge and is raised by
	 * HEIGHT_BOTTOM. Example: with box x 100, width 80 and WIDTH_GO_UPDOWN 30, the left zone spans
	 * 150 to 210, centred on the right edge at 180.
	 */
	private void setAddedShapeOnBox(){
		if(addedShapePlatformOnTop!=null) {
				addedShapePlatformOnTop.setX(addedShapeBox.getX() + (HEIGHT_BOTTOM>>1));
				
				addedShapePlatformOnTop.setY(addedShapeBox.getY());
			}
			if(addedShapeHangHudLeft!=null) {
				
				addedShapeHangHudLeft.setX(addedShapeBox.getX() + (width));
				
				addedShapeHangHudLeft.setY(addedShapeBox.getY() + (HEIGHT_BOTTOM>>1));
			}
			
			if(addedShapeHangHudRight!=null) {
				addedShapeHangHudRight.setX(addedShapeBox.getX() - HEIGHT_BOTTOM);
				addedShapeHangHudRight.setY(addedShapeBox.getY() + (HEIGHT_BOTTOM>>1));
			}
			
			
			if(addedShapeGoUpDownLeft!=null){
				addedShapeGoUpDownLeft.setX(addedShapeBox.getX()+width-(WIDTH_GO_UPDOWN));
				
				addedShapeGoUpDownLeft.setY(addedShapeBox.getY()-HEIGHT_BOTTOM);
			}
			if(addedShapeGoUpDownRight!=null) {
					addedShapeGoUpDownRight.setX(addedShapeBox.getX()-(WIDTH_GO_UPDOWN));
					addedShapeGoUpDownRight.setY(addedShapeBox.getY()-HEIGHT_BOTTOM);
				}
		
	}
	

	
	/**
	 * Compares the box's screen rectangle from the last update with the hero's collision
	 * rectangle.
	 */
	public boolean isInAttackMode(){
		return Util.isRectCollision(x, y, width, height, Hero.getInstance().getXCollision(), Hero.getY_HERO(), Hero.getInstance().getWidth(),Hero.getInstance().getHeight());
	}

	@Override
	public int getWidth() {
		return width; //custom box..
	}
	
	@Override
	public int getHeight() {
		return height; //custom box..
	}
	

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
		
		// Every new fall gets the full 100-frame allowance before the box removes itself.
		if(state==STATE_FALL_DOWN){
			counterExit=0;
		}
		
	}
	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

	/**
	 * Switches to moving if needed, then shifts the box's world x by the given step. A negative
	 * step moves it left.
	 */
	public void setBoxMoving(int movingBoxSpeed) {
		if(state!=STATE_MOVING)setState(STATE_MOVING);
		
		
		movingBoxPushSpeed = movingBoxSpeed; 
		addedShapeBox.setX(addedShapeBox.getX()+movingBoxPushSpeed);
		
	}
	
	/**
	 * For each side zone overlapping the stopper, that zone and its hang shape are removed from
	 * the screen list by id. The fields are cleared only when the hang lookup finds nothing. If
	 * neither side matched, each remaining side looks up its own stopper and applies the same
	 * removal.
	 */
	public void setBoxMovingCollideOnStoper(AddedShape addedShapeStoper) {
		

		// collision of the left / right go-up-down shapes with the stoper
		boolean isRemove = false;
		if(
				addedShapeGoUpDownLeft!=null && addedShapeStoper!=null &&
				Util.isRectCollision(addedShapeGoUpDownLeft.getX(), addedShapeGoUpDownLeft.getY(), addedShapeGoUpDownLeft.getShape().getWidth(), addedShapeGoUpDownLeft.getShape().getHeight(),
				addedShapeStoper.getX(), addedShapeStoper.getY(), addedShapeStoper.getShape().getWidth(), addedShapeStoper.getShape().getHeight())
		){
			
			AddedShape removeableShape = findAddedShapeOnId(addedShapeGoUpDownLeft.getId());
			if(removeableShape!=null){
			RunnerManager.getManager().removeAddedShape(removeableShape);
			}
			removeableShape = findAddedShapeOnId(addedShapeHangHudLeft.getId());
			if(removeableShape!=null){
				RunnerManager.getManager().removeAddedShape(removeableShape);
				}
			if(removeableShape == null){
				addedShapeGoUpDownLeft=null;
				addedShapeHangHudLeft=null;
			}
			isRemove = true;
		}
		
		if(
				addedShapeGoUpDownRight!=null && addedShapeStoper!=null &&
				Util.isRectCollision(addedShapeGoUpDownRight.getX(), addedShapeGoUpDownRight.getY(), addedShapeGoUpDownRight.getShape().getWidth(), addedShapeGoUpDownRight.getShape().getHeight(),
				addedShapeStoper.getX(), addedShapeStoper.getY(), addedShapeStoper.getShape().getWidth(), addedShapeStoper.getShape().getHeight())
		){
			
			AddedShape removeableShape = findAddedShapeOnId(addedShapeGoUpDownRight.getId());
			if(removeableShape!=null){
			RunnerManager.getManager().removeAddedShape(removeableShape);
			}
			removeableShape = findAddedShapeOnId(addedShapeHangHudRight.getId());
			if(removeableShape!=null){
				RunnerManager.getManager().removeAddedShape(removeableShape);
				}
			if(removeableShape == null){
				addedShapeGoUpDownRight=null;
				addedShapeHangHudRight=null;
			}
			isRemove = true;
		}
		
		// nothing removed: look up the stoper each side collides with
		if(isRemove==false){
			if(addedShapeGoUpDownLeft!=null){
				AddedShape stoperShape = BoxUtil.isCollisionOnStoperWithBoxPush(addedShapeGoUpDownLeft.getX(), addedShapeGoUpDownLeft.getY(), addedShapeGoUpDownLeft.getShape().getWidth(), addedShapeGoUpDownLeft.getShape().getHeight());
				setBoxMovingCollideOnStoperOnHud(stoperShape);
			}
			
			if(addedShapeGoUpDownRight!=null){
				AddedShape stoperShape = BoxUtil.isCollisionOnStoperWithBoxPush(addedShapeGoUpDownRight.getX(), addedShapeGoUpDownRight.getY(), addedShapeGoUpDownRight.getShape().getWidth(), addedShapeGoUpDownRight.getShape().getHeight());
				setBoxMovingCollideOnStoperOnHud(stoperShape);
			}
		}
		
	}
	
	/**
	 * Same per-side removal as setBoxMovingCollideOnStoper, but without the fallback lookup.
	 */
	public void setBoxMovingCollideOnStoperOnHud(AddedShape addedShapeStoper) {
			
		if(
				addedShapeGoUpDownLeft!=null && addedShapeStoper!=null &&
				Util.isRectCollision(addedShapeGoUpDownLeft.getX(), addedShapeGoUpDownLeft.getY(), addedShapeGoUpDownLeft.getShape().getWidth(), addedShapeGoUpDownLeft.getShape().getHeight(),
				addedShapeStoper.getX(), addedShapeStoper.getY(), addedShapeStoper.getShape().getWidth(), addedShapeStoper.getShape().getHeight())
		){
			
			AddedShape removeableShape = findAddedShapeOnId(addedShapeGoUpDownLeft.getId());
			if(removeableShape!=null){
			RunnerManager.getManager().removeAddedShape(removeableShape);
			}
			removeableShape = findAddedShapeOnId(addedShapeHangHudLeft.getId());
			if(removeableShape!=null){
				RunnerManager.getManager().removeAddedShape(removeableShape);
				}
			if(removeableShape == null){
				addedShapeGoUpDownLeft=null;
				addedShapeHangHudLeft=null;
			}
			
		}
		
		if(
				addedShapeGoUpDownRight!=null && addedShapeStoper!=null &&
				Util.isRectCollision(addedShapeGoUpDownRight.getX(), addedShapeGoUpDownRight.getY(), addedShapeGoUpDownRight.getShape().getWidth(), addedShapeGoUpDownRight.getShape().getHeight(),
				addedShapeStoper.getX(), addedShapeStoper.getY(), addedShapeStoper.getShape().getWidth(), addedShapeStoper.getShape().getHeight())
		){
			
			AddedShape removeableShape = findAddedShapeOnId(addedShapeGoUpDownRight.getId());
			if(removeableShape!=null){
			RunnerManager.getManager().removeAddedShape(removeableShape);
			}
			removeableShape = findAddedShapeOnId(addedShapeHangHudRight.getId());
			if(removeableShape!=null){
				RunnerManager.getManager().removeAddedShape(removeableShape);
				}
			if(removeableShape == null){
				addedShapeGoUpDownRight=null;
				addedShapeHangHudRight=null;
			}
			
		}
		
	}
	
	/**
	 * Linear scan of the on-screen list by id, returning the first match or null. The cast
	 * requires every element to be an AddedShape.
	 */
	private AddedShape findAddedShapeOnId(int id) {
		AddedShape addedShape;
		

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {

			addedShape = (AddedShape) RunnerManager.getManager()
					.getOnScreenObjects().elementAt(i);

			if (addedShape.getId() == id) {
				return addedShape;
			}

		}

		return null;
	}


	/**
	 * Screen coordinates from the last update.
	 */
	public int getBoxX() {	
		return x;
	}
	
	public int getBoxY() {	
		return y;
	}
	
}
