/*
 * Per-frame contract BulletGeneretor relies on for its list: painting, updating, the isDie poll
 * that drives removal, and bounds accessors.
 */
package com.garlevel.princethewarrior.weapons;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface  IBulletListerner {
    
    void paint(Canvas g, Paint paintObject);
    void paint(float xMul, float yMul, int widthHeight, Canvas g, Paint paintObject);
    void update();
    boolean isDie();
    void reset();
    int getX();
    int getY();
    int getWidth();
    int getHeight();
}
