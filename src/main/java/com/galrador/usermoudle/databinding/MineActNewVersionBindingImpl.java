/*
 * Concrete binding for the new-version screen: mapBindings collects the root, an included
 * check-fail binding and fourteen id-bearing views into seventeen slots, and the constructor
 * passes every slot except the root and the include's host to MineActNewVersionBinding. No
 * variables are declared, so the dirty-flag word only marks that a pass is pending.
 */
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
import com.galrador.toolbar.EcoToolbar;

public class MineActNewVersionBindingImpl extends MineActNewVersionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: the root at 0, the FrameLayout at 1 that hosts the include, the included check-fail
    // binding at 2, and the id-mapped views from 3 on.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The three arrays run in parallel, one entry per include in this host; a second include would
    // need one more entry in each and a slot of its own.
    sIncludes.setIncludes(1,
            new String[] {"layout_app_new_version_check_fail"},
            new int[] {2},
            new int[] {R.layout.layout_app_new_version_check_fail});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers continue after the include: R.id.titleBar takes 3 and R.id.btnRetry takes 16,
    // the highest slot, so 17 slots cover 0 through 16.
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.layoutLoading, 4);
    sViewsWithIds.put(R.id.ivLoading, 5);
    sViewsWithIds.put(R.id.layoutContent, 6);
    sViewsWithIds.put(R.id.tvCurrentVersion, 7);
    sViewsWithIds.put(R.id.layoutLatest, 8);
    sViewsWithIds.put(R.id.layoutNewVersion, 9);
    sViewsWithIds.put(R.id.tvNewVersion, 10);
    sViewsWithIds.put(R.id.tvUpdateNote, 11);
    sViewsWithIds.put(R.id.tvNetworkHint, 12);
    sViewsWithIds.put(R.id.downloadProgress, 13);
    sViewsWithIds.put(R.id.btnDownload, 14);
    sViewsWithIds.put(R.id.btnInstall, 15);
    sViewsWithIds.put(R.id.btnRetry, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public MineActNewVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 must stay one above the highest slot in use, here 16, and match the count given to
    // IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private MineActNewVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (LayoutAppNewVersionCheckFailBinding) bindings[2]
      , (EcoToolbar) bindings[3]
      , (LinearLayout) bindings[4]
      , (ImageView) bindings[5]
      , (LinearLayout) bindings[6]
      , (TextView) bindings[7]
      , (LinearLayout) bindings[8]
      , (LinearLayout) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[11]
      , (TextView) bindings[12]
      , (UpgradeProgressView) bindings[13]
      , (TextView) bindings[14]
      , (TextView) bindings[15]
      , (TextView) bindings[16]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag once it is mapped, and setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings report true until executeBindings clears it.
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
    // The layout declares no variables, so every id is refused with false and the value is
    // ignored.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no change is ever handled.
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
   * Overwritten by invalidateAll before the constructor returns, because field initializers run
   * right after the superclass constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
