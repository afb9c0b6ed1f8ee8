/*
 * Holds one level as an ordered list of placed shapes. deserilize reads a 2-byte count followed by
 * that many AddedShape records. paint draws them in list order using the hero's camera y, so later
 * entries draw over earlier ones.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.princethewarrior.Constant;
import com.garlevel.princethewarrior.hero.Hero;
import com.garlevel.runner.util.CustomSerilizable;
import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

public class RunnerLevel implements CustomSerilizable {
	private Vector levelData = new Vector();

	public void paint(Canvas g, Paint paintObj) {
		for (int i = 0; i < levelData.size(); i++) {
			AddedShape object = (AddedShape) levelData.elementAt(i);
			object.paint(g, paintObj, Hero.getInstance().getYCam());
			Constant.TEST = false;
		}
	}

	public void addAddedShape(AddedShape shape) {
		levelData.addElement(shape);
	}

	public Vector getLevelData() {
		return levelData;
	}

	@Override
	public void deserilize(InputStream bis) throws Exception {
		// Entries are appended, so a second call adds to whatever is already loaded. A count of 0
		// leaves the list unchanged.
		int size = Util.read(bis, 2);
		for (int i = 0; i < size; i++) {
			AddedShape object = new AddedShape();
			object.deserilize(bis);
			levelData.addElement(object);
		}
	}

}
