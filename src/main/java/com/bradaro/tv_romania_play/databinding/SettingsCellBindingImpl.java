package com.bradaro.tv_romania_play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaro.tv_romania_play.BR;
import com.bradaro.tv_romania_play.adapters.SettingsListener;
import com.bradaro.tv_romania_play.models.SettingOption;

public class SettingsCellBindingImpl extends SettingsCellBinding implements com.bradaro.tv_romania_play.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view with an ID is also bound, so all come from binding tags: index 0 is the root,
     * 1 iconTv (option.iconId), 2 titleTv (option.title) and 3 optionInfo
     * (option.description).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The row's click listener; it reads the listener and the option when the tap happens.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SettingsCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the binding tags that were set on the views during mapping.
        this.mboundView0.setTag(null);
        this.iconTv.setTag(null);
        this.optionInfo.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bradaro.tv_romania_play.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the "invalidate all" bit and 0x1L the option bit; executeBindings tests
                // mask 0x3L, so a full invalidate re-applies the option.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((SettingsListener) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((SettingsListener) variable);
        }
        else if (BR.option == variableId) {
            setOption((SettingOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable SettingsListener Listener) {
        // Only the click reads it, at tap time, so no rebind is needed.
        this.mListener = Listener;
    }
    @Override
    public void setCallback(@Nullable SettingsListener Callback) {
        this.mCallback = Callback;
    }
    @Override
    public void setOption(@Nullable SettingOption Option) {
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingOption option = mOption;
        String optionTitle = null;
        String optionInfoText = null;
        int optionIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (option != null) {
                    optionTitle = option.getTitle();
                    optionInfoText = option.getDescription();
                    optionIcon = option.getIconId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.iconTv.setImageResource(optionIcon);
            TextViewBindingAdapter.setText(this.optionInfo, optionInfoText);
            TextViewBindingAdapter.setText(this.titleTv, optionTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // () -> listener.onOptionClicked(option)
        SettingsListener listener = mListener;
        SettingOption option = mOption;

        if (listener != null) {
            listener.onOptionClicked(option);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
