/*
 * Parses a level stream into a list of shape definitions and a list of placed shapes, then keeps
 * the placed shapes live through one shared instance. Each placed shape is rescaled, can be
 * snapped to an earlier shape and shifted in X before insertObjectOnScreen makes it live. Each
 * frame an update method takes the camera and the hero rectangle or rectangles, advances every
 * placed shape and reports entry into view, exit from view and collisions to the registered
 * listener. paint draws sortedVector, a Y-ordered copy of the live list that must be rebuilt
 * whenever that list changes, as loadLevel and removeAddedShape do. Quick-play mode buffers every
 * level block and offsets shapes by an X shift that grows as each block runs out.
 */
package com.garlevel.runner;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.PrinceTheWarriorCanvas;
import com.garlevel.princethewarrior.PrinceTheWarriorEngine;
import com.garlevel.princethewarrior.enemies.Enemies;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.customize.Customize;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

public class RunnerManager {


	public static boolean horizontalMovement = true;

	/**
	 * Created lazily by getManager; the port percentages and isJointInfoPresent are static, so
	 * they are shared across every use of the manager.
	 */
	private static RunnerManager manager;
	/**
	 * Scratch value reused by the on-screen lookups: a shape's X minus the camera X, i.e. its
	 * screen X. Each lookup overwrites it, so it holds only the last shape examined.
	 */
	int OnscreenShapePos;
	/**
	 * Camera X in level coordinates, set at the start of each update call; paint and the screen
	 * tests subtract it to turn level X into screen X.
	 */
	private int currentCamX;

	private RunnerListener listener;
	/**
	 * Shape definitions from the stream's palette section in file order; findShape searches it by
	 * shape id.
	 */
	private Vector shapeList = new Vector();

	/**
	 * Placed shapes that are currently live, in insertion order; the update methods walk it and
	 * getSortedObjects builds the draw order from it.
	 */
	private Vector onScreenObjects = new Vector();

	/**
	 * Shapes passed to addShapeDynamically are collected here rather than being inserted directly.
	 */
	private Vector requestAddObject = new Vector();
	private Vector requestRemoveObject = new Vector();
	/**
	 * Holds only the selected level block; readShape and readShapeAllShapes deserialize placed
	 * shapes from it one after another.
	 */
	ByteArrayInputStream levelData;
	/**
	 * Most recently deserialized placed shape; readShape sets it to null once the current block is
	 * exhausted.
	 */
	private AddedShape nextShape;
	/**
	 * Placed-shape count read from the head of the current block; reading stops when
	 * shapesConsumed reaches it.
	 */
	private int totalShapesAdded = 0;
	private int shapesConsumed = 0;
	/**
	 * First value read from the stream; when true each placed shape may carry joint data that
	 * snaps it to the right edge of a live shape with the same placement id.
	 */
	public static boolean isJointInfoPresent = false;
	/**
	 * Rescale applied to every placed shape as it is read: a positive xPortPercent selects the
	 * per-axis pair, otherwise the uniform portPercent is used.
	 */
	private static float portPercent;
	private static float xPortPercent;
	private static float yPortPercent;

	/**
	 * Draw order: background shapes first, then the other shapes by descending Y.
	 */
	private Vector sortedVector = new Vector();

