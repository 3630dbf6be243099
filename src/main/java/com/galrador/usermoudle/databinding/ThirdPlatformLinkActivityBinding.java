/*
 * Declares typed view handles for a screen with a toolbar, a scroll view, two recycler views each
 * with a title and a line, three icons, a tips text and a button. The static inflate and bind
 * overloads fill in the default binding component and pass this layout's id to the library's
 * inflateInternal or bind. The library builds the concrete subclass, which hands every view into
 * the protected constructor.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.toolbar.DeviceToolbar;
import com.galrador.usermoudle.R;

/**
 * Data binding for third_platform_link_activity.xml.
 */
public abstract class ThirdPlatformLinkActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bindDeviceCl;

  @NonNull
  public final RecyclerView bindDeviceRv;

  @NonNull
  public final TextView bindDeviceTitle;

  @NonNull
  public final TextView bindDeviceline;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView galradorIcon;

  @NonNull
  public final ConstraintLayout infoCl;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout supportDeviceCl;

  @NonNull
  public final RecyclerView supportDeviceRv;

  @NonNull
  public final TextView supportDeviceTitle;

  @NonNull
  public final TextView supportDeviceline;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final TextView tips;

  @NonNull
  public final DeviceToolbar toolbar;

  /**
   * Each argument is stored once in the final field of the same name; _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ThirdPlatformLinkActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout bindDeviceCl,
      RecyclerView bindDeviceRv,
      TextView bindDeviceTitle,
      TextView bindDeviceline,
      ConstraintLayout bottomCl,
      Button button,
      ImageView galradorIcon,
      ConstraintLayout infoCl,
      ImageView linkIcon,
      NestedScrollView scrollView,
      ConstraintLayout supportDeviceCl,
      RecyclerView supportDeviceRv,
      TextView supportDeviceTitle,
      TextView supportDeviceline,
      ImageView targetIcon,
      TextView tips,
      DeviceToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDeviceCl = bindDeviceCl;
    this.bindDeviceRv = bindDeviceRv;
    this.bindDeviceTitle = bindDeviceTitle;
    this.bindDeviceline = bindDeviceline;
    this.bottomCl = bottomCl;
    this.button = button;
    this.galradorIcon = galradorIcon;
    this.infoCl = infoCl;
    this.linkIcon = linkIcon;
    this.scrollView = scrollView;
    this.supportDeviceCl = supportDeviceCl;
    this.supportDeviceRv = supportDeviceRv;
    this.supportDeviceTitle = supportDeviceTitle;
    this.supportDeviceline = supportDeviceline;
    this.targetIcon = targetIcon;
    this.tips = tips;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ThirdPlatformLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdPlatformLinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and nothing is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThirdPlatformLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding registered for it; the
    // generic cast relies on that registration being this class.
    return ViewDataBinding.<ThirdPlatformLinkActivityBinding>inflateInternal(inflater, R.layout.third_platform_link_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ThirdPlatformLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<ThirdPlatformLinkActivityBinding>inflateInternal(inflater, R.layout.third_platform_link_activity, null, false, component);
  }

  public static ThirdPlatformLinkActivityBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThirdPlatformLinkActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding class by layout id; the cast holds only if the view really
    // came from this layout.
    return (ThirdPlatformLinkActivityBinding)bind(component, view, R.layout.third_platform_link_activity);
  }
}
