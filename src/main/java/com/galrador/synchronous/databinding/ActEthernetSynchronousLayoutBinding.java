/*
 * Declares typed references to eight views of layout act_ethernet_synchronous_layout and the
 * static ways to obtain its binding. Inflating without an explicit component uses
 * DataBindingUtil.getDefaultComponent(). Inflating with one goes straight to inflateInternal with
 * this layout. bind wraps a view tree that already exists, and inflate creates a new one. A
 * subclass supplies the views, which the constructor stores in final fields for the binding's
 * lifetime.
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
import com.galrador.synchronous.widget.ConfigLayout;

/**
 * Data binding for act_ethernet_synchronous_layout.xml.
 */
public abstract class ActEthernetSynchronousLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  /**
   * stepView is a ConfigLayout, so its own methods are available without a cast.
   */
  @NonNull
  public final ConfigLayout stepView;

  /**
   * layoutErrorTip is declared as a TextView, not as a container, so the layout must use a
   * TextView for that id.
   */
  @NonNull
  public final TextView layoutErrorTip;

  @NonNull
  public final TextView tvErrorContent;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivConfigIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSn;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observed fields. The view
   * arguments are stored in the order they are declared.
   */
  protected ActEthernetSynchronousLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnRetry,
      ConfigLayout stepView,
      TextView layoutErrorTip,
      TextView tvErrorContent,
      Button btnBack,
      ImageView ivConfigIcon,
      TextView tvDeviceName,
      TextView tvSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.stepView = stepView;
    this.layoutErrorTip = layoutErrorTip;
    this.tvErrorContent = tvErrorContent;
    this.btnBack = btnBack;
    this.ivConfigIcon = ivConfigIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvSn = tvSn;
  }

  /**
   * attachToRoot true makes root the parent of the inflated tree. With false, root is used only
   * for layout parameters.
   */
  @NonNull
  public static ActEthernetSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent, so the returned root view is not attached and its layout_ attributes are not
   * applied against a container.
   */
  @NonNull
  public static ActEthernetSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with this layout id and the given component, then returns the binding
   * cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActEthernetSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActEthernetSynchronousLayoutBinding>inflateInternal(inflater, R.layout.act_ethernet_synchronous_layout, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActEthernetSynchronousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActEthernetSynchronousLayoutBinding>inflateInternal(inflater, R.layout.act_ethernet_synchronous_layout, null, false, component);
  }

  /**
   * For a view inflated from act_ethernet_synchronous_layout by other means, such as
   * setContentView with the layout id.
   */
  public static ActEthernetSynchronousLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActEthernetSynchronousLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding is built. The cast fails if the view came from another
    // layout.
    return (ActEthernetSynchronousLayoutBinding)bind(component, view, R.layout.act_ethernet_synchronous_layout);
  }
}