	/**
	 * Grows v by nPercent percent and rounds up, e.g. v 10 with nPercent 25 gives ceil(12.5) = 13;
	 * a negative percentage shrinks it.
	 */
	public static int getScaleValue(float v, float nPercent) {
		return (int) (Math.ceil(v + ((v * nPercent) / 100f)));
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static RunnerManager getManager() {

		if (manager == null) {

			manager = new RunnerManager();
		}
		return manager;
	}

	/**
	 * Uniform scale that readShape uses only while xPortPercent is not positive.
	 */
	public static void setPortPercent(float percent) {

		portPercent = percent;

	}

	/**
	 * Per-axis scale; once percentX is positive, readShape ignores the uniform value.
	 */
	public static void setPortPercent(float percentX, float percentY) {

		xPortPercent = percentX;
		yPortPercent = percentY;
	}

	/**
	 * Collision probe with no side effects. Groups give false. Otherwise the hero rectangle must
	 * be non-empty, the shape must be collidable by both its accessor and its field, and
	 * checkRelativeCollision must return a hit.
	 */
	public static boolean isCheckCollisionOnAddedShape(AddedShape object,
			int camX, int camY, int camWidth, int camHeight, int heroX,
			int heroY, int heroWidth, int heroHeight) {

		if (object.getShape() instanceof ShapeGroup)
			return false;

		// The size test comes first, so a zero-sized hero never reaches checkRelativeCollision.
		boolean retVal = heroWidth > 0 && heroHeight > 0
				&& object.getShape().isIsCollidable()
				&& object.getShape().checkRelativeCollision(heroX, heroY,
						heroWidth, heroHeight, object) != null
				&& object.getShape().isCollidable;

		return retVal;
	}

	/**
	 * Only queues the shape; this call neither adds it to onScreenObjects nor to the draw order.
	 */
	public void addShapeDynamically(AddedShape addedShape) {

		requestAddObject.addElement(addedShape);

	}

	/**
	 * Removing an enemy adds 500 to the score before the shape leaves the live list.
	 */
	public void removeAddedShape(AddedShape obj) {


		if (obj.getShape() instanceof Enemies) {
			Constant.SCORE += 500;
		}

		onScreenObjects.removeElement(obj);

		// sortedVector is a separate list, so it has to be rebuilt here or paint would still draw
		// the removed shape.
		sortedVector.removeAllElements();
		sortedVector = getSortedObjects(onScreenObjects);
	}


	public RunnerListener getListener() {
		return listener;
	}

	public void setListener(RunnerListener listener) {
		this.listener = listener;
	}

	public int getCurrentCamX() {
		return currentCamX;
	}

	public void setCurrentCamX(int currentCamX) {
		this.currentCamX = currentCamX;
	}

	public Vector getOnScreenObjects() {
		return onScreenObjects;
	}

	/**
	 * Draws sortedVector in order, with each shape shifted left by the camera X. Shapes beyond a
	 * half-screen margin are skipped, measured horizontally against the screen and vertically
	 * against the hero's Y camera; groups are painted whatever their position or visibility flags.
	 */
	public void paint(Canvas g, Paint paintObject, int camY) {

		int size = sortedVector.size();
		for (int i = 0; i < size; i++) {

			AddedShape obj = (AddedShape) sortedVector.elementAt(i);

			// update zeroes this offset, so it is set again before each draw to turn level X into
			// screen X.
			obj.setAdditionalX(-RunnerManager.getManager().getCurrentCamX());
			obj.setAdditionalY(0);


			Constant.TEST = false;
			// Example with WIDTH 800: the shape is drawn when its right edge is at screen X -400
			// or more and its left edge at 1200 or less. Vertically only its top is tested, which
			// must lie between -HEIGHT/2 and 1.5*HEIGHT after subtracting the hero's Y camera.
			if ((obj.getShape().isIsVisible() && obj.isIsVisible() && obj.getX()
					+ obj.getAdditionalX() + obj.getShape().getWidth() >= -(Constant.WIDTH >> 1)
					&& obj.getX() + obj.getAdditionalX() <= Constant.WIDTH + (Constant.WIDTH >> 1)
					&& obj.getY() + obj.getAdditionalY()-Hero.getInstance().getYCam() >= -(Constant.HEIGHT >> 1)
					&& obj.getY() + obj.getAdditionalY()-Hero.getInstance().getYCam() <= (Constant.HEIGHT*1.5)
						)
					|| obj.getShape() instanceof ShapeGroup)
			{
				obj.paint(g, paintObject, camY);
			}

		}
	}

	/**
	 * Linear search by placement id (AddedShape.getId), not by shape definition id.
	 */
	public boolean isAddedShapePresent(int id) {


		int size= onScreenObjects.size();
		for (int i = 0; i <size ; i++) {
			AddedShape obj = (AddedShape) onScreenObjects.elementAt(i);

			if (obj.getId() == id) {

				return true;
			}

		}


		return false;
	}

	/**
	 * Returns the first background shape, in live-list order, that lies ahead of screen X hx and
	 * whose Y is below currnetY, or null if there is none.
	 */
	public   AddedShape getNxtBGShape(int hx, int currnetY) {
		int size= onScreenObjects.size();
		for (int i = 0; i <size ; i++) {
			AddedShape obj = (AddedShape)onScreenObjects.elementAt(i);
			if (isShapeFromBg(obj.getShape()) ) {

				OnscreenShapePos = obj.getX()-getCurrentCamX();
				if (PrinceTheWarriorEngine.isReverse) {
					// Reverse mode looks left: screen X must be at least 0 and below hx, e.g. hx
					// 300 accepts 120 but not 350.
					if (OnscreenShapePos < hx  && OnscreenShapePos >= 0 && currnetY > obj.getY()) {
						return obj;
					}
				} else {
					// Normal mode looks right up to half the screen, e.g. WIDTH 800 and hx 100
					// accept screen X 250 but not 450.
					if (OnscreenShapePos > hx && OnscreenShapePos < Constant.WIDTH >> 1 && currnetY > obj.getY()) {
						return obj;
					}
				}
			}
		}
		return null;
	}

	/**
	 * True when a non-background shape whose definition id equals id lies ahead of hx inside a
	 * window; the first match wins.
	 */
	public  boolean isShapeOnScreen(int id, int hx, int hWidth) {
		int size= onScreenObjects.size();
		for (int i = 0; i <size ; i++) {
			AddedShape obj = (AddedShape)onScreenObjects.elementAt(i);

			if(!isShapeFromBg(obj.getShape()) ) {

				OnscreenShapePos = obj.getX()-getCurrentCamX();

				// When Resources.getResDirectory() equals "lres" ignoring case, the window ends at
				// HERO_SPEED*16 pixels (HERO_SPEED 5 gives 80); otherwise it ends at half the
				// screen width.
				if (Util.equalsIgnoreCase("lres", Resources.getResDirectory())) {
					if (OnscreenShapePos > hx && OnscreenShapePos <= (Constant.HERO_SPEED << 4) && obj.getShape().getId() == id) {
						return true;
					}
				} else {
					if (OnscreenShapePos > hx && OnscreenShapePos < Constant.WIDTH >> 1 && obj.getShape().getId() == id) {

						return true;
					}
				}

			}

		}



		return false;
	}

	/**
	 * Same search as isShapeOnScreen, but the window reaches half the screen width plus twice the
	 * hero height; k is not read.
	 */
	public  boolean isShapeOnScreenForTut(int id, int hx, int k) {
		int size= onScreenObjects.size();
		for (int i = 0; i <size ; i++) {

			AddedShape obj = (AddedShape)onScreenObjects.elementAt(i);
			if(!isShapeFromBg(obj.getShape()) ) {
				OnscreenShapePos = obj.getX()-getCurrentCamX();

				if(OnscreenShapePos > hx && OnscreenShapePos <
						((Constant.WIDTH >> 1) + (Hero.getInstance().getHeight() <<1)) && obj.getShape().getId() == id) {

					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Tests each live shape that isHoleShape accepts against the hero's collision rectangle,
	 * narrowed to three quarters of its width (40 becomes 30).
	 */
	public boolean isOnRect() {
		for (int i = 0; i < onScreenObjects.size(); i++) {
			if (isHoleShape(((AddedShape)onScreenObjects.elementAt(i)).getShape())) {
				AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);
				if (com.garlevel.runner.util.Util.isRectCollision(shape.getX(), shape.getY(), shape.getShape().getWidth() , shape.getShape().getHeight(), Hero.getInstance().getXCollision(), Hero.getInstance().getYCollision(), Hero.getInstance().getWidth() - (Hero.getInstance().getWidth() >> 2), Hero.getInstance().getHeight())) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Linear membership test; an empty array gives false.
	 */
	public boolean checkInArray(int array[], int objVal)
	{

		for(int i = 0; i < array.length; i++)
		{

			if(array[i] == objVal)
			{

				return true;
			}

		}

		return false;
	}

	/**
	 * Binary search for the index that keeps sortedVect in descending Y order. An empty vector
	 * gives 0, and an equal Y is inserted before the matching element that was found. Example: Ys
	 * [300,200,100] with ypos 150 checks mid 1 (200), moves first to 2, then the single-candidate
	 * case sees 100 < 150 and returns 2.
	 */
	private int findInsertLocation(int ypos,Vector sortedVect){
	    int first = 0;
	    int last  = sortedVect.size();

	    int mid;

	    while( first < last ){
	        mid = ( first + last ) >> 1;

	        int midVal = ((AddedShape) sortedVect.elementAt(mid)).getY();

	        if( ypos == midVal  ) {
	            last = mid;
                break;
	     }

	        else if( last - first > 1 ) {
	            if ( ypos < midVal) {
	                first = mid + 1;
                } else {
	                last = mid;
                }
	      }
	      else{
	          // With one candidate left, the new shape goes before it if its Y is smaller,
	          // otherwise at last, which is just after it.
	          if(((AddedShape) sortedVect.elementAt(first)).getY() <ypos) {
	              last = first;
                }
	          break;
	      }
	    }
	    return last;
	}

	/**
	 * Builds a new vector without changing the input. Background shapes, either by id or as groups
	 * containing them, are set aside; the rest are inserted by descending Y through
	 * findInsertLocation; the background shapes are then pushed to the front.
	 */
	public Vector getSortedObjects(Vector vectorTosort){

		Vector bgShapesVector = new Vector();
		Vector jumperShapesVector = new Vector();
		Vector sortedVecto = new Vector();
		sortedVecto.removeAllElements();
		bgShapesVector.removeAllElements();
		jumperShapesVector.removeAllElements();

		int size = vectorTosort.size();

		for (int i = 0; i < size; i++) {
			AddedShape newShape = (AddedShape)vectorTosort.elementAt(i);

			if (isShapeFromBg(newShape.getShape())) {
				bgShapesVector.addElement(newShape);
				continue;
			} else if (newShape.getShape() instanceof ShapeGroup) {
                ShapeGroup group = (ShapeGroup)newShape.getShape();
               if(group.isContaineBGShape()){
                   bgShapesVector.addElement(newShape);
                   continue;
                }
            }

			int pos = findInsertLocation(newShape.getY(),sortedVecto);
			sortedVecto.insertElementAt(newShape,pos);
		}

		for (int i = 0; i < jumperShapesVector.size(); i++) {
			sortedVecto.insertElementAt(jumperShapesVector.elementAt(i), 0);
		}
		// Inserting each at index 0 reverses their order: background input A, B ends up as B, A at
		// the front.
		for (int i = 0; i < bgShapesVector.size(); i++) {
			sortedVecto.insertElementAt(bgShapesVector.elementAt(i), 0);
		}
		return sortedVecto;
	}

	/**
	 * A shape counts as background when its definition id appears in
	 * Constant.PLATFORM_USED_SHAPES.
	 */
	public boolean isShapeFromBg(Shape shape) {

		for (int i = 0; i < Constant.PLATFORM_USED_SHAPES.length; i++) {
			if (Constant.PLATFORM_USED_SHAPES[i] == shape.getId()) {

				return true;
			}
		}
		return false;
	}

	public boolean isHoleShape(Shape shape) {
		return false;
	}

	/**
	 * Makes a deserialized placed shape live. It appends the shape to onScreenObjects only, so
	 * callers must rebuild sortedVector afterwards.
	 */
	public void insertObjectOnScreen(AddedShape addedShape) {


		if (addedShape.getShape() instanceof ShapeGroup) {
			ShapeGroup group = (ShapeGroup) addedShape.getShape();
			// The placed shape takes the result of the group's clone() in place of the shape it
			// was read with.
			addedShape.setShape(group.clone());
		}


		onScreenObjects.addElement(addedShape);
		/** if object is not understood then try get a instance of it from Customise class*/
		if (addedShape.getShape() instanceof EmptyCustom) {
			// Ids that Customize did not know during loading became EmptyCustom placeholders; the
			// class is looked up again here by class id, keeping the placeholder when the lookup
			// gives null.
			CustomShape newShape = (CustomShape) Customize.getDynamicCustomClassObject(((CustomShape) addedShape.getShape()).getClassId());

			if (newShape != null) {
				newShape.setIsCollidable(addedShape.getShape().isIsCollidable());
				newShape.setId(addedShape.getShape().getId());
				addedShape.setShape(newShape);
				newShape.reset();
			}

		}

		/** if added object is a group then check if its composed of customclass objects or not.*/
		if (addedShape.getShape() instanceof ShapeGroup) {
			ShapeGroup group = (ShapeGroup) addedShape.getShape();
			Vector listAddedObjects = group.getShapeGroup();
			// Group members get the same substitution, copying id and collidability, but they are
			// not reset one by one; the group reset below receives the outer placed shape.
			for (int k = 0; k < listAddedObjects.size(); k++) {
				AddedShape object = (AddedShape) listAddedObjects.elementAt(k);
				if (object.getShape() instanceof EmptyCustom) {
					CustomShape newShape = (CustomShape) Customize.getDynamicCustomClassObject(((CustomShape) object.getShape()).getClassId());
					if (newShape != null) {
						newShape.setId(object.getShape().getId());
						newShape.setIsCollidable(object.getShape().isIsCollidable());
						object.setShape(newShape);
					}
				}
			}

			// Sizes are recomputed after substitution because members may now hold different
			// shapes.
			group.calculateHeight(addedShape);
			group.calculateWidth(addedShape);


			((ShapeGroup) addedShape.getShape()).reset(addedShape);

		} else if (addedShape.getShape() instanceof CustomShape) {
			((CustomShape)addedShape.getShape()).reset();
		}



		// checkCollision reports a hit only on an AddedShape whose flag is false, so clearing it
		// lets this placement report again.
		addedShape.setCollisionOccured(false);
		Customize.newShapeLoaded(addedShape.getShape());

	}

	/**
	 * Camera X from the latest update call.
	 */
	int oldX = 0;


	/**
	 * Per-frame step for one hero rectangle. Enter and exit are tested every frame without
	 * remembering earlier results, so the listener can receive them repeatedly for the same shape.
	 */
	public void update(int camX, int camY, int camWidth, int camHeight,
			int heroX, int heroY, int heroWidth, int heroHeight) {

		currentCamX = camX;

		// The new block starts just after the last live shape: X 2000 with width 300 gives a shift
		// of 2300. This needs onScreenObjects to be non-empty.
		if(startNewQuickPlaySession){
			AddedShape lastShape = (AddedShape) onScreenObjects.elementAt(onScreenObjects.size()-1);
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(lastShape.getX()+lastShape.getShape().getWidth());
		}


		oldX = currentCamX;

		for (int i = 0; i < onScreenObjects.size(); i++) {

			AddedShape object = (AddedShape) onScreenObjects.elementAt(i);

			object.update();
			// Offsets are cleared so the screen tests below work on level X; paint sets them again
			// later.
			object.setAdditionalX(0);
			object.setAdditionalY(0);


			if (isShapeEnteredInScreen(camX, camY, camWidth, camHeight, object) && getListener() != null) {
				getListener().shapeEnteredInScreen(object);
			}

			if (isOutSideOfScreen(camX, camY, camWidth, camHeight, object) && getListener() != null) {
				getListener().shapeRemovedFromScreen(object);
			}

			int value = checkCollision(object, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
			// Stepping i back lets the loop revisit the same index when a negative result comes
			// back.
			if (value < 0) {
				i--;
			}

		}

		checkRemovalNAddition();

	}

	/**
	 * Variant for several hero rectangles, each row holding x, y, width, height. Exit is tested
	 * for every shape, but entry and collision only for shapes inside the view.
	 */
	public void updateAr(int camX, int camY, int camWidth, int camHeight, int heroCollisionArr[][]) {
		currentCamX = camX;

		if(startNewQuickPlaySession){
			AddedShape lastShape = (AddedShape) onScreenObjects.elementAt(onScreenObjects.size()-1);
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(lastShape.getX()+lastShape.getShape().getWidth());
		}

		oldX = currentCamX;
		for (int i = 0; i < onScreenObjects.size(); i++) {

			AddedShape object = (AddedShape) onScreenObjects.elementAt(i);


			object.update();
			object.setAdditionalX(0);
			object.setAdditionalY(0);


			if (isOutSideOfScreen(camX, camY, camWidth, camHeight, object) && getListener() != null) {
				getListener().shapeRemovedFromScreen(object);
			}

			/** collision is only checked for shapes that are inside the screen, against every hero rectangle */
			if (isShapeEnteredInScreen(camX, camY, camWidth, camHeight, object)) {

				if(getListener() != null){
					getListener().shapeEnteredInScreen(object);
				}
				int value = 0;
				// Rows are tested in turn; once a hit sets the returned shape's collision flag,
				// later rows no longer report it.
				for (int j = 0; j < heroCollisionArr.length; j++) {
					value = checkCollision(object, camX, camY, camWidth, camHeight, heroCollisionArr[j][0], heroCollisionArr[j][1], heroCollisionArr[j][2], heroCollisionArr[j][3]);
				}

				if (value < 0) {
					i--;
				}
			}






		}

		checkRemovalNAddition();

	}

	public void checkRemovalNAddition() {
    }

	 /** Updates every on-screen shape, including the shapes inside groups,
	  * and checks each of them for collision with the hero. */
	public void checkAddionalCollision(int camX, int camY, int camWidth, int camHeight,
						  int heroX, int heroY, int heroWidth, int heroHeight) {
		// Unlike update, this reports no screen entry or exit; each group member takes the group's
		// X and Y as its offset before its own check.
		currentCamX = camX;
		for (int i = 0; i < onScreenObjects.size(); i++) {

			AddedShape object = (AddedShape) onScreenObjects.elementAt(i);

			if (object.getShape() instanceof ShapeGroup) {

				ShapeGroup group = (ShapeGroup) object.getShape();
				int size = group.getShapeGroup().size();

				for (int j = 0; j < size; j++) {

					AddedShape object1 = (AddedShape) group.getShapeGroup().elementAt(j);
					object1.update();
					if (object.getShape() instanceof ShapeGroup) {
						object1.setAdditionalX(object.getX());
						object1.setAdditionalY(object.getY());
					}
					checkCollision(object1, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
				}

			}else {

				object.update();
				object.setAdditionalX(0);
				object.setAdditionalY(0);

				int value = checkCollision(object, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
				if(value < 0) {
					i--;
				}

			}
		}

		checkRemovalNAddition();
	}

	/**
	 * Acts only while the canvas game state is 4. A group recurses into its members after giving
	 * each one the group's position as its offset. A single shape needs a non-empty hero rectangle
	 * and the collidable flag, and checkRelativeCollision decides the hit.
	 */
	private int checkCollision(AddedShape object, int camX, int camY, int camWidth, int camHeight,
			int heroX, int heroY, int heroWidth, int heroHeight) {

		if (PrinceTheWarriorCanvas.getInstance().getGameState() == 4) {

			if (object.getShape() instanceof ShapeGroup) {

				ShapeGroup group = (ShapeGroup) object.getShape();
				int size = group.getShapeGroup().size();

				for (int i = 0; i < size; i++) {

					AddedShape object1 = (AddedShape) group.getShapeGroup().elementAt(i);
					if (object.getShape() instanceof ShapeGroup) {
						object1.setAdditionalX(object.getX());
						object1.setAdditionalY(object.getY());
					}
					int value = checkCollision(object1, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
					if (value < 0) {
						return 1;
					}
				}

				return 1;
			} else {

				if( (heroWidth > 0 && heroHeight > 0) && object.getShape().isIsCollidable()) {

					AddedShape value = object.getShape().checkRelativeCollision(heroX, heroY, heroWidth, heroHeight, object);
					// A hit is reported only when the returned shape's flag is still false and the
					// shape's isCollidable field is set, so each placement is reported once until
					// insertObjectOnScreen clears the flag.
					if (value != null && !value.isCollisionOccured()
							&& object.getShape().isCollidable) {

						if (getListener() != null) {
							// The flag is set only when a listener exists, so hits that happen
							// with no listener are not remembered.
							value.setCollisionOccured(true);
							getListener().shapeCollisionOcurrent(value);
						}
					}
				}
			}
		}

		return 1;
	}

	/**
	 * Outside when the left edge is past camWidth or the right edge is at or left of screen X 0,
	 * using the stored camera X. Example: camera 1000, camWidth 800, shape at X 2000 gives 1000 >
	 * 800, so it is outside.
	 */
	public boolean isOutSideOfScreen(int camX, int camY, int camWidth, int camHeight, AddedShape obj) {

		if ((obj.getX() + obj.getAdditionalX() - getManager().getCurrentCamX() > camWidth)
				|| (obj.getX() + obj.getShape().getWidth() + obj.getAdditionalX() - getManager().getCurrentCamX() <= 0)) {
			return true;
		}

		return false;
	}

	/**
	 * Single shapes must lie wholly within 0..camWidth in either mode. Groups test one edge only:
	 * in normal mode any group whose right edge is at or left of camWidth counts, including one
	 * already scrolled past; in reverse mode any group whose left edge is at 0 or more counts.
	 */
	public boolean isShapeEnteredInScreen(int camX, int camY, int camWidth, int camHeight, AddedShape obj) {

		if (obj.getShape() instanceof ShapeGroup) {

			if (!PrinceTheWarriorEngine.isReverse) {
				/** normal mode */
				if (obj.getX() + obj.getShape().getWidth() + obj.getAdditionalX() - getManager().getCurrentCamX() <= camWidth) {//entered in right
					return true;
				}

			} else {
				/** reverse mode */
				if ((obj.getX() + obj.getAdditionalX() - getManager().getCurrentCamX() >= 0)) {//entered in left
					return true;
				}
			}




		} else {

			if (!PrinceTheWarriorEngine.isReverse) {
				/** normal mode */
				if ((obj.getX() + obj.getShape().getWidth() + obj.getAdditionalX() - getManager().getCurrentCamX() <= camWidth
						&& obj.getX() + obj.getAdditionalX() - getManager().getCurrentCamX() >= 0)) {//entered in right
					return true;
				}

			} else {
				/** reverse mode */
				if ((obj.getX() + obj.getAdditionalX() - getManager().getCurrentCamX() >= 0
						&& obj.getX() + obj.getShape().getWidth() + obj.getAdditionalX() - getManager().getCurrentCamX() <= camWidth)) {//entered in left
					return true;
				}
			}

		}



		return false;

	}

	/**
	 * Reads a joint flag, a 2-byte definition count, the definitions (each after a 1-byte id), a
	 * 2-byte level count and a 4-byte length per level. It then skips earlier blocks by length,
	 * buffers block levelNo, reads its 2-byte placed count and inserts every placed shape before
	 * sorting. levelNo must be below the level count.
	 */
	public void loadLevel(int levelNo, InputStream inputStream) throws Exception {

		// Clears quick-play state so a normal level reads with no X shift.
		currentCamX = 0;
		startNewQuickPlaySession = false;
		isInQuickPlay = false;
		quickPlayShiftX = 0;

		shapeList.removeAllElements();
		onScreenObjects.removeAllElements();

        sortedVector.removeAllElements();
		shapesConsumed = 0;
		totalShapesAdded = 0;


		isJointInfoPresent = com.garlevel.runner.util.Util.readBool(inputStream);

		int totalShapes = com.garlevel.runner.util.Util.read(inputStream, 2);

		for (int i = 0; i < totalShapes; i++) {
			int shapeId = com.garlevel.runner.util.Util.read(inputStream, 1);
			Shape object = Customize.getNewShapeObject(shapeId);
			// Ids unknown to Customize become EmptyCustom placeholders, so their definition bytes
			// are still read and the stream stays aligned; insertObjectOnScreen looks them up
			// again later.
			if(object == null) {
				object = new EmptyCustom();
			}			

			if (object instanceof ShapeGroup) {
				System.out.println();
			}
			if (object instanceof CustomShape) {
				((CustomShape) object).setClassId(shapeId);
			}
			object.deserilize(inputStream);
			shapeList.addElement(object);
		}

		int totalLevels = com.garlevel.runner.util.Util.read(inputStream, 2);
		int levelLengths[] = new int[totalLevels];

		for (int i = 0; i < totalLevels; i++) {
			levelLengths[i] = com.garlevel.runner.util.Util.read(inputStream, 4);
		}

		for (int i = 0; i < levelNo; i++) {
			inputStream.skip(levelLengths[i]);
		}

		// Only the chosen block is buffered; later blocks are left unread.
		byte temp[] = new byte[levelLengths[levelNo]];
		inputStream.read(temp);

		levelData = new ByteArrayInputStream(temp);

		totalShapesAdded = com.garlevel.runner.util.Util.read(levelData, 2);

		readShapeAllShapes();

		inputStream.close();

        // Sorted only after all shapes are in, because insertObjectOnScreen leaves sortedVector
        // alone.
        sortedVector.removeAllElements();
        sortedVector = getSortedObjects(onScreenObjects);

	}

	/**
	 * Raw bytes of every level block, one byte array per block, in file order.
	 */
	private Vector quickPlayData = new Vector();
	/**
	 * Added to each placed shape's X as it is read; 0 for normal levels.
	 */
	private int quickPlayShiftX;
	/**
	 * Shape definition id that readShape passes over while in quick play.
	 */
	private int endShapeId;
	/**
	 * Count of quick-play sessions started since the last quick-play load.
	 */
	private static int quickplayLevelcounter = 0;

	private boolean isInQuickPlay = false;
	/**
	 * Set by readShape when the current block runs out in quick play; the next update call
	 * consumes it.
	 */
	private boolean startNewQuickPlaySession = false;


	/**
	 * Parses the header and palette as loadLevel does, but buffers every level block and starts
	 * reading from block 10 through readShape, which prepares nextShape without inserting it.
	 */
	public void loadQuickPlayLevel(InputStream inputStream, int endShapeId) throws Exception {
		startNewQuickPlaySession = false;
		isInQuickPlay = true;
		quickPlayShiftX = 0;

		this.endShapeId = endShapeId;

		shapeList.removeAllElements();
		quickPlayData.removeAllElements();
		onScreenObjects.removeAllElements();
		sortedVector.removeAllElements();


		shapesConsumed = 0;
		totalShapesAdded = 0;


		isJointInfoPresent = com.garlevel.runner.util.Util.readBool(inputStream);

		int totalShapes = com.garlevel.runner.util.Util.read(inputStream, 2);

		for (int i = 0; i < totalShapes; i++) {
			int shapeId = com.garlevel.runner.util.Util.read(inputStream, 1);
			Shape object = Customize.getNewShapeObject(shapeId);
			if(object == null) {
				object = new EmptyCustom();
			}
			if (object instanceof CustomShape) {
				((CustomShape) object).setClassId(shapeId);
			}
			object.deserilize(inputStream);
			shapeList.addElement(object);
		}

		int totalLevels = com.garlevel.runner.util.Util.read(inputStream, 2);
		int levelLengths[] = new int[totalLevels];

		for (int i = 0; i < totalLevels; i++) {
			levelLengths[i] = com.garlevel.runner.util.Util.read(inputStream, 4);
		}

		for (int i = 0; i < levelLengths.length; i++) {
			byte temp[] = new byte[levelLengths[i]];
			inputStream.read(temp);
			quickPlayData.addElement(temp);
		}
		quickplayLevelcounter = 0;
		playNextQuickPlaySession(10);
		inputStream.close();
	}

	/**
	 * Restarts the consumed count and moves every shape read afterwards right by x.
	 */
	private void startNewQuickPlaySession(int x) {
		quickplayLevelcounter++;
		shapesConsumed = 0;
		quickPlayShiftX = x;
	}

	/**
	 * Points levelData at the stored block, reads its placed count and prepares its first shape;
	 * any failure is caught and printed.
	 */
	private void playNextQuickPlaySession(int index) {



		try {
			levelData = new ByteArrayInputStream((byte[]) quickPlayData.elementAt(index));
			totalShapesAdded = com.garlevel.runner.util.Util.read(levelData, 2);
			readShape();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Rescales the placed shape, and for a group also its group shape.
	 */
	public void portAddedShape(float percent, AddedShape object) {

		object.rescale(percent);

		if (object.getShape() instanceof ShapeGroup) {
			portShapeGroup(percent,(ShapeGroup)object.getShape());

		}
	}

	public void portAddedShape(float percentX, float percentY, AddedShape object) {

		object.rescale(percentX , percentY);

		if (object.getShape() instanceof ShapeGroup) {
			portShapeGroup(percentX, percentY, (ShapeGroup)object.getShape());

		}
	}

	public void portShapeGroup(float percent, ShapeGroup group) {
		group.rescale(percent);

	}
	public void portShapeGroup(float percentX, float percentY, ShapeGroup group) {
		group.rescale(percentX, percentY);

	}

	/**
	 * First live shape with this placement id, or null; the joint snap uses it to find the shape
	 * to attach to.
	 */
	public AddedShape getAddedShapeByID(int id) {

		for (int i = 0; i < onScreenObjects.size(); i++) {
			AddedShape tempShape = (AddedShape) onScreenObjects.elementAt(i);
			if (id == tempShape.getId()) {
				return tempShape;
			}
		}
		return null;

	}

	/**
	 * Reads one placed shape into nextShape and returns true. On an exhausted block it returns
	 * false and sets nextShape to null, which in quick play also flags a new session; it also
	 * returns false after a caught read error.
	 */
	public boolean readShape() {

		try {

			if (shapesConsumed < totalShapesAdded) {

				shapesConsumed++;

				nextShape = new AddedShape();

				nextShape.deserilize(levelData);

				if (nextShape.getShape() instanceof ShapeGroup) {
					((ShapeGroup) nextShape.getShape()).calculateHeight(nextShape);
					((ShapeGroup) nextShape.getShape()).calculateWidth(nextShape);
				}

				// Rescaling comes before the joint snap, so a snap overwrites the scaled X with
				// the earlier shape's scaled right edge.
				if (xPortPercent > 0) {
					portAddedShape(xPortPercent, yPortPercent, nextShape);
				} else {
					portAddedShape(portPercent, nextShape);
				}

				if (isJointInfoPresent) {
					nextShape.getJointInfo();
					if (nextShape.isJointInfoThere()) {

						// Example: a live shape at X 500 with width 120 places this one at 620.
						AddedShape tempShape = getAddedShapeByID(nextShape
								.getId());
						if (tempShape != null) {
							nextShape.setX(tempShape.getX()
									+ tempShape.getShape().getWidth());
						}
					}
				}

				// The shift is added after the snap, so snapped shapes move too: 620 with a shift
				// of 2300 gives 2920.
				nextShape.setX(nextShape.getX()+quickPlayShiftX);

				// A shape with the end definition id is dropped and the next one is read
				// recursively in its place.
				if(isInQuickPlay && (nextShape.getShape().getId() == endShapeId)) {
					return readShape();
				}

				return true;
			} else {
				nextShape = null;
				if(isInQuickPlay) {
					startNewQuickPlaySession = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public Vector getShapeList() {
		return shapeList;
	}

	/**
	 * Looks up a palette definition by shape id; null when there is none.
	 */
	public Shape findShape(int id) {
		for (int i = 0; i < shapeList.size(); i++) {
			Shape object = (Shape) shapeList.elementAt(i);
			if (object.getId() == id) {
				return object;
			}
		}
		return null;

	}

	/**
	 * Loop form of readShape over the whole block without the end-shape skip. Each shape is reset
	 * and inserted before the next one is read, so a later joint lookup can find earlier shapes.
	 * An exception stops the loop, and the shapes already inserted stay.
	 */
	public void readShapeAllShapes() {

		try {

			while (shapesConsumed < totalShapesAdded) {

				shapesConsumed++;

				nextShape = new AddedShape();

				nextShape.deserilize(levelData);

				if (nextShape.getShape() instanceof ShapeGroup) {
					((ShapeGroup) nextShape.getShape()).calculateHeight(nextShape);
					((ShapeGroup) nextShape.getShape()).calculateWidth(nextShape);
				}

				if (xPortPercent > 0) {
					portAddedShape(xPortPercent, yPortPercent, nextShape);
				} else {
					portAddedShape(portPercent, nextShape);
				}

				if (isJointInfoPresent) {
					nextShape.getJointInfo();
					if (nextShape.isJointInfoThere()) {

						AddedShape tempShape = getAddedShapeByID(nextShape.getId());
						if (tempShape != null) {
							nextShape.setX(tempShape.getX() + tempShape.getShape().getWidth());
						}
					}
				}

				nextShape.setX(nextShape.getX()+quickPlayShiftX);
				nextShape.reset();
				insertObjectOnScreen(nextShape);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


}
