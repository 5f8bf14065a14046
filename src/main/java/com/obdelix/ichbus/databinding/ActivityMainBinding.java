/*
 * Wraps the inflated FrameLayout, and the private constructor leaves inflate as the only way to
 * get an instance.
 */
package com.obdelix.ichbus.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obdelix.ichbus.R;

/** View binding of layout activity_main: the frame of the navigation host. */
public final class ActivityMainBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and the caller must set it as content; a
        // root that is not a FrameLayout fails the cast.
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
