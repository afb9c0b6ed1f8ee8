/*
 * Answers hit tests between the hero and the shapes that RunnerManager lists as on-screen, walking
 * that list from the front and stopping at the first match. Most tests move a shape into screen
 * space by subtracting the current camera X from its x. They then ask whether a few probe points
 * on the hero's top, bottom or right edge fall inside the shape. The box-push and stopper queries
 * instead overlap whole rectangles with no camera shift. Some queries also write back into Hero on
 * a hit: platform y, the hud or rope shape, or its state. The static fields are scratch values
 * that the two bottom checks overwrite on every call.
 */
package com.garlevel.util;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.customhurdle.CustomPlatformMovingLeftRight;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.ShapeGroup;

import java.util.Vector;

/**
 * Every method is static and reads the hero through Hero.getInstance() and the scene through
 * RunnerManager.getManager(), so both must exist before any query runs.
 */
public class BoxUtil {

	/**
	 * Hero width copied in by each bottom check; it holds only the latest call's value.
	 */
	static int objectWidth;
	/**
	 * The enlarged bottom-check height, two and a half times the height of the last shape tested,
	 * e.g. a height of 40 gives (40 << 1) + (40 >> 1) = 100.
	 */
	private static int shapeheight;
	/**
	 * Left edge of the last shape a bottom check tested. The go-up-down variant stores it already
	 * camera-shifted; the plain bottom check does not.
	 */
	static int shapeX;

	/**
	 * Tests the hero's right side against every on-screen shape. A ShapeGroup is checked part by
	 * part, each part offset by the group's own position, while a plain shape gets zero offset.
	 * The first part or shape that hits ends the search with true.
	 */
	public static boolean isCollisionAtRight(int x, int y) {
		boolean isCollision = false;

		// The list and its size are fetched again on each pass, so a change to the list during the
		// scan is seen by the next iteration.
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);

