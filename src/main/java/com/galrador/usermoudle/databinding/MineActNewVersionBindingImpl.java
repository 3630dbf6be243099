package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.view.UpgradeProgressView;
import com.galrador.usermoudle.R;
import com.galrador.widget.eftoolbar.EFToolbar;

public class MineActNewVersionBindingImpl extends MineActNewVersionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkFailLayout, 1);
    sViewsWithIds.put(R.id.statusIcon, 2);
    sViewsWithIds.put(R.id.versionInfoLayout, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.upgradeTipLayout, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.actionText, 7);
    sViewsWithIds.put(R.id.currentVersionText, 8);
    sViewsWithIds.put(R.id.newVersionText, 9);
    sViewsWithIds.put(R.id.releaseNoteText, 10);
    sViewsWithIds.put(R.id.sizeText, 11);
    sViewsWithIds.put(R.id.tipText, 12);
    sViewsWithIds.put(R.id.updateTimeText, 13);
    sViewsWithIds.put(R.id.versionCodeText, 14);
    sViewsWithIds.put(R.id.versionNameText, 15);
    sViewsWithIds.put(R.id.upgradeProgress, 16);
    sViewsWithIds.put(R.id.divider, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public MineActNewVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private MineActNewVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (bindings[1] != null) ? LayoutAppNewVersionCheckFailBinding.bind((View) bindings[1]) : null
      , (ImageView) bindings[2]
      , (LinearLayout) bindings[3]
      , (LinearLayout) bindings[4]
      , (LinearLayout) bindings[5]
      , (EFToolbar) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]
      , (TextView) bindings[12]
      , (TextView) bindings[13]
      , (TextView) bindings[14]
      , (TextView) bindings[15]
      , (UpgradeProgressView) bindings[16]
      , (View) bindings[17]);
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
