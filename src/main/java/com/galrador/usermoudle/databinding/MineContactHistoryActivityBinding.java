/*
 * Holds the refresh layout, list and toolbar of the contact-history layout, with static factories
 * that inflate it or bind an already inflated view. The one- and three-argument forms use
 * DataBindingUtil's default component and delegate to the forms that take a component. Those pass
 * R.layout.mine_contact_history_activity to the base class and cast the result to this type.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Declares no bindable variables, so this binding only exposes views for code to drive directly.
 */
public abstract class MineContactHistoryActivityBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.galrador.widget.eftoolbar.EFToolbar toolbar;

    /**
     * Takes the already found views in this order; a subclass must pass them in the same order.
     */
    public MineContactHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.galrador.widget.eftoolbar.EFToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MineContactHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only lends layout params and the tree is not added to it.
     */
    @NonNull
    public static MineContactHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineContactHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MineContactHistoryActivityBinding)androidx.databinding.ViewDataBinding.<MineContactHistoryActivityBinding>inflateInternal(inflater, R.layout.mine_contact_history_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MineContactHistoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MineContactHistoryActivityBinding)androidx.databinding.ViewDataBinding.<MineContactHistoryActivityBinding>inflateInternal(inflater, R.layout.mine_contact_history_activity, null, false, bindingComponent);
    }
    /**
     * Attaches to an existing view tree from this layout instead of inflating a new one.
     */
    public static MineContactHistoryActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineContactHistoryActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MineContactHistoryActivityBinding)bind(bindingComponent, view, R.layout.mine_contact_history_activity);
    }
}
