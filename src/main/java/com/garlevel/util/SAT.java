package com.garlevel.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.princethewarrior.Constant;

/**
 * Separating Axis Theorem
 * 
 */
public class SAT {
    /**
     * Polygons may have at most this many vertices, because getAxes writes one axis per vertex
     * into these fixed arrays. The buffers are static and shared by every call.
     */
    private static final int MAX_EDGES_SUPPORT = 5;
    /**
     * These are only meaningful after sat returns true. An early false can leave them partly
     * updated from earlier axes.
     */
    public static int overlap;
    public static int mtvSmallestAxesX;
    public static int mtvSmallestAxesY;

    public static int[] firstEdgesX = new int[MAX_EDGES_SUPPORT];
    public static int[] firstEdgesY = new int[MAX_EDGES_SUPPORT];

    private static int[] secondEdgesX = new int[MAX_EDGES_SUPPORT];

    private static int[] secondEdgesY = new int[MAX_EDGES_SUPPORT];

    private static int[] projection1 = new int[2];

    private static int[] projection2 = new int[2];

    private static int[] newCenter = new int[2];
    /**
     * Half the overlap against the MTV axis, set by calculateChanges. It is left unchanged when
     * the axis has zero length.
     */
    public static int[] reverseDifference = new int[2];


    /**
     * Draws both polygons as closed outlines. The camera offset is applied to x only.
     */
    public static void paintsat(int[] sx, int[] sy, int[] tx, int[] ty, Canvas g, Paint paintObject) {
        paintObject.setColor(Color.RED);

        for (int i = 0; i < sx.length; i++) {
            if (i < sx.length - 1) {
                GraphicsUtil.drawLine(sx[i] - Constant.X_CAM, sy[i], sx[i + 1] - Constant.X_CAM, sy[i + 1], g, paintObject);
            } else {
                GraphicsUtil.drawLine(sx[i] - Constant.X_CAM, sy[i], sx[0] - Constant.X_CAM, sy[0], g, paintObject);
            }
        }

        paintObject.setColor(Color.GREEN);

        for (int i = 0; i < tx.length; i++) {
            if (i < tx.length - 1) {
                GraphicsUtil.drawLine(tx[i] - Constant.X_CAM, ty[i], tx[i + 1] - Constant.X_CAM, ty[i + 1], g, paintObject);
            } else {
                GraphicsUtil.drawLine(tx[i] - Constant.X_CAM, ty[i], tx[0] - Constant.X_CAM, ty[0], g, paintObject);
            }
        }

    }

    /**
     * Returns false at the first axis whose projections are apart, and touching intervals count as
     * overlap. The axes of both polygons are tested in interleaved order, and each polygon needs 1
     * to MAX_EDGES_SUPPORT vertices.
     */
    public static boolean sat(int[] xa, int[] ya, int[] xb, int[] yb) {
        // / Finding overlap along x and y axis. The axis is based on the edges,
        // / so we compute its normal, and project the vertices on the axis.
        // / Finding overlap on each edge, means to find smallest projection line.
        // / We need the smallest projection line, as this is the shortest distance
        // / to move polygon to avoid collision.
        overlap = Integer.MAX_VALUE;
        // / Edge normals for Polygon P1.
        int n1 = getAxes(xa, ya, firstEdgesX, firstEdgesY);
        // / Edge normals for Polygon P2.
        int n2 = getAxes(xb, yb, secondEdgesX, secondEdgesY);

        // Looping to the larger count tests every axis of both polygons in one pass.
        int nMax = (n1 > n2 ? n1 : n2);

        for (int i = 0; i < nMax; i++) {

            if (i < n1) {
                // / Project the vertices of polygon P1 and P2 onto the axis and checking for overlap.
                project(n1, xa, ya, firstEdgesX[i], firstEdgesY[i], projection1);
                project(n2, xb, yb, firstEdgesX[i], firstEdgesY[i], projection2);
                if (overlap(projection1, projection2) == false) { // No collision
                    return false;
                } else {
                    // Collision occurred, Checking is the projection line
                    // smaller.
                    int p = projOverlap(projection1[0], projection1[1], projection2[0], projection2[1]);
                    // Magnitudes are compared because p is signed; its sign tells which side the
                    // second polygon lies on.
                    if (Math.abs(p) < Math.abs(overlap)) {
                        overlap = p;
                        mtvSmallestAxesX = firstEdgesX[i];
                        mtvSmallestAxesY = firstEdgesY[i];
                    }
                }
            }
            if (i < n2) {
                project(n1, xa, ya, secondEdgesX[i], secondEdgesY[i], projection1);
                project(n2, xb, yb, secondEdgesX[i], secondEdgesY[i], projection2);
                if (overlap(projection1, projection2) == false) { // No collision
                    return false;
                } else {
                    // Collision occurred, Checking is the projection line
                    // smaller.
                    int p = projOverlap(projection1[0], projection1[1], projection2[0], projection2[1]);
                    if (Math.abs(p) < Math.abs(overlap)) {
                        overlap = p;
                        mtvSmallestAxesX = secondEdgesX[i];
                        mtvSmallestAxesY = secondEdgesY[i];
                    }
                }

            }
        }
        calculateChanges();
        return true;
    }

