/*
 * Lets a view be dragged within the screen bounds given to the constructor while short taps still
 * pass through as clicks. Moves are applied step by step from the last raw pointer position. The
 * down position decides at release whether the gesture was a drag.
 */
package com.cn.bravetro.helper.ad;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements android.view.View.OnTouchListener {
    /**
     * Raw screen position of the previous event; each move shifts the view by the change since
     * that event, not since the down.
     */
    private int lastX;
    private int lastY;
    /**
     * Start of the gesture, used only at ACTION_UP to tell a drag from a tap.
     */
    private int downX;
    private int downY;
    final int maxWidth;
    final int maxHeight;

    DragTouchListener(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int)event.getRawX();
                lastY = (int)event.getRawY();
                downX = lastX;
                downY = lastY;
                return false;
            case MotionEvent.ACTION_MOVE:
                int xDelta = (int)event.getRawX() - lastX;
                int yDelta = (int)event.getRawY() - lastY;
                int left = view.getLeft() + xDelta;
                int top = view.getTop() + yDelta;
                int right = view.getRight() + xDelta;
                int bottom = view.getBottom() + yDelta;

                // Edges are clamped in the order left, right, top, bottom, keeping the view's
                // size. Example: with maxWidth 1080, a 200 px wide view moved to left 950 has
                // right 1150, so right is cut to 1080 and left becomes 880.
                if (left < 0) {
                    left = 0;
                    right = left + view.getWidth();
                }
                if (right > maxWidth) {
                    right = maxWidth;
                    left = right - view.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }
                if (bottom > maxHeight) {
                    bottom = maxHeight;
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                lastX = (int)event.getRawX();
                lastY = (int)event.getRawY();
                return false;
            case MotionEvent.ACTION_UP:
                // A release more than 10 px from the down point on either axis returns true, which
                // consumes it so the click listener does not fire; a smaller move returns false
                // and counts as a tap.
                return (Math.abs((int)event.getRawX() - downX) > 10 || Math.abs((int)event.getRawY() - downY) > 10);
            default:
                return false;
        }
    }
}
