/*
 * Declares the binding for the login_bind_account_activity layout, holding five view references
 * and one bindable view model. Each inflate overload ends in inflateInternal with that layout id,
 * and each bind overload ends in ViewDataBinding.bind with the same id. Either way the library
 * returns the subclass it maps to this layout. Subclasses supply setViewModel, and getViewModel
 * reads back whatever was last stored in the protected field.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.BindAccountViewModel;
import com.galrador.usermoudle.R;

/**
 * Data binding for login_bind_account_activity.xml, with the variable viewModel.
 */
public abstract class LoginBindAccountActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvAccountLabel;

  @Bindable
  protected BindAccountViewModel mViewModel;

  protected LoginBindAccountActivityBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      ImageView ivClear,
      EditText etAccount,
      Button btnNext,
      TextView tvAccountLabel) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivClear = ivClear;
    this.etAccount = etAccount;
    this.btnNext = btnNext;
    this.tvAccountLabel = tvAccountLabel;
  }

  /**
   * Implemented in the subclass, which also routes setVariable calls with the viewModel id here.
   */
  public abstract void setViewModel(@Nullable BindAccountViewModel viewModel);

  @Nullable
  public BindAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginBindAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent configured on DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBindAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then forwards to the deprecated two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBindAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LoginBindAccountActivityBinding>inflateInternal(inflater, R.layout.login_bind_account_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginBindAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params declared on the XML root are not applied to the returned
    // view.
    return ViewDataBinding.<LoginBindAccountActivityBinding>inflateInternal(inflater, R.layout.login_bind_account_activity, null, false, component);
  }

  public static LoginBindAccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBindAccountActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the given root view.
    return (LoginBindAccountActivityBinding)bind(component, view, R.layout.login_bind_account_activity);
  }
}
