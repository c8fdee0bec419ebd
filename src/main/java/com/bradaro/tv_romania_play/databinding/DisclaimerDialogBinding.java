/*
 * Wraps the disclaimer_dialog layout as a set of typed view references: a RelativeLayout root
 * holding an accept button, a Lottie animation and three text views. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each of the five children by ID and builds
 * the instance. If any child is absent, it throws a NullPointerException carrying the resource
 * name of the first one it could not find.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradaro.tv_romania_play.R;

public final class DisclaimerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptTermsBtn;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView title;

  private DisclaimerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptTermsBtn, @NonNull LottieAnimationView animationView,
      @NonNull TextView message, @NonNull TextView terms, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptTermsBtn = acceptTermsBtn;
    this.animationView = animationView;
    this.message = message;
    this.terms = terms;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. Attaching happens by hand after
    // inflation, so this method still gets back the layout root to pass to bind.
    View root = inflater.inflate(R.layout.disclaimer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order acceptTermsBtn, animationView, message, terms, title. If both
    // message and title were absent, the error would name message, because it is checked first.
    missingId: {
      id = R.id.acceptTermsBtn;
      Button acceptTermsBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsBtn == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; the cast still needs the root itself to be a
      // RelativeLayout.
      return new DisclaimerDialogBinding((RelativeLayout) rootView, acceptTermsBtn, animationView,
          message, terms, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
