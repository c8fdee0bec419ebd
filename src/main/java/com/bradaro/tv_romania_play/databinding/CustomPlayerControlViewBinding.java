/*
 * Holds typed references to the views of the custom_player_control_view layout: a RelativeLayout
 * root holding two LinearLayouts, a Lottie animation, an image and three text views. Callers get
 * an instance by inflating the layout through either inflate overload, both of which end in bind,
 * or by passing an already inflated root straight to bind. bind resolves every child by ID once
 * and stores it in a final field, so the references never change for the life of the instance. If
 * a child cannot be found, bind fails at once with a NullPointerException that names the first
 * missing ID.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradaro.tv_romania_play.R;

public final class CustomPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LottieAnimationView liveAnimation;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final TextView nextShow;

  @NonNull
  public final ImageView nextShowIcon;

  @NonNull
  public final TextView nextShowLabel;

  @NonNull
  public final TextView nowShow;

  /**
   * Private, so instances come only from bind, which has already looked up every argument and
   * found it non-null.
   */
  private CustomPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView liveAnimation,
      @NonNull LinearLayout next, @NonNull TextView nextShow, @NonNull ImageView nextShowIcon,
      @NonNull TextView nextShowLabel, @NonNull TextView nowShow) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.liveAnimation = liveAnimation;
    this.next = next;
    this.nextShow = nextShow;
    this.nextShowIcon = nextShowIcon;
    this.nextShowLabel = nextShowLabel;
    this.nowShow = nowShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and the caller must
    // add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that root is the layout root rather
    // than the parent, and adds it by hand below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.custom_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControlViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched, so the code after the block can name it. Reaching the return means all seven views
    // were found.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.liveAnimation;
      LottieAnimationView liveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimation == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextShow;
      TextView nextShow = ViewBindings.findChildViewById(rootView, id);
      if (nextShow == null) {
        break missingId;
      }

      id = R.id.nextShowIcon;
      ImageView nextShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextShowIcon == null) {
        break missingId;
      }

      id = R.id.nextShowLabel;
      TextView nextShowLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextShowLabel == null) {
        break missingId;
      }

      id = R.id.nowShow;
      TextView nowShow = ViewBindings.findChildViewById(rootView, id);
      if (nowShow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CustomPlayerControlViewBinding((RelativeLayout) rootView, linearLayout,
          liveAnimation, next, nextShow, nextShowIcon, nextShowLabel, nowShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
