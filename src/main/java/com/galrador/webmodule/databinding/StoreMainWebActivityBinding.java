package com.galrador.webmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.webmodule.R;

/**
 * Data binding for store_main_web_activity.xml.
 */
public abstract class StoreMainWebActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView g;

  @NonNull
  public final View d;

  @NonNull
  public final StoreNetErrorLayoutBinding f;

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final View e;

  protected StoreMainWebActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView g,
      View d,
      StoreNetErrorLayoutBinding f,
      LinearLayout a,
      View e) {
    super(_bindingComponent, _root, _localFieldCount);
    this.g = g;
    this.d = d;
    this.f = f;
    this.a = a;
    this.e = e;
  }

  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreMainWebActivityBinding>inflateInternal(inflater, R.layout.store_main_web_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StoreMainWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreMainWebActivityBinding>inflateInternal(inflater, R.layout.store_main_web_activity, null, false, component);
  }

  public static StoreMainWebActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreMainWebActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreMainWebActivityBinding)bind(component, view, R.layout.store_main_web_activity);
  }
}
