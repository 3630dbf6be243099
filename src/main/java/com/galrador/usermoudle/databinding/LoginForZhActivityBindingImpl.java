/*
 * Implements the Chinese-market login binding by reading the root into slot 0 and nineteen views
 * with ids into slots 1 to 19. The constructor casts those slots into the base fields, wraps slot
 * 16 as a nested binding, tags the root and marks everything dirty. The variable vm can be set
 * directly or through setVariable with BindingVariables.vm. It is only stored, so each binding
 * pass merely clears the flags.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.LoginForZhViewModel;
import com.galrador.usermoudle.R;

import binding.BindingVariables;

public class LoginForZhActivityBindingImpl extends LoginForZhActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot order matches the base constructor's parameters, and underscore ids feed camel-case
    // fields: tv_login_way fills slot 3, which becomes tvLoginWay.
    sViewsWithIds.put(R.id.iv_login_cancel, 1);
    sViewsWithIds.put(R.id.tv_forget_pwd, 2);
    sViewsWithIds.put(R.id.tv_login_way, 3);
    sViewsWithIds.put(R.id.tv_login_btn, 4);
    sViewsWithIds.put(R.id.tv_get_protocol, 5);
    sViewsWithIds.put(R.id.cb_protocol, 6);
    sViewsWithIds.put(R.id.cbShowPwd, 7);
    sViewsWithIds.put(R.id.etPhone, 8);
    sViewsWithIds.put(R.id.tvPhoneTitle, 9);
    sViewsWithIds.put(R.id.etProtocol, 10);
    sViewsWithIds.put(R.id.etPwd, 11);
    sViewsWithIds.put(R.id.tvPwdTitle, 12);
    sViewsWithIds.put(R.id.tvProtocolTitle, 13);
    sViewsWithIds.put(R.id.llHead, 14);
    sViewsWithIds.put(R.id.tvAgreementDesc, 15);
    // sIncludes is null, so the included layout is reached only through this id, in slot 16.
    sViewsWithIds.put(R.id.llThirdLogin, 16);
    sViewsWithIds.put(R.id.tvErrorMsg, 17);
    sViewsWithIds.put(R.id.emailErrorMsg, 18);
    sViewsWithIds.put(R.id.tvAccount, 19);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LoginForZhActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 slots: the root plus nineteen views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private LoginForZhActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // When slot 16 is present it is wrapped with LoginThirdLoginLayoutBinding.bind; when it is
    // empty, null is passed for llThirdLogin.
    super(bindingComponent
      , root
      , 0
      , (ImageView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (Button) bindings[4]
      , (TextView) bindings[5]
      , (CheckBox) bindings[6]
      , (CheckBox) bindings[7]
      , (EditText) bindings[8]
      , (TextView) bindings[9]
      , (EditText) bindings[10]
      , (EditText) bindings[11]
      , (TextView) bindings[12]
      , (TextView) bindings[13]
      , (com.galrador.toolbar.EcoToolbar) bindings[14]
      , (TextView) bindings[15]
      , bindings[16] != null ? LoginThirdLoginLayoutBinding.bind((View) bindings[16]) : null
      , (TextView) bindings[17]
      , (TextView) bindings[18]
      , (TextView) bindings[19]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root tag after mapBindings has used it; setRootTag then stores this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules one binding pass right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Reset value 0x2; any nonzero value keeps hasPendingBindings true until executeBindings
      // runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Other ids return false and change nothing. Example: BindingVariables.vm with a
    // LoginForZhViewModel stores it and returns true.
    if (BindingVariables.vm == variableId) {
      // A value of another type fails this cast with ClassCastException, while null passes and
      // clears mVm.
      setVm((LoginForZhViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable LoginForZhViewModel Vm) {
    // Stores the reference only; no dirty flag is set and no rebind is requested.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout binds no expressions: a pass only clears the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so work is reported as pending before the first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
