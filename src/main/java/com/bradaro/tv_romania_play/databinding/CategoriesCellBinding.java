/*
 * Declares the data-binding contract for a category cell: one text view plus two bindable
 * variables, a ChannelCategory and a FavoritesLiveTvViewModel. Subclasses implement the setters,
 * and the getters here read the protected fields those setters fill. The inflate and bind
 * factories hand the categories_cell layout id to ViewDataBinding, use DataBindingUtil's default
 * component when none is given, and cast the result to this type.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.favoriteLiveTv.FavoritesLiveTvViewModel;
import com.bradaro.tv_romania_play.models.ChannelCategory;

public abstract class CategoriesCellBinding extends ViewDataBinding {
    @Bindable
    protected ChannelCategory mCategory;
    @Bindable
    protected FavoritesLiveTvViewModel mMainViewModel;
    public final TextView textView;

    public abstract void setCategory(ChannelCategory channelCategory);

    public abstract void setMainViewModel(FavoritesLiveTvViewModel favoritesLiveTvViewModel);

    protected CategoriesCellBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public ChannelCategory getCategory() {
        return this.mCategory;
    }

    public FavoritesLiveTvViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public static CategoriesCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoriesCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CategoriesCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.categories_cell, root, attachToRoot, component);
    }

    public static CategoriesCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoriesCellBinding inflate(LayoutInflater inflater, Object component) {
        return (CategoriesCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.categories_cell, null, false, component);
    }

    public static CategoriesCellBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoriesCellBinding bind(View view, Object component) {
        // Binds a view that was already inflated; the cast relies on that view coming from the
        // categories_cell layout.
        return (CategoriesCellBinding) bind(component, view, R.layout.categories_cell);
    }
}
