/*
 * Gives typed access to three views of act_wps_synchronous_guide (a title bar of type EcoToolbar,
 * a button and an image) and the static ways to obtain the binding. Inflate overloads without a
 * component fetch DataBindingUtil's default component and end in inflateInternal with
 * R.layout.act_wps_synchronous_guide. bind wraps an already inflated view.
 * ActWpsSynchronousGuideBindingImpl supplies the three views through the constructor.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * Data binding for act_wps_synchronous_guide.xml.
 */
public abstract class ActWpsSynchronousGuideBinding extends ViewDataBinding {
  /**
   * Typed as EcoToolbar, so the view under R.id.titleBar must be that type or the cast in
   * ActWpsSynchronousGuideBindingImpl fails.
   */
  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivHandDevice;

  /**
   * _localFieldCount goes straight to ViewDataBinding; ActWpsSynchronousGuideBindingImpl passes 0.
   */
  protected ActWpsSynchronousGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EcoToolbar titleBar,
      Button btnNext,
      ImageView ivHandDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.btnNext = btnNext;
    this.ivHandDevice = ivHandDevice;
  }

  @NonNull
  public static ActWpsSynchronousGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWpsSynchronousGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActWpsSynchronousGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<ActWpsSynchronousGuideBinding>inflateInternal(inflater, R.layout.act_wps_synchronous_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActWpsSynchronousGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML root's layout_width and layout_height are not applied until the view
    // is placed in a container.
    return ViewDataBinding.<ActWpsSynchronousGuideBinding>inflateInternal(inflater, R.layout.act_wps_synchronous_guide, null, false, component);
  }

  public static ActWpsSynchronousGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWpsSynchronousGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this type because the layout id is fixed to act_wps_synchronous_guide.
    return (ActWpsSynchronousGuideBinding)bind(component, view, R.layout.act_wps_synchronous_guide);
  }
}
