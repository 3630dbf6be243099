package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for item_firmware_manage.xml.
 */
public abstract class ItemFirmwareManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView q;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView g;

  @NonNull
  public final View a;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView y;

  @NonNull
  public final View e;

  @NonNull
  public final TextView x;

  @NonNull
  public final View f;

  @NonNull
  public final View F;

  @NonNull
  public final TextView B;

  @NonNull
  public final ProgressBar A;

  protected ItemFirmwareManageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView q,
      TextView u,
      TextView k,
      TextView r,
      TextView g,
      View a,
      ImageView d,
      TextView y,
      View e,
      TextView x,
      View f,
      View F,
      TextView B,
      ProgressBar A) {
    super(_bindingComponent, _root, _localFieldCount);
    this.q = q;
    this.u = u;
    this.k = k;
    this.r = r;
    this.g = g;
    this.a = a;
    this.d = d;
    this.y = y;
    this.e = e;
    this.x = x;
    this.f = f;
    this.F = F;
    this.B = B;
    this.A = A;
  }

  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFirmwareManageBinding>inflateInternal(inflater, R.layout.item_firmware_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFirmwareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFirmwareManageBinding>inflateInternal(inflater, R.layout.item_firmware_manage, null, false, component);
  }

  public static ItemFirmwareManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFirmwareManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFirmwareManageBinding)bind(component, view, R.layout.item_firmware_manage);
  }
}
