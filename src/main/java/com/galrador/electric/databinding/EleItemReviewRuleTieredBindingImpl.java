/*
 * Concrete binding for ele_item_review_rule_tiered. A static table assigns the four child view ids
 * to slots 1 to 4 of the array that mapBindings fills, with slot 0 holding the root LinearLayout.
 * The private constructor hands slots 1 to 4 to the superclass view fields, tags the root with
 * this binding and marks itself dirty. Setting isExpire, directly or through setVariable, stores
 * the value, and executeBindings only resets the flags.
 */
package com.galrador.electric.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.electric.R;

import binding.BindingVariables;

public class EleItemReviewRuleTieredBindingImpl extends EleItemReviewRuleTieredBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are array slots, so mapBindings places the view with
    // R.id.rvWeek at index 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvMonth, 2);
    sViewsWithIds.put(R.id.tvMonthRange, 3);
    sViewsWithIds.put(R.id.rvWeek, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public EleItemReviewRuleTieredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: slot 0 for the root plus the four slots listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private EleItemReviewRuleTieredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (RecyclerView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // From here, hasPendingBindings returns true until executeBindings sets the flags back to 0.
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
    // Any other id leaves variableSet false. A non-Boolean value for isExpire throws
    // ClassCastException, while null is stored as given.
    if (BindingVariables.isExpire == variableId) {
      setIsExpire((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value in mIsExpire, the field declared in the superclass.
   */
  @Override
  public void setIsExpire(@Nullable Boolean IsExpire) {
    this.mIsExpire = IsExpire;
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
   * Starts with all bits set; the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
