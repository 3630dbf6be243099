/*
 * Gives typed access to five views of act_wifi_connect: three buttons, a tip text and an image. It
 * also provides the static ways to obtain the binding. Inflate overloads that take no component
 * fetch DataBindingUtil's default component and end in inflateInternal with
 * R.layout.act_wifi_connect, while bind wraps an already inflated view. ActWifiConnectBindingImpl
 * supplies the views through the constructor.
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

/**
 * Data binding for act_wifi_connect.xml.
 */
public abstract class ActWifiConnectBinding extends ViewDataBinding {
  /**
   * All five fields are final and set only in the constructor; ActWifiConnectBindingImpl fills
   * backButton from bindings[1] through connectImage from bindings[5].
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button directConnectButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView connectImage;

  /**
   * The parameter order is what ActWifiConnectBindingImpl's positional super call depends on;
   * reordering parameters here shifts every argument there.
   */
  protected ActWifiConnectBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button backButton,
      Button connectButton,
      Button directConnectButton,
      TextView tipText,
      ImageView connectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.connectButton = connectButton;
    this.directConnectButton = directConnectButton;
    this.tipText = tipText;
    this.connectImage = connectImage;
  }

  @NonNull
  public static ActWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it also receives the inflated view when attachToRoot is
    // true.
    return ViewDataBinding.<ActWifiConnectBinding>inflateInternal(inflater, R.layout.act_wifi_connect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds getRoot() to a container or sets it as content.
    return ViewDataBinding.<ActWifiConnectBinding>inflateInternal(inflater, R.layout.act_wifi_connect, null, false, component);
  }

  public static ActWifiConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWifiConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this type because the layout id is fixed to act_wifi_connect.
    return (ActWifiConnectBinding)bind(component, view, R.layout.act_wifi_connect);
  }
}
