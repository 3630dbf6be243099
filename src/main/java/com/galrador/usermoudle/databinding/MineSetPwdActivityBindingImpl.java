/*
 * Concrete set-password binding: it maps the root and eleven id'd views into the base-class
 * fields, with no variables or observed fields. Construction clears the root's mapping tag, tags
 * the root with this binding and invalidates. That requests one rebind, which only clears the
 * dirty bit.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class MineSetPwdActivityBindingImpl extends MineSetPwdActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 11 follow the base-class constructor's parameter order; e.g.
    // R.id.etConfirmPassword in slot 2 becomes etConfirmPassword.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etPassword, 1);
    sViewsWithIds.put(R.id.etConfirmPassword, 2);
    sViewsWithIds.put(R.id.btnSubmit, 3);
    sViewsWithIds.put(R.id.titleBar, 4);
    sViewsWithIds.put(R.id.cbPasswordVisible, 5);
    sViewsWithIds.put(R.id.cbConfirmPasswordVisible, 6);
    sViewsWithIds.put(R.id.tvPasswordHint, 7);
    sViewsWithIds.put(R.id.tvConfirmPasswordHint, 8);
    sViewsWithIds.put(R.id.loadingView, 9);
    sViewsWithIds.put(R.id.tvConfirmError, 10);
    sViewsWithIds.put(R.id.tvPasswordTip, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public MineSetPwdActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at 0 plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MineSetPwdActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout, or construction fails with
    // ClassCastException. Slot 9 is cast to plain View, so any class is accepted there.
    super(bindingComponent
      , root
      , 0
      , (EditText) bindings[1]
      , (EditText) bindings[2]
      , (Button) bindings[3]
      , (com.galrador.toolbar.EcoToolbar) bindings[4]
      , (CheckBox) bindings[5]
      , (CheckBox) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (View) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the tag mapBindings used to locate the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single bit 0x1; nonzero means a rebind is pending.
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
    // Every variable id is rejected, as the layout declares none.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change triggers a rebind.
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
   * All ones until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
