package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
  public final View d;

  @NonNull
  public final TextView y;

  @NonNull
  public final View e;

  @NonNull
  public final TextView x;

  @NonNull
  public final View f;

  @NonNull
  public final View bindNote;

  @NonNull
  public final View bean;

  protected ItemFirmwareManageBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView q,
      TextView u,
      TextView k,
      TextView r,
      TextView g,
      View a,
      View d,
      TextView y,
      View e,
      TextView x,
      View f,
      View bindNote,
      View bean) {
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
    this.bindNote = bindNote;
    this.bean = bean;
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
