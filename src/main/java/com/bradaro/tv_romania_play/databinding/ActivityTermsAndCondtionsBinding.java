/*
 * Gives typed access to the terms screen layout's close button and web view. Every factory
 * inflates without attaching, optionally adds the root to the parent, then calls bind, which looks
 * up both views and fails with the resource name of the first one that is absent.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradaro.tv_romania_play.R;

public final class ActivityTermsAndCondtionsBinding implements ViewBinding {
    public final Button closeActivity;
    private final ConstraintLayout rootView;
    public final WebView webView;

    private ActivityTermsAndCondtionsBinding(ConstraintLayout rootView, Button closeActivity, WebView webView) {
        this.rootView = rootView;
        this.closeActivity = closeActivity;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTermsAndCondtionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTermsAndCondtionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_terms_and_condtions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTermsAndCondtionsBinding bind(View rootView) {
        // missingId is advanced before each lookup, in declaration order, so if closeActivity is
        // found but webView is not, the exception names webView.
        int missingId = R.id.closeActivity;
        Button closeActivity = (Button) ViewBindings.findChildViewById(rootView, R.id.closeActivity);
        if (closeActivity != null) {
            missingId = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView != null) {
                // The root is cast to ConstraintLayout, so bind needs a view of that type as its
                // argument.
                return new ActivityTermsAndCondtionsBinding((ConstraintLayout) rootView, closeActivity, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
