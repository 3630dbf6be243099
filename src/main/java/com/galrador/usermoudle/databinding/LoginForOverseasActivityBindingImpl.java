/*
 * Fills the overseas login binding from an inflated root. The root goes in slot 0 and eighteen
 * views with ids go in slots 1 to 18. The included third-party login layout is reached by its id
 * and wrapped in its own binding rather than passed as a view. No variables exist, so setVariable
 * accepts no id and a binding pass only resets the dirty flags.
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

import com.galrador.usermoudle.R;

public class LoginForOverseasActivityBindingImpl extends LoginForOverseasActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cbPasswordVisible, 1);
    sViewsWithIds.put(R.id.etPassword, 2);
    sViewsWithIds.put(R.id.tvLocation, 3);
    // Ids with underscores feed camel-case fields: iv_login_cancel fills slot 4, which becomes
    // ivLoginCancel.
    sViewsWithIds.put(R.id.iv_login_cancel, 4);
    sViewsWithIds.put(R.id.tv_forget_pwd, 5);
    sViewsWithIds.put(R.id.tv_login_btn, 6);
    sViewsWithIds.put(R.id.cb_protocol, 7);
    sViewsWithIds.put(R.id.etEmail, 8);
    sViewsWithIds.put(R.id.tvEmailError, 9);
    sViewsWithIds.put(R.id.tvEmailLabel, 10);
    sViewsWithIds.put(R.id.tvPasswordLabel, 11);
    sViewsWithIds.put(R.id.tvProtocol, 12);
    // sIncludes is null, so the included layout is found only through this id, as an ordinary view
    // in slot 13.
    sViewsWithIds.put(R.id.layoutThirdLogin, 13);
    sViewsWithIds.put(R.id.thirdLoginTitle, 14);
    sViewsWithIds.put(R.id.tvRegionLabel, 15);
    sViewsWithIds.put(R.id.tvLoginError, 16);
    sViewsWithIds.put(R.id.titleBar, 17);
    sViewsWithIds.put(R.id.loadingView, 18);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LoginForOverseasActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root plus eighteen views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private LoginForOverseasActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 13 is turned into a nested binding with LoginThirdLoginLayoutBinding.bind when present;
    // if the slot is empty, null is passed instead.
    super(bindingComponent
      , root
      , 0
      , (CheckBox) bindings[1]
      , (EditText) bindings[2]
      , (TextView) bindings[3]
      , (ImageView) bindings[4]
      , (TextView) bindings[5]
      , (Button) bindings[6]
      , (CheckBox) bindings[7]
      , (EditText) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]
      , (TextView) bindings[12]
      , bindings[13] != null ? LoginThirdLoginLayoutBinding.bind((View) bindings[13]) : null
      , (TextView) bindings[14]
      , (TextView) bindings[15]
      , (TextView) bindings[16]
      , (com.galrador.toolbar.EcoToolbar) bindings[17]
      , (View) bindings[18]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root tag that mapBindings has used; setRootTag then stores this binding on the
    // root for later lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules one binding pass right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value here keeps hasPendingBindings true until executeBindings resets it.
      mDirtyFlags = 0x1L;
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
    // The layout has no variables, so every id is rejected with false.
    variableSet = false;
    return variableSet;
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
   * Begins with all bits set, so the binding reports pending work before its first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
