/*
 * Keeps a channel row in step with its TVChannel through two dirty bits: setChannel sets the
 * channel bit and requests a rebind, invalidateAll sets the full bit, and executeBindings
 * snapshots and clears them, re-reading the title, the current show, its hours and the favourite
 * colour whenever either bit is set, but attaching the two click listeners only on a full pass.
 * Both click listeners route to _internalCallbackOnClick with their source ID.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaro.tv_romania_play.BR;
import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.adapters.ChannelListener;
import com.bradaro.tv_romania_play.models.EpgChannel;
import com.bradaro.tv_romania_play.models.EpgShow;
import com.bradaro.tv_romania_play.models.TVChannel;
import com.bradaro.tv_romania_play.utilities.SmartDate;

public class TvChannelCellBindingImpl extends TvChannelCellBinding implements com.bradaro.tv_romania_play.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view with an ID is also bound, so all come from binding tags: index 0 is the root,
     * 1 cardView, 2 titleTv, 3 show, 4 time and 5 favBtn.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root slot 0; kept only so its layout tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Source 1 is the row (cardView), source 2 the heart (favBtn); both read the variables when
     * the tap happens.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public TvChannelCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes its views in alphabetical order of field name, hence slots 1, 5, 3, 4,
     * 2 rather than layout order.
     */
    private TvChannelCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView.setTag(null);
        this.favBtn.setTag(null);
        this.show.setTag(null);
        this.time.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bradaro.tv_romania_play.generated.callback.OnClickListener(this, 1);
        // Each listener carries its source ID into _internalCallbackOnClick; both are created
        // before invalidateAll so the first pass has them to attach.
        mCallback2 = new com.bradaro.tv_romania_play.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the "invalidate all" bit and 0x1L the channel bit; executeBindings tests
                // mask 0x3L, so a full invalidate re-applies the channel.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass rather than running it now.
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
        // A value of the wrong type throws ClassCastException; any other ID returns false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((ChannelListener) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((ChannelListener) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((TVChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ChannelListener Listener) {
        // Only the clicks read the listener and the callback, at tap time, so no rebind is needed.
        this.mListener = Listener;
    }
    @Override
    public void setCallback(@Nullable ChannelListener Callback) {
        this.mCallback = Callback;
    }
    @Override
    public void setChannel(@Nullable TVChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // ORed so a pending full invalidate survives: set before the first pass, the flags
            // become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that BR.channel changed; the rebind below is
        // a separate step.
        notifyPropertyChanged(BR.channel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so only setChannel and
        // invalidateAll dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setChannel during this pass sets a fresh bit and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released; the value used is whatever mChannel holds at this
        // point.
        TVChannel channel = mChannel;
        String channelTitle = null;
        String nowName = null;
        String nowTime = null;
        int favColor = 0;

        // Worked case: after only setChannel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // row is re-read; the listener block below needs 0x2 and is skipped, as the listeners set
        // on the first pass stay attached.
        if ((dirtyFlags & 0x3L) != 0) {
                EpgShow epgNow = null;
                Boolean channelFavorite = null;
                // A null channel leaves the title null and, with no show, both texts empty.
                if (channel != null) {
                    channelTitle = channel.getTitle();
                    channelFavorite = channel.getFavorite();
                    EpgChannel channelEpg = channel.getEpg();
                    if (channelEpg != null) {
                        epgNow = channelEpg.getNow();
                    }
                }
                // With no show on now, both the name and the hours are empty.
                if (epgNow != null) {
                    nowName = epgNow.getName();
                    nowTime = new SmartDate().convertEpgToTime(epgNow);
                } else {
                    nowName = "";
                    nowTime = "";
                }
                // safeUnbox turns a null favorite into false: a grey heart, red for a favourite.
                favColor = getColorFromResource(this.favBtn,
                        ViewDataBinding.safeUnbox(channelFavorite) ? R.color.red : R.color.lightGray);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.show, nowName);
            TextViewBindingAdapter.setText(this.time, nowTime);
            TextViewBindingAdapter.setText(this.titleTv, channelTitle);
            // setImageTintList exists from API 21; below that the heart keeps the tint it had.
            if(getBuildSdkInt() >= 21) {

                this.favBtn.setImageTintList(Converters.convertColorToColorStateList(favColor));
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.cardView.setOnClickListener(mCallback1);
            this.favBtn.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source IDs come from the constructor: 1 for cardView, 2 for favBtn.
        switch(sourceId) {
            case 1: {
                // () -> listener.onChannelClicked(channel)
                ChannelListener listener = mListener;
                TVChannel channel = mChannel;

                if (listener != null) {
                    // The channel may be null if none was set; it is passed on as is.
                    listener.onChannelClicked(channel);
                }
                break;
            }
            case 2: {
                // () -> channel.favorite ? callback.onFavouriteRemove(channel) : callback.onFavouriteAdd(channel)
                ChannelListener callback = mCallback;
                TVChannel channel = mChannel;
                Boolean channelFavorite = null;

                if (channel != null) {
                    channelFavorite = channel.getFavorite();
                }
                if (callback != null) {
                    // The favourite flag is read at tap time: true calls onFavouriteRemove, while
                    // false or null calls onFavouriteAdd; for example, a null channel with a
                    // callback set gives onFavouriteAdd(null).
                    if (ViewDataBinding.safeUnbox(channelFavorite)) {
                        callback.onFavouriteRemove(channel);
                    } else {
                        callback.onFavouriteAdd(channel);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
