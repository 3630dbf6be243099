/*
 * Declares the four views of the contact-history detail layout (a reply frame, a list, a toolbar
 * and a text view) and the static entry points that create or attach a binding for that layout.
 * Every inflate and bind overload ends in one of two ViewDataBinding calls keyed on
 * R.layout.mine_contact_history_detail_activity. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views, supplies them
 * through the constructor and does the rebinding.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.usermoudle.R;
import com.galrador.widget.eftoolbar.EFToolbar;

public abstract class MineContactHistoryDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EFToolbar toolbar;
    @NonNull
    public final TextView textView;
    /**
     * _localFieldCount is the number of observable fields the binding watches, and the subclass
     * passes 0. The views arrive already found, so these fields are set once and never change.
     */
    public MineContactHistoryDetailActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView,
        EFToolbar toolbar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    @NonNull
    public static MineContactHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, through the deprecated overload that takes a
        // component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MineContactHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component; root supplies layout params
        // and, when attachToRoot is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MineContactHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MineContactHistoryDetailActivityBinding>inflateInternal(inflater,
            R.layout.mine_contact_history_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MineContactHistoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable Object component) {
        // A null parent means the inflated root takes no layout params from a container and is not
        // attached anywhere.
        return ViewDataBinding.<MineContactHistoryDetailActivityBinding>inflateInternal(inflater,
            R.layout.mine_contact_history_detail_activity, null, false, component);
    }

    public static MineContactHistoryDetailActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineContactHistoryDetailActivityBinding bind(@NonNull View view,
           @Nullable Object component) {
        // The cast is needed because the library call returns a general ViewDataBinding for the
        // given layout id.
        return (MineContactHistoryDetailActivityBinding)bind(component, view, R.layout.mine_contact_history_detail_activity);
    }
}
