package com.galrador.upgrade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.view.UpgradeProgressView;
import com.galrador.upgrade.R;

public class IncludeUpgradeMainBindingImpl extends IncludeUpgradeMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.confirmView, 2);
    sViewsWithIds.put(R.id.explainText, 3);
    sViewsWithIds.put(R.id.failedInfo, 4);
    sViewsWithIds.put(R.id.hintView, 5);
    sViewsWithIds.put(R.id.noticeText, 6);
    sViewsWithIds.put(R.id.offlineTip, 7);
    sViewsWithIds.put(R.id.progressInfo, 8);
    sViewsWithIds.put(R.id.progressView, 9);
    sViewsWithIds.put(R.id.tipText, 10);
    sViewsWithIds.put(R.id.versionText, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public IncludeUpgradeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private IncludeUpgradeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (View) bindings[2]
      , (TextView) bindings[3]
      , (View) bindings[4]
      , (View) bindings[5]
      , (TextView) bindings[6]
      , (View) bindings[7]
      , (View) bindings[8]
      , (UpgradeProgressView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]);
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
