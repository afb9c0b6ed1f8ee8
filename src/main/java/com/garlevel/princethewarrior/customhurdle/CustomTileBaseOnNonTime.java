/*
 * Shows a floor tile that hides while the given box overlaps it. On the first overlap, it opens
 * the door whose id is stored in the tile's userData. checkCollision drives this: it tests the
 * overlap, calls doorOpen on the frame visibility turns off, restores visibility when the overlap
 * ends, then updates the screen coordinates. reset only restores visibility.
 */
package com.garlevel.princethewarrior.customhurdle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.customhurdle.door.IDoor;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.Util;

public class CustomTileBaseOnNonTime extends CustomShape {

	private int x, y;

	private Bitmap imgTile;

	private int width, height;

	private boolean isExit = false;

	private boolean isVisible = true;

	/**
	 * Door placement found by doorOpen; once it is set, later doorOpen calls do nothing.
	 */
	private AddedShape door = null;

	public CustomTileBaseOnNonTime() {

		Constant.IMG_TILE_BASE_ON_NON_TIME.loadImage();
		imgTile = Constant.IMG_TILE_BASE_ON_NON_TIME.getImage();
		width = imgTile.getWidth();
		height = imgTile.getHeight();

	}

	@Override
	public void reset() {
		isVisible = true;
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paint) {
		if (isVisible) {
			paint.setAlpha(255);

			g.drawBitmap(imgTile, x, y, paint);
		}

	}

	public void update(AddedShape object) {
		x = object.getX() - Constant.X_CAM;
		y = object.getY() - Hero.getInstance().getYCam();

	}

	@Override
	public AddedShape checkCollision(int x, int y, int width, int height, AddedShape addedShape) {
		// Overlap test between the caller's box and this tile, placed at its camera-relative X
		// with its own width and height.
		if (Util.isRectCollision(x, y, width, height, addedShape.getX() - Constant.X_CAM, addedShape.getY(),
				getWidth(), getHeight())) {
			// doorOpen runs only on the frame the tile goes from visible to hidden, not on every
			// overlapping frame.
			if (isVisible) {
				doorOpen(addedShape);
			}
			isVisible = false;
		} else {
			if (!isVisible) {
				isVisible = true;
			}
		}
		update(addedShape);
		return null;
	}

	public void doorOpen(AddedShape addedShapeDoor) {

		if (door == null) {

			try {

				// Non-numeric or null userData, or a matched placement whose shape is not an IDoor, ends up
				// in the catch. The door then stays null and is retried next time.
				int doorId = Integer.parseInt(addedShapeDoor.getUserData());

				// All on-screen objects are scanned. Each one whose id matches is opened, and door
				// keeps the last match.
				for (int i = 0; i < RunnerManager.getManager().getOnScreenObjects().size(); i++) {
					AddedShape addedShape = (AddedShape) RunnerManager.getManager().getOnScreenObjects().elementAt(i);

					if (addedShape.getId() == doorId) {
						door = addedShape;

						IDoor doors = (IDoor) (addedShape.getShape());
						doors.setDoorOpen(true);
					}

				}

			} catch (Exception e) {
				System.out.println("======== Door id not present in tile userdata.=======");
			}
		}

	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * isExit is only stored and returned here; nothing in this class reads it.
	 */
	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}
	
	
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

}
