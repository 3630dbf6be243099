/*
 * Concrete policy-cancellation binding: it maps the root plus seven id'd views into the base-class
 * fields and keeps the viewModel reference. Construction marks everything dirty and requests a
 * rebind. Because executeBindings only clears the flags, setting the view model changes no view.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.toolbar.EcoToolbar;
import com.galrador.ui.viewmodel.PolicyCancellationViewModel;
import com.galrador.usermoudle.R;

import binding.BindingVariables;

public class MinePolicyCancellationActivityBindingImpl extends MinePolicyCancellationActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; these slot numbers must match the casts in
    // the private constructor, e.g. R.id.cbAgree at 3 becomes the CheckBox.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.tvNext, 2);
    sViewsWithIds.put(R.id.cbAgree, 3);
    sViewsWithIds.put(R.id.ivAvatar, 4);
    sViewsWithIds.put(R.id.tvNickname, 5);
    sViewsWithIds.put(R.id.tvAccount, 6);
    sViewsWithIds.put(R.id.tvPolicy, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public MinePolicyCancellationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MinePolicyCancellationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (EcoToolbar) bindings[1]
      , (TextView) bindings[2]
      , (CheckBox) bindings[3]
      , (ImageView) bindings[4]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 alone; no shown code sets any other bit, and any nonzero value reads as
      // pending.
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
    // Only the id BindingVariables.viewModel is accepted; other ids return false and leave the
    // binding unchanged.
    if (BindingVariables.viewModel == variableId) {
      // A variable of another type throws ClassCastException here; null is accepted.
      setViewModel((PolicyCancellationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PolicyCancellationViewModel ViewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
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
   * All ones until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