    /**
     * Inclusive test that is true if any endpoint of one range lies inside the other, which also
     * covers full containment.
     */
    static boolean overlap(int[] a_, int[] b_) {
        return (contains(a_[0], b_) || contains(a_[1], b_)
                || contains(b_[0], a_) || contains(b_[1], a_));
    }

    public static boolean contains(int n, int[] range) {
        int a = range[0], b = range[1];
        // / The range can be specified in any order. So swap it
        // / if max is greater than min value.
        if (b < a) {
            a = range[1];
            b = range[0];
        }
        if ((n < a) || (n > b)) { // Out of range
            return false;
        } else { // value overlap
            return true;
        }
    }

    /**
     * Signed overlap of the two ranges. A=[0,10], B=[8,20] gives t1=20 and t2=-2, so -2; A=[8,20],
     * B=[0,10] gives t1=2 and t2=-20, so 2.
     */
    private static int projOverlap(int left, int right, int left2, int right2) {
        int t1 = right2 - left;
        int t2 = left2 - right;
        int s =  (t1 < -t2 ? t1 : t2);
        return s;
    }

    /*
     * Projects the first n vertices onto the axis; min and max go into p.
     */
    static void project(int n, int[] x, int[] y, int edgeX, int edgeY,
            int[] p) {
        int minZ = 0, maxZ = 0;
        int projected = 0;
        // Seeding from vertex 0 means n must be at least 1. The loop then compares vertex 0 again,
        // which changes nothing.
        minZ = dot(x[0], y[0], edgeX, edgeY);
        maxZ = minZ;

        for (int i = 0; i < n; i++) {
            projected = dot(x[i], y[i], edgeX, edgeY);
            if (projected < minZ) {
                minZ = projected;
            }
            if (projected > maxZ) {
                maxZ = projected;
            }
        }
        p[0] = minZ;
        p[1] = maxZ;
    }

    // Get edge normals
    // Polygon axes and number of axes.
    private static int getAxes(int[] x, int[] y, int[] xAxis, int[] yAxis) {
        // A single point has no edges, so its axis is its own position vector rotated a quarter
        // turn. It yields one axis.
        if (x.length == 1) {
            xAxis[0] = x[0];
            yAxis[0] = y[0];
            // Getting the normal.
            int temp = -yAxis[0];
            yAxis[0] = xAxis[0];
            xAxis[0] = temp;
            return x.length;
        }
        for (int i = 0; i < x.length; i++) {
            // The last edge wraps back to vertex 0, so n vertices give n axes. The normal (-dy,
            // dx) is not normalized here; dot divides by its length.
            if ((i + 1) == x.length) {
                xAxis[i] = x[0] - x[i];
                yAxis[i] = y[0] - y[i];
            } else {
                xAxis[i] = x[i + 1] - x[i];
                yAxis[i] = y[i + 1] - y[i];
            }

            // Getting the normal.
            int temp = -yAxis[i];
            yAxis[i] = xAxis[i];
            xAxis[i] = temp;
        }
        return x.length;

    }

    // Dot product divided by the axis length, using 7-bit fixed point.
    static int dot(int x1, int y1, int x2, int y2) {
        // lengthSquared is zero only for a (0,0) axis, whose dot product is already 0, so skipping
        // the division still returns 0.
        int lengthSquared = x2 * x2 + y2 * y2;
        // The shift overflows unless |dot| < 2^24 (16,777,216). lengthSquared << 7 needs the same
        // bound.
        int result = (x1 * x2 + y1 * y2) << 7;
        if (lengthSquared != 0) {
            // On any exception, including an integer division by zero, result keeps the undivided
            // value scaled by 128.
            try {
                result = (result / (MathFP.sqrt(lengthSquared << 7) >> 7)) >> 7;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Splits the overlap between the two polygons: newCenter is half of it along the axis, and
     * reverseDifference is half of it the opposite way.
     */
    private static void calculateChanges() {
        // first move polygon1 to the mtv or half of it
        int lengthSquared = (mtvSmallestAxesX * mtvSmallestAxesX + mtvSmallestAxesY * mtvSmallestAxesY);
        int length = MathFP.sqrt(lengthSquared << 7) >> 7;
        int sx, sy;
        // With a zero-length axis, both offsets keep their values from the previous collision.
        if (length == 0) {
            return;
        } else {
            // The arithmetic shift rounds toward negative infinity: 7>>1 = 3, -7>>1 = -4.
            int halfOverlap = overlap >> 1;
            // * binds before <<, so this is (axis*half)<<14, which overflows once |axis*half|
            // reaches 2^17 (131,072). For example, axis 4, length 4, half 3 gives (12<<14)/4 =
            // 3<<14, shifted back to 3.
            sx = (mtvSmallestAxesX * halfOverlap << 14) / length;
            sy = (mtvSmallestAxesY * halfOverlap << 14) / length;
            sx >>= 14;
            sy >>= 14;
            newCenter[0] = (sx);
            newCenter[1] = (sy);

            // Computed separately from the forward offset, so rounding can differ. Axis 1, half 1,
            // length 3 gives 5461>>14 = 0 forward but -5461>>14 = -1 in reverse.
            sx = (-mtvSmallestAxesX * halfOverlap << 14) / length;
            sy = (-mtvSmallestAxesY * halfOverlap << 14) / length;
            sx >>= 14;
            sy >>= 14;
            reverseDifference[0] = (sx);
            reverseDifference[1] = (sy);
            return;
        }

    }
}
