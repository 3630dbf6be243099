/*
 * Holds typed references to the seven views of the third-platform link success layout and offers
 * static factories to inflate that layout or bind an existing view. Each inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.third_platform_link_success_activity. Each bind
 * path ends in the library bind call with the same layout ID. The variants without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the view
 * references through the constructor.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.usermoudle.R;

@SuppressWarnings("androidx.databinding.library.pkg.DataBinder")
public abstract class ThirdPlatformLinkSuccessActivityBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomCl;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView devideRv;
    @androidx.annotation.NonNull
    public final android.widget.Button finishButton;
    @androidx.annotation.NonNull
    public final android.widget.Button reloadButton;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final android.widget.TextView tips;
    @androidx.annotation.NonNull
    public final com.galrador.toolbar.DeviceToolbar toolbar;
    /**
     * Stores views that the caller has already located in final fields; _localFieldCount goes
     * unchanged to ViewDataBinding to size its observable-field tracking.
     */
    public ThirdPlatformLinkSuccessActivityBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bottomCl
        , androidx.recyclerview.widget.RecyclerView devideRv
        , android.widget.Button finishButton
        , android.widget.Button reloadButton
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView tips
        , com.galrador.toolbar.DeviceToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomCl = bottomCl;
        this.devideRv = devideRv;
        this.finishButton = finishButton;
        this.reloadButton = reloadButton;
        this.scrollView = scrollView;
        this.tips = tips;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ThirdPlatformLinkSuccessActivityBinding inflateDefault(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params are not resolved against a
        // container until the caller adds it to one.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThirdPlatformLinkSuccessActivityBinding inflateInGroup(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInGroupWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ThirdPlatformLinkSuccessActivityBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding for its root, which is then
        // cast to this type.
        return (ThirdPlatformLinkSuccessActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.third_platform_link_success_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ThirdPlatformLinkSuccessActivityBinding inflateInGroupWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable java.lang.Object bindingComponent) {
        // When attachToParent is true the inflated root is added to parent; a non-null parent also
        // lets the root's layout params be resolved.
        return (ThirdPlatformLinkSuccessActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.third_platform_link_success_activity, parent, attachToParent, bindingComponent);
    }
    public static ThirdPlatformLinkSuccessActivityBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view that is already inflated from this layout, without inflating again, using
        // the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ThirdPlatformLinkSuccessActivityBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        // The layout ID selects which binding class the library creates for the view, and the
        // result is cast to this type.
        return (ThirdPlatformLinkSuccessActivityBinding) bind(bindingComponent, view, R.layout.third_platform_link_success_activity);
    }
}
