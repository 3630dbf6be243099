/*
 * Concrete binding for activity_max_matter_count with no includes and no variables. A static table
 * assigns seven id'd views to slots 1 to 7, the root takes slot 0, and the constructor passes
 * those slots to the base class by index. Its only state is one dirty bit, set by invalidateAll
 * and cleared by executeBindings, which binds nothing.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

public class ActivityMaxMatterCountBindingImpl extends ActivityMaxMatterCountBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivTips, 2);
    sViewsWithIds.put(R.id.tvResult, 3);
    sViewsWithIds.put(R.id.tvDesc, 4);
    sViewsWithIds.put(R.id.clAboutMonitor, 5);
    sViewsWithIds.put(R.id.ivMonitor, 6);
    sViewsWithIds.put(R.id.tvConfirm, 7);
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public ActivityMaxMatterCountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public ActivityMaxMatterCountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 matches onFieldChange, which has no field to react to.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[5]
      , (ImageView) bindings[1]
      , (ImageView) bindings[6]
      , (ImageView) bindings[2]
      , (TextView) bindings[7]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices because nothing else can make this binding dirty.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist here; any id is ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole update, since no view takes a bound value.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, then invalidateAll in the constructor replaces it with 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
