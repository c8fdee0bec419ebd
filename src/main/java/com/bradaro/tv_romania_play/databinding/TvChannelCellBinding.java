/*
 * Declares a channel row's binding: five views with IDs, three bindable variables with getters,
 * and static factories that inflate or bind R.layout.tv_channel_cell. Only the abstract setters
 * write the variables; in TvChannelCellBindingImpl, setChannel dirties the binding and requests a
 * rebind that refreshes the texts and the heart tint, while the listener and the callback are only
 * stored and are read when a tap happens.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.adapters.ChannelListener;
import com.bradaro.tv_romania_play.models.TVChannel;

/**
 * Base binding for tv_channel_cell. The channel drives the title, the show on now and the
 * favourite heart; a tap on the row goes to the listener, a tap on the heart to the callback.
 */
public abstract class TvChannelCellBinding extends ViewDataBinding {
  /**
   * The clickable row, not the root: the root FrameLayout gets no listener.
   */
  @NonNull
  public final LinearLayout cardView;

  /**
   * Its tint, set only on API 21 and up, is red for a favourite and light grey otherwise.
   */
  @NonNull
  public final ImageView favBtn;

  /**
   * Name of the show on now; empty when the channel has no current EPG show.
   */
  @NonNull
  public final TextView show;

  /**
   * Hours of the show on now, empty in the same case.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected ChannelListener mListener;

  /**
   * Read at heart-tap time; when null the heart tap does nothing.
   */
  @Bindable
  protected ChannelListener mCallback;

  @Bindable
  protected TVChannel mChannel;

  /**
   * Views come in alphabetical order of field name; TvChannelCellBindingImpl passes slots 1, 5, 3,
   * 4 and 2 for them.
   */
  protected TvChannelCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardView, ImageView favBtn, TextView show, TextView time, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.favBtn = favBtn;
    this.show = show;
    this.time = time;
    this.titleTv = titleTv;
  }

  public abstract void setListener(@Nullable ChannelListener listener);

  @Nullable
  public ChannelListener getListener() {
    return mListener;
  }

  public abstract void setCallback(@Nullable ChannelListener callback);

  @Nullable
  public ChannelListener getCallback() {
    return mCallback;
  }

  public abstract void setChannel(@Nullable TVChannel channel);

  @Nullable
  public TVChannel getChannel() {
    return mChannel;
  }

  @NonNull
  public static TvChannelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvChannelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvChannelCellBinding>inflateInternal(inflater, R.layout.tv_channel_cell, root, attachToRoot, component);
  }

  @NonNull
  public static TvChannelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvChannelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvChannelCellBinding>inflateInternal(inflater, R.layout.tv_channel_cell, null, false, component);
  }

  public static TvChannelCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvChannelCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from tv_channel_cell.
    return (TvChannelCellBinding)bind(component, view, R.layout.tv_channel_cell);
  }
}
