/*
 * A SwipeRefreshLayout that holds several side-by-side scrollable children and lets the touched
 * child decide whether a pull starts a refresh. setSwipeableChildren resolves the children by id,
 * so it must be called after they exist. Each intercepted touch records which shown child spans
 * the touch's screen x. canChildScrollUp then asks that child whether it can still scroll up, so a
 * refresh starts only when the touched child is at its top.
 */
package com.obdelix.lib.widget;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MultiLandscapeSwipeRefreshLayout extends SwipeRefreshLayout {
    public View[] swipeableChildren;
    /**
     * Stays at -1 until a touch lands on a child. With -1, the array lookup throws, the exception
     * is caught, and canChildScrollUp returns true, so no refresh starts.
     */
    public int currentChildIndex = -1;

    public MultiLandscapeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canChildScrollUp() {
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            try {
                View currentChild = null;
                if (swipeableChildren.length > currentChildIndex) {
                    currentChild = swipeableChildren[currentChildIndex];
                }

                if (currentChild != null && currentChild.isShown()) {
                    return currentChild.canScrollVertically(-1);
                }
            } catch (Exception e) {
            }
        }
        // true means "the child can still scroll up", which stops the refresh gesture. It is
        // returned when no children are set, the chosen child is hidden or null, or the lookup
        // throws.
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeableChildren != null) {
            // Every shown child whose horizontal span contains the touch is checked, so if spans
            // overlap, the last matching child in the array wins.
            for (int i = 0, size = swipeableChildren.length; i < size; i++) {
                if (swipeableChildren[i] != null && swipeableChildren[i].isShown()) {
                    int[] location = new int[2];
                    swipeableChildren[i].getLocationOnScreen(location);
                    // the child's place is on the screen, so the touch is taken on the screen too
                    if (event.getRawX() >= location[0] && event.getRawX() <= location[0] + swipeableChildren[i].getWidth()) {
                        currentChildIndex = i;
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * The order of the ids sets each child's index. An id that findViewById cannot resolve leaves
     * a null entry, which the touch and scroll checks skip.
     */
    public void setSwipeableChildren(final int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }
}
