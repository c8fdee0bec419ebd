/*
 * Concrete category-cell binding that renders a ChannelCategory into the cell's text view. Setting
 * the category marks its dirty bit, notifies observers and schedules a rebind. executeBindings
 * then reads the category and applies its title, a selected or unselected background and a
 * matching text color. The view model setter only stores its value and marks nothing dirty, so it
 * does not trigger a rebind by itself.
 */
package com.bradaro.tv_romania_play.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.favoriteLiveTv.FavoritesLiveTvViewModel;
import com.bradaro.tv_romania_play.models.ChannelCategory;

public class CategoriesCellBindingImpl extends CategoriesCellBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is given, so mapBindings fills its two slots from the views' binding tags: slot 0
     * holds the root and slot 1 the text view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public CategoriesCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoriesCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings relied on, now that both views are captured.
        this.mboundView0.setTag((Object) null);
        this.textView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks the category and value 4 forces a full rebind; setting 4 here makes
            // the next executeBindings apply everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setMainViewModel((FavoritesLiveTvViewModel) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setCategory((ChannelCategory) variable);
        }
        return true;
    }

    @Override
    public void setMainViewModel(FavoritesLiveTvViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    public void setCategory(ChannelCategory Category) {
        this.mCategory = Category;
        synchronized (this) {
            // Value 2 lies inside the mask 6 that executeBindings tests, so this change is picked
            // up on the next pass.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChannelCategory category = this.mCategory;
        int textColor = 0;
        Boolean selected = null;
        Drawable background = null;
        // Mask 6 covers the category flag and the invalidate-all flag. For example, after
        // invalidateAll the flags are 4, and 4 & 6 = 4, so the views are rebuilt.
        long categoryDirty = dirtyFlags & 6L;
        String title;
        if (categoryDirty != 0) {
            if (category != null) {
                selected = category.isSelected();
                title = category.getTitle();
            } else {
                title = null;
            }
            // A null category or a null selected value unboxes to false, so the cell shows the
            // unselected background, lightGray text and a null title.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (categoryDirty != 0) {
                if (isSelected) {
                    dirtyFlags = dirtyFlags | 0x10L | 64L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 32L;
                }
            }
            // Selected categories get the highlighted background and text color
            background = AppCompatResources.getDrawable(this.textView.getContext(),
                    isSelected ? R.drawable.selected_category : R.drawable.unselected_category);
            textColor = getColorFromResource(this.textView, isSelected ? R.color.text : R.color.lightGray);
        } else {
            title = null;
        }
        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdapter.setBackground(this.textView, background);
            this.textView.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