			if (addedShape.getShape() instanceof ShapeGroup) {
				ShapeGroup gp = ((ShapeGroup) addedShape.getShape());
				Vector<AddedShape> components = gp.getShapeGroup();
				for (int j = 0; j < components.size(); j++) {
					// The group position is passed as (y, x) to match the tempY, tempX order of
					// checkCollisionWithRight.
					if (checkCollisionWithRight(components.elementAt(j), addedShape.getY(), addedShape.getX(), x, y)) {
						return true;
					}
				}
			} else {
				if (checkCollisionWithRight(addedShape, 0, 0, x, y)) {
					return true;
				}
			}

		}

		// Reached only when nothing hit, so this is always false.
		return isCollision;
	}

	/**
	 * Same walk as the right-side test, but asks whether the hero's top row lies inside a shape,
	 * with the background filter applied in checkCollisionWithTop.
	 */
	public static boolean isCollisionAtTop(int x, int y) {
		boolean isCollision = false;

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape() instanceof ShapeGroup) {
				ShapeGroup gp = ((ShapeGroup) addedShape.getShape());
				Vector<AddedShape> components = gp.getShapeGroup();
				for (int j = 0; j < components.size(); j++) {
					if (checkCollisionWithTop(components.elementAt(j), addedShape.getY(), addedShape.getX(), x, y)) {
						return true;
					}
				}
			} else {
				if (checkCollisionWithTop(addedShape, 0, 0, x, y)) {
					return true;
				}
			}

		}

		return isCollision;
	}

	/**
	 * Finds the first on-screen shape the hero stands on and sets the hero's platform y from it.
	 * Group shapes are tested here as one rectangle, not part by part.
	 */
	public static boolean isCollisionAtBottom(int x, int y) {
		boolean isCollision = false;

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			// The bottom helper takes (x, y) before the offsets, the reverse of the top and right
			// helpers, hence the trailing zeros.
			if (checkCollisionWithBottom(addedShape, x, y, 0, 0)) {
				// Shapes whose id matches PLATFORM_USED_SHAPES entries 3 to 5, or entry 2 below,
				// rest the hero a quarter of the shape height past its top. For example, y 300
				// with height 40 gives 300 + (40 >> 2) = 310. Any other shape uses its y as is.
				if (addedShape.getShape().getId() == Constant.PLATFORM_USED_SHAPES[3]
						|| addedShape.getShape().getId() == Constant.PLATFORM_USED_SHAPES[4]
						|| addedShape.getShape().getId() == Constant.PLATFORM_USED_SHAPES[5]) {
					// A shape with entry 3's id is cast to CustomPlatformMovingLeftRight, so it
					// must be of that class or the cast throws ClassCastException.
					if (addedShape.getShape().getId() == Constant.PLATFORM_USED_SHAPES[3]) {
						((CustomPlatformMovingLeftRight) addedShape.getShape()).setCamMove(true);
					}
					Hero.setYOnPlatForm(addedShape.getY() + (addedShape.getShape().getHeight() >> 2));
				} else if (addedShape.getShape().getId() == Constant.PLATFORM_USED_SHAPES[2]) {
					Hero.setYOnPlatForm(addedShape.getY() + (addedShape.getShape().getHeight() >> 2));
				} else {
					Hero.setYOnPlatForm(addedShape.getY());
				}

				// Returns on the first supporting shape, so when platforms overlap, list order
				// decides which y is used.
				return true;
			}

		}

		return isCollision;
	}
	
	/**
	 * Returns the first on-screen shape whose id is PLATFORM_USED_SHAPES entry 0 or 1 and whose
	 * rectangle overlaps the given box, or null. No camera shift is applied, so the box must be in
	 * the same coordinates as the shape's stored x and y.
	 */
	public static AddedShape isCollisionAtBottomBoxPush( int x, int y , int boxWidth , int boxheight ) {
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			int id = addedShape.getId();
			if( Constant.PLATFORM_USED_SHAPES[0] ==addedShape.getShape().getId() || Constant.PLATFORM_USED_SHAPES[1] ==addedShape.getShape().getId()) {
				if( Util.isRectCollision( x, y, boxWidth, boxheight, addedShape.getX(), addedShape.getY(), addedShape.getShape().getWidth(), addedShape.getShape().getHeight()) ) {
					return addedShape;
				}
			}
		}
		
		return null;
	}

	/**
	 * Probes four points on the hero's row y: x, x + w/2, x + w and x + 3w/4. A probe counts only
	 * if it lies in an area with the shape's width and 2.5 times its height, starting at the
	 * camera-shifted shape top. The shape's y must also exceed y minus the hero height. With w 40
	 * at x 100 the probes are 100, 120, 140 and 130.
	 */
	private static boolean checkCollisionWithBottom(AddedShape addedShape, int x, int y, int tempY, int tempX) {
		objectWidth = Hero.getInstance().getWidth();
		int heroX = x;
		int heroY = y;
		int heroXMid = x + (objectWidth >> 1);
		int heroXMax = x + objectWidth;
		int heroXQuartMid = (x + (objectWidth >> 1)) + (objectWidth >> 2);

		int shapeY = addedShape.getY() + tempY;
		shapeX = addedShape.getX() + tempX;

		// check area is two and a half times the shape height
		shapeheight = (addedShape.getShape().getHeight() << 1) + (addedShape.getShape().getHeight() >> 1);

		// Shapes rejected by isShapeFromBg never count as ground here.
		if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {

			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), shapeheight, heroX, heroY)) {
				// With hero height 64 and y 200, the shape's y must be greater than 136 for the
				// probe to count.
				if (shapeY > y - Hero.getInstance().getHeight()) {
					return true;
				}
			}
			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), shapeheight, heroXMid, heroY)) {
				if (shapeY > y - Hero.getInstance().getHeight()) {
					return true;
				}
			}
			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), shapeheight, heroXMax, heroY)) {
				if (shapeY > y - Hero.getInstance().getHeight()) {
					return true;
				}
			}

			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), shapeheight, heroXQuartMid, heroY)) {
				if (shapeY > y - Hero.getInstance().getHeight()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Probes the hero's top row, y minus its height, at x + 3w/4, x + w/2 and x + w against the
	 * camera-shifted shape at its real height. Only shapes passing isShapeFromBg can hit. With w
	 * 40, h 64, x 100 and y 200, the probes are (130,136), (120,136) and (140,136).
	 */
	private static boolean checkCollisionWithTop(AddedShape addedShape, int tempY, int tempX, int x, int y) {
		int shapeY = addedShape.getY() + tempY;
		// This local shapeX shadows the static field, so this check leaves the shared value
		// untouched.
		int shapeX = addedShape.getX() + tempX;

		int heroXQuartMid = x + (Hero.getInstance().getWidth() >> 1) + (Hero.getInstance().getWidth() >> 2);
		int heroXMid = x + (Hero.getInstance().getWidth() >> 1);
		int heroXMax = x + (Hero.getInstance().getWidth());

		int heroHeight = y - Hero.getInstance().getHeight();

		if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {
			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXQuartMid, heroHeight)) {
				return true;
			}
			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMid, heroHeight)) {
				return true;
			}
			if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
					addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMax, heroHeight)) {
				return true;
			}

		}

		return false;
	}

	/**
	 * The first test here is reversed from the rest: it puts the shape's top-left corner inside a
	 * box over the upper half of the hero. That box starts at Hero.getInstance().getX() rather
	 * than the x argument. The other three tests probe the column x + 3w/4 at heights y, y + h/2 +
	 * h/16 and y + h/2, treating y as the hero's top.
	 */
	private static boolean checkCollisionWithRight(AddedShape addedShape, int tempY, int tempX, int x, int y) {

		int heroXQuartMax = (x + (Hero.getInstance().getWidth() >> 1) + (Hero.getInstance().getWidth() >> 2));
		int heroXMax = x + Hero.getInstance().getWidth();

		int heroYMin = y;
		// With h 64 this gives y + 32 + 4 = y + 36, just past the middle probe.
		int heroYQuartMid = y + (Hero.getInstance().getHeight() >> 1) + (Hero.getInstance().getHeight() >> 4);
		int heroYMid = y + (Hero.getInstance().getHeight() >> 1);

		int shapeY = addedShape.getY() + tempY;
		int shapeX = addedShape.getX() + tempX;
		// Converted to screen x once here, so every test below uses the shifted value.
		shapeX -= RunnerManager.getManager().getCurrentCamX();
		if (RunnerManager.getManager().isShapeFromBg(addedShape.getShape())) {

			if (com.garlevel.runner.util.Util.isInRect(Hero.getInstance().getX(), heroYMin, Hero.getInstance().getWidth(),
					heroYMid - heroYMin, shapeX, shapeY)) {
				return true;
			}
			if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(),
					addedShape.getShape().getHeight(), heroXQuartMax, heroYQuartMid)) {
				return true;
			}
			if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(),
					addedShape.getShape().getHeight(), heroXQuartMax, heroYMin)) {
				return true;
			}
			if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(),
					addedShape.getShape().getHeight(), heroXQuartMax, heroYMid)) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Used for hud shapes
	 */
	public static boolean isCollisionAtTopOnHud(int x, int y) {
		// Like the top test, but limited to shapes with id 6 and with no background filter. On a
		// hit, the outer shape, not the matching group part, is stored on the hero through
		// setAddedShapeHudBoxUtil before returning true.
		boolean isCollision = false;

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 6) {
				if (addedShape.getShape() instanceof ShapeGroup) {
					ShapeGroup gp = ((ShapeGroup) addedShape.getShape());
					Vector<AddedShape> components = gp.getShapeGroup();
					for (int j = 0; j < components.size(); j++) {
						if (checkCollisionWithTopOnHud(components.elementAt(j), addedShape.getY(), addedShape.getX(), x,
								y)) {
							Hero.getInstance().setAddedShapeHudBoxUtil(addedShape);
							return true;
						}
					}
				} else {
					if (checkCollisionWithTopOnHud(addedShape, 0, 0, x, y)) {
						Hero.getInstance().setAddedShapeHudBoxUtil(addedShape);
						return true;
					}
				}
			}
		}

		return isCollision;
	}

	/**
	 * Same three top-row probes as checkCollisionWithTop, but without the isShapeFromBg gate.
	 */
	private static boolean checkCollisionWithTopOnHud(AddedShape addedShape, int tempY, int tempX, int x, int y) {
		int shapeY = addedShape.getY() + tempY;
		int shapeX = addedShape.getX() + tempX;

		int heroXQuartMid = x + (Hero.getInstance().getWidth() >> 1) + (Hero.getInstance().getWidth() >> 2);
		int heroXMid = x + (Hero.getInstance().getWidth() >> 1);
		int heroXMax = x + (Hero.getInstance().getWidth());

		int heroHeight = y - Hero.getInstance().getHeight();
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXQuartMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMax, heroHeight)) {
			return true;
		}

		return false;
	}

	/**
	 * for stoper
	 */
	public static boolean isCollisionAtTopStoper(int x, int y) {
		// Checks only shapes with id 3, each as a single rectangle even if it is a group, and
		// changes no hero state.
		boolean isCollision = false;

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 3) {
				if (checkCollisionWithTopOnStoper(addedShape, 0, 0, x, y)) {
					return true;
				}
			}
		}

		return isCollision;
	}

	/**
	 * Same top-row probes as checkCollisionWithTopOnHud.
	 */
	private static boolean checkCollisionWithTopOnStoper(AddedShape addedShape, int tempY, int tempX, int x, int y) {
		int shapeY = addedShape.getY() + tempY;
		int shapeX = addedShape.getX() + tempX;

		int heroXQuartMid = x + (Hero.getInstance().getWidth() >> 1) + (Hero.getInstance().getWidth() >> 2);
		int heroXMid = x + (Hero.getInstance().getWidth() >> 1);
		int heroXMax = x + (Hero.getInstance().getWidth());

		int heroHeight = y - Hero.getInstance().getHeight();
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXQuartMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMax, heroHeight)) {
			return true;
		}

		return false;
	}

	/**
	 * Overlaps the hero's full box with the shape's camera-shifted rectangle; the box starts at
	 * (x, y - h) with size w by h. Group shapes always return false.
	 */
	public static boolean checkHeroCollisionWithAddedShape(AddedShape addedShape, int x, int y) {
		if (addedShape.getShape() instanceof ShapeGroup) {
			return false;
		} else {
			if (Util.isRectCollision(x, y - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(),
					Hero.getInstance().getHeight(), (addedShape.getX() - RunnerManager.getManager().getCurrentCamX()),
					addedShape.getY(), addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Same as checkHeroCollisionWithAddedShape, but the hero box covers only its top eighth. With
	 * h 64 the strip is 8 pixels tall and starts at y - 64.
	 */
	public static boolean checkHeroCollisionWithAddedShapeHudOnTopReapet(AddedShape addedShape, int x, int y) {
		if (addedShape.getShape() instanceof ShapeGroup) {
			return false;
		} else {
			if (Util.isRectCollision(x, y - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(),
					Hero.getInstance().getHeight() >> 3,
					(addedShape.getX() - RunnerManager.getManager().getCurrentCamX()), addedShape.getY(),
					addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns the first shape with id 11 whose rectangle contains one of the hero's top-row
	 * probes, or null.
	 */
	public static AddedShape isCollisionAtTopOnGoUpDownHud(int x, int y) {
		AddedShape addedShape = null;
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 11) {
				if (checkCollisionWithTopOnGoUpDownHud(addedShape, 0, 0, x, y)) {
					return addedShape;
				}
			}
		}

		// The loop variable still holds the last scanned shape here, so returning it would report
		// a miss as a hit.
		return null;
	}

	/**
	 * Same three top-row probes, with no background gate.
	 */
	private static boolean checkCollisionWithTopOnGoUpDownHud(AddedShape addedShape, int tempY, int tempX, int x,
			int y) {
		int shapeY = addedShape.getY() + tempY;
		int shapeX = addedShape.getX() + tempX;

		int heroXQuartMid = x + (Hero.getInstance().getWidth() >> 1) + (Hero.getInstance().getWidth() >> 2);
		int heroXMid = x + (Hero.getInstance().getWidth() >> 1);
		int heroXMax = x + (Hero.getInstance().getWidth());

		int heroHeight = y - Hero.getInstance().getHeight();
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXQuartMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMax, heroHeight)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the first shape with id 11 under the hero's bottom probes, or null. Unlike
	 * isCollisionAtBottom, it does not touch the hero's platform y.
	 */
	public static AddedShape isCollisionAtBottomOnGoUpDownHud(int x, int y) {
		AddedShape addedShape = null;
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 11) {
				if (checkCollisionWithBottomOnGoUpDownHud(addedShape, x, y, 0, 0)) {
					return addedShape;
				}
			}
		}

		return null;
	}

	/**
	 * Uses the same four bottom probes, 2.5-times-height area and head check as
	 * checkCollisionWithBottom, but without the isShapeFromBg gate. The camera shift goes into the
	 * static shapeX before the tests.
	 */
	private static boolean checkCollisionWithBottomOnGoUpDownHud(AddedShape addedShape, int x, int y, int tempY,
			int tempX) {
		objectWidth = Hero.getInstance().getWidth();
		int heroX = x;
		int heroY = y;
		int heroXMid = x + (objectWidth >> 1);
		int heroXMax = x + objectWidth;
		int heroXQuartMid = (x + (objectWidth >> 1)) + (objectWidth >> 2);

		int shapeY = addedShape.getY() + tempY;
		shapeX = addedShape.getX() + tempX;
		shapeX -= RunnerManager.getManager().getCurrentCamX();
		shapeheight = (addedShape.getShape().getHeight() << 1) + (addedShape.getShape().getHeight() >> 1);

		if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), shapeheight, heroX,
				heroY))

		{
			if (shapeY > y - Hero.getInstance().getHeight()) {
				return true;
			}
		}
		if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), shapeheight, heroXMid,
				heroY))

		{
			if (shapeY > y - Hero.getInstance().getHeight()) {
				return true;
			}
		}
		if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), shapeheight, heroXMax,
				heroY))

		{
			if (shapeY > y - Hero.getInstance().getHeight()) {
				return true;
			}
		}
		if (com.garlevel.runner.util.Util.isInRect(shapeX, shapeY, addedShape.getShape().getWidth(), shapeheight,
				heroXQuartMid, heroY))

		{
			if (shapeY > y - Hero.getInstance().getHeight()) {
				return true;
			}
		}

		return false;

	}

	/**
	 * Used for box rope shapes
	 */
	public static boolean isCollisionAtTopOnRope(int x, int y) {
		// Works like the hud test, but for shapes with id 15. Groups are checked part by part, and
		// the outer shape is stored with setAddedShapeRopeBoxUtil on a hit.
		boolean isCollision = false;

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 15) {
				if (addedShape.getShape() instanceof ShapeGroup) {
					ShapeGroup gp = ((ShapeGroup) addedShape.getShape());
					Vector<AddedShape> components = gp.getShapeGroup();
					for (int j = 0; j < components.size(); j++) {
						if (checkCollisionWithTopOnRope(components.elementAt(j), addedShape.getY(), addedShape.getX(),
								x, y)) {
							Hero.getInstance().setAddedShapeRopeBoxUtil(addedShape);

							return true;
						}
					}
				} else {
					if (checkCollisionWithTopOnRope(addedShape, 0, 0, x, y)) {
						Hero.getInstance().setAddedShapeRopeBoxUtil(addedShape);

						return true;
					}
				}

			}
		}

		return isCollision;
	}

	/**
	 * Same top-row probes as the hud check.
	 */
	private static boolean checkCollisionWithTopOnRope(AddedShape addedShape, int tempY, int tempX, int x, int y) {
		int shapeY = addedShape.getY() + tempY;
		int shapeX = addedShape.getX() + tempX;

		int heroXQuartMid = x + (Hero.getInstance().getWidth() >> 1) + (Hero.getInstance().getWidth() >> 2);
		int heroXMid = x + (Hero.getInstance().getWidth() >> 1);
		int heroXMax = x + (Hero.getInstance().getWidth());

		int heroHeight = y - Hero.getInstance().getHeight();
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXQuartMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMid, heroHeight)) {
			return true;
		}
		if (com.garlevel.runner.util.Util.isInRect((shapeX - RunnerManager.getManager().getCurrentCamX()), shapeY,
				addedShape.getShape().getWidth(), addedShape.getShape().getHeight(), heroXMax, heroHeight)) {
			return true;
		}

		return false;
	}

	/**
	 * Checks shapes with id 24 against the top half of the hero and reports the first hit.
	 */
	public static boolean isCollisionAtTopHead(int x, int y) {
		boolean isCollision = false;

		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 24) {
				if (checkCollisionWithTopHead(addedShape, 0, 0, x, y)) {
					return true;
				}
			}
		}

		return isCollision;
	}

	/**
	 * Overlaps a box at (x, y - h) of size w by h/2 with the shape's rectangle. The shape is
	 * shifted by Constant.X_CAM, not by the getCurrentCamX used in the other checks.
	 */
	private static boolean checkCollisionWithTopHead(AddedShape addedShape, int tempY, int tempX, int x, int y) {
		if (Util.isRectCollision(x, y - Hero.getInstance().getHeight(), Hero.getInstance().getWidth(), Hero.getInstance().getHeight() >> 1, addedShape.getX() - Constant.X_CAM, addedShape.getY(), addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
			return true;
		}

		return false;
	}

	/**
	 * For the first id-6 shape touching the hero's top eighth, sets the hero state to 6 and stores
	 * the shape with setAddedShapeHud. If no shape touches, nothing changes.
	 */
	public static void isCollisionAtTopOnHudOnNextHud(int x, int y) {
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 6) {
				if (checkHeroCollisionWithAddedShapeHudOnTopReapet(addedShape, x, y)) {
					Hero.getInstance().setState((byte) 6);
					Hero.getInstance().setAddedShapeHud(addedShape);
					return;
				}
			}
		}

		return;
	}

	/**
	 * Among shapes with id 83 whose collision flag is set, returns the one with the highest
	 * AddedShape id, or null if none. Because of >=, a later shape with an equal id replaces an
	 * earlier one, so ids 4, 7, 7 pick the second 7.
	 */
	public static AddedShape findCheckePointComplited() {
		AddedShape addedShapeCheckePoint = null;
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (addedShape.getShape().getId() == 83 && addedShape.isCollisionOccured()) {
				if ((addedShapeCheckePoint == null)) {
					addedShapeCheckePoint = addedShape;
				} else if (addedShape.getId() >= addedShapeCheckePoint.getId()) {
					addedShapeCheckePoint = addedShape;
				}

			}
		}

		return addedShapeCheckePoint;
	}

	/**
	 * Returns the first on-screen shape whose id is HERO_STOP_USED_SHAPE entry 0 and whose
	 * rectangle overlaps the box, or null. Like the box-push platform test, it compares unshifted
	 * coordinates.
	 */
	public static AddedShape isCollisionOnStoperWithBoxPush(int x, int y, int boxWidth, int boxheight) {
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (Constant.HERO_STOP_USED_SHAPE[0] == addedShape.getShape().getId() ) {
				if (Util.isRectCollision(x, y, boxWidth, boxheight, addedShape.getX(), addedShape.getY(), addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
					return addedShape;
				}
			}
		}

		return null;
	}
	
	/**
	 * Same test and result as isCollisionOnStoperWithBoxPush.
	 */
	public static AddedShape isCollisionOnStoperWall(int x, int y, int boxWidth, int boxheight) {
		for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
			AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);
			if (Constant.HERO_STOP_USED_SHAPE[0] == addedShape.getShape().getId() ) {
				if (Util.isRectCollision(x, y, boxWidth, boxheight, addedShape.getX(), addedShape.getY(), addedShape.getShape().getWidth(), addedShape.getShape().getHeight())) {
					return addedShape;
				}
			}
		}

		return null;
	}
}
