/*
 * Forwards the vertical direction of a fling to the c_2 given to the constructor: a fling whose
 * start Y is greater than its end Y (moving up the screen) calls m(), and any other fling,
 * including one with equal Y, calls l().
 */
package com.paytm.pgsdk.p.c;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.paytm.pgsdk.p.a.c_2;

public class a extends GestureDetector.SimpleOnGestureListener {

    public c_2 b;

    public a(c_2 panel) {
        this.b = panel;
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        // Every handler returns false, reporting the event as not consumed.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        if (e1.getY() > e2.getY()) {
            b.m();
        } else {
            b.l();
        }
        return false;
    }

}
