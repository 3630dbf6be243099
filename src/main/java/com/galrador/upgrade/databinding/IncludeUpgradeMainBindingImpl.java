/*
 * Concrete binding for the main upgrade screen. It only locates views, because the layout binds no
 * expressions. A table maps 22 view ids to slots 1 to 22, and mapBindings fills a 23-slot array
 * with the root in slot 0. The private constructor casts each slot and passes them to the parent
 * in slot order. Dirty state is a single bit, set by invalidateAll and cleared by each pass.
 */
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
    // Slot numbers must match the indexes cast in the constructor. For example, progressView goes
    // to slot 9, which is cast to UpgradeProgressView and stored both as progressView and
    // progressUpgrade.
    sViewsWithIds = new SparseIntArray();
    // The id btnUpgradeRetry fills slot 1, which the parent stores as actionButton.
    sViewsWithIds.put(R.id.btnUpgradeRetry, 1);
    sViewsWithIds.put(R.id.btnUpgradeConfirm, 2);
    sViewsWithIds.put(R.id.explainText, 3);
    sViewsWithIds.put(R.id.failedInfo, 4);
    sViewsWithIds.put(R.id.hintView, 5);
    sViewsWithIds.put(R.id.noticeText, 6);
    // The id tvUpdateOffline fills slot 7, which the parent stores as offlineTip.
    sViewsWithIds.put(R.id.tvUpdateOffline, 7);
    sViewsWithIds.put(R.id.progressInfo, 8);
    sViewsWithIds.put(R.id.progressView, 9);
    sViewsWithIds.put(R.id.tipText, 10);
    sViewsWithIds.put(R.id.versionText, 11);
    sViewsWithIds.put(R.id.tvNoticeTitle, 12);
    sViewsWithIds.put(R.id.layoutUpgradeDetail, 13);
    sViewsWithIds.put(R.id.tvNewVersion, 14);
    sViewsWithIds.put(R.id.tvCurrentVersion, 15);
    sViewsWithIds.put(R.id.newVersionTag, 16);
    sViewsWithIds.put(R.id.currentVersionTag, 17);
    sViewsWithIds.put(R.id.btnScheduleUpgrade, 18);
    sViewsWithIds.put(R.id.layoutScheduleInfo, 19);
    sViewsWithIds.put(R.id.tvScheduleInfo, 20);
    sViewsWithIds.put(R.id.tvCancelSchedule, 21);
    sViewsWithIds.put(R.id.tvSkip, 22);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public IncludeUpgradeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the 22 ids in the table plus slot 0 for the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private IncludeUpgradeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange returns false.
    super(bindingComponent
      , root
      , 0
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (View) bindings[4]
      , (View) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[7]
      , (View) bindings[8]
      , (UpgradeProgressView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]
      , (TextView) bindings[12]
      , (View) bindings[13]
      , (TextView) bindings[14]
      , (TextView) bindings[15]
      , (View) bindings[16]
      , (View) bindings[17]
      , (TextView) bindings[18]
      , (View) bindings[19]
      , (TextView) bindings[20]
      , (TextView) bindings[21]
      , (TextView) bindings[22]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the mapping tag on the root, and setRootTag then stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since there are no fields or variables to track separately.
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
    // No id is accepted; false reports that the variable was not set.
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

  /**
   * All bits are set at construction until invalidateAll narrows them to 0x1. Every read and write
   * happens under synchronized(this).
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
