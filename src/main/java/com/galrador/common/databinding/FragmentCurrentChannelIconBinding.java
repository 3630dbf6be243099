/*
 * Declares the typed binding for the fragment_current_channel_icon layout, which offers no views
 * or variables through this class. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those inflate the layout by id
 * via inflateInternal, and bind maps a view already inflated from it.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for fragment_current_channel_icon.xml.
 */
public abstract class FragmentCurrentChannelIconBinding extends ViewDataBinding {
  /**
   * The field count is given by the subclass and tells the base class how many observables it
   * watches.
   */
  protected FragmentCurrentChannelIconBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCurrentChannelIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only shapes
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCurrentChannelIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view is detached and lacks parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCurrentChannelIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentChannelIconBinding>inflateInternal(inflater, R.layout.fragment_current_channel_icon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCurrentChannelIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCurrentChannelIconBinding>inflateInternal(inflater, R.layout.fragment_current_channel_icon, null, false, component);
  }

  public static FragmentCurrentChannelIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurrentChannelIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind gives for this layout id.
    return (FragmentCurrentChannelIconBinding)bind(component, view, R.layout.fragment_current_channel_icon);
  }
}
