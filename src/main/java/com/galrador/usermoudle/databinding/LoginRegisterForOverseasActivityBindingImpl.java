package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class LoginRegisterForOverseasActivityBindingImpl extends LoginRegisterForOverseasActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.agreementText, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.registerButton, 3);
    sViewsWithIds.put(R.id.passwordEdit, 4);
    sViewsWithIds.put(R.id.confirmPasswordEdit, 5);
    sViewsWithIds.put(R.id.emailClear, 6);
    sViewsWithIds.put(R.id.passwordToggle, 7);
    sViewsWithIds.put(R.id.confirmPasswordToggle, 8);
    sViewsWithIds.put(R.id.emailEdit, 9);
    sViewsWithIds.put(R.id.passwordLabel, 10);
    sViewsWithIds.put(R.id.confirmPasswordLabel, 11);
    sViewsWithIds.put(R.id.regionText, 12);
    sViewsWithIds.put(R.id.agreementCheckbox, 13);
    sViewsWithIds.put(R.id.emailError, 14);
    sViewsWithIds.put(R.id.confirmPasswordError, 15);
    sViewsWithIds.put(R.id.emailLabel, 16);
    sViewsWithIds.put(R.id.regionLabel, 17);
    sViewsWithIds.put(R.id.regionHint, 18);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public LoginRegisterForOverseasActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private LoginRegisterForOverseasActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (Button) bindings[3]
      , (View) bindings[4]
      , (View) bindings[5]
      , (View) bindings[6]
      , (View) bindings[7]
      , (View) bindings[8]
      , (View) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]
      , (TextView) bindings[12]
      , (View) bindings[13]
      , (View) bindings[14]
      , (View) bindings[15]
      , (TextView) bindings[16]
      , (TextView) bindings[17]
      , (TextView) bindings[18]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
