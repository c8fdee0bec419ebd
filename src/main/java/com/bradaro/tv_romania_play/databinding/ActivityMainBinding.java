/*
 * Holds typed references into the activity_main layout: each factory either inflates the layout or
 * takes an existing root, then calls bind. bind looks up the required bottom bar by id, and the
 * constructor stores it with the root so callers reach both without further lookups. Because every
 * factory goes through bind, a layout without that id fails there.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaro.tv_romania_play.R;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class ActivityMainBinding implements ViewBinding {
    public final SmoothBottomBar bottomBar;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, SmoothBottomBar bottomBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root afterwards, because an attached
        // inflate would return the parent; this way bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        SmoothBottomBar bottomBar = (SmoothBottomBar) ViewBindings.findChildViewById(rootView, R.id.bottomBar);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottomBar)));
        }
        return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar);
    }
}
