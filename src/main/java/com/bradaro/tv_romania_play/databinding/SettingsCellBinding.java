/*
 * Declares a settings row's binding: three views with IDs, three bindable variables with getters,
 * and static factories that inflate or bind R.layout.settings_cell. Only the abstract setters
 * write the variables; in SettingsCellBindingImpl, setOption dirties the binding and requests a
 * rebind that refreshes the three views, while the two listener setters only store their value.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.adapters.SettingsListener;
import com.bradaro.tv_romania_play.models.SettingOption;

/**
 * Base binding for settings_cell. The option drives the icon, the title and the description; a tap
 * on the row goes to the listener.
 */
public abstract class SettingsCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconTv;

  @NonNull
  public final TextView optionInfo;

  @NonNull
  public final TextView titleTv;

  /**
   * Read at tap time by the row's click handler; when null the tap does nothing.
   */
  @Bindable
  protected SettingsListener mListener;

  /**
   * The subclass stores it without dirtying the binding, so setting it never triggers a rebind.
   */
  @Bindable
  protected SettingsListener mCallback;

  /**
   * A null option binds null texts and icon resource 0.
   */
  @Bindable
  protected SettingOption mOption;

  /**
   * Views come in alphabetical order of field name, so SettingsCellBindingImpl passes slots 1, 3
   * and 2 for iconTv, optionInfo and titleTv.
   */
  protected SettingsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconTv, TextView optionInfo, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconTv = iconTv;
    this.optionInfo = optionInfo;
    this.titleTv = titleTv;
  }

  public abstract void setListener(@Nullable SettingsListener listener);

  @Nullable
  public SettingsListener getListener() {
    return mListener;
  }

  public abstract void setCallback(@Nullable SettingsListener callback);

  @Nullable
  public SettingsListener getCallback() {
    return mCallback;
  }

  public abstract void setOption(@Nullable SettingOption option);

  @Nullable
  public SettingOption getOption() {
    return mOption;
  }

  @NonNull
  public static SettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root supplies layout params only and the row is
    // not added to it.
    return ViewDataBinding.<SettingsCellBinding>inflateInternal(inflater, R.layout.settings_cell, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the row is detached and gets no parent layout params.
    return ViewDataBinding.<SettingsCellBinding>inflateInternal(inflater, R.layout.settings_cell, null, false, component);
  }

  public static SettingsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from settings_cell.
    return (SettingsCellBinding)bind(component, view, R.layout.settings_cell);
  }
}
