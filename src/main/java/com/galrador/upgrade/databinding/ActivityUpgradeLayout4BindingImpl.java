/*
 * Binds the upgrade activity layout, whose root LinearLayout holds a title bar, five included
 * screens, a back image and a history text view. The constructor maps every view once through
 * mapBindings and passes the nine slots to the parent type. It then links each included binding to
 * this one and marks everything dirty. After that, invalidation, pending-binding checks, the
 * lifecycle owner and each binding pass are forwarded to all six included bindings in the same
 * order. In mDirtyFlags, bits 0x1 to 0x20 track the six observed local fields and 0x40 marks a
 * full invalidation.
 */
package com.galrador.upgrade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galrador.upgrade.R;

import binding.BindingVariables;

public class ActivityUpgradeLayout4BindingImpl extends ActivityUpgradeLayout4Binding {

  /**
   * Tells mapBindings which slots are filled by included layouts. The three arrays passed to
   * setIncludes must stay the same length and in step: name i goes with slot i and layout id i.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root at 0 holds the title bar (7) and the five included screens (1 to 5), in the
    // layout's order (includes are matched in this order); the back button is at 6 and the
    // history button at 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"include_upgrade_title", "include_upgrade_main", "include_upgrade_loading", "include_upgrade_up_to_date", "include_upgrade_no_network", "include_upgrade_get_version_fail"},
        new int[] {7, 1, 2, 3, 4, 5},
        new int[] {R.layout.include_upgrade_title, R.layout.include_upgrade_main, R.layout.include_upgrade_loading, R.layout.include_upgrade_up_to_date, R.layout.include_upgrade_no_network, R.layout.include_upgrade_get_version_fail});
    // Views found by id rather than by include. Their slot numbers must stay below the count of 9
    // given to mapBindings and must not reuse an include slot, because each slot holds one view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 6);
    sViewsWithIds.put(R.id.btnHistory, 8);
  }

  /**
   * Root LinearLayout taken from slot 0. Nothing else in this class reads it after its tag is
   * cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityUpgradeLayout4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root once and returns an array of 9 slots, filled
    // according to sIncludes and sViewsWithIds. The private constructor then casts that array by
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityUpgradeLayout4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The six included bindings are the observed local fields 0 to 5.
    super(bindingComponent
      , root
      , 6
      , (ImageView) bindings[6]
      , (IncludeUpgradeGetVersionFailBinding) bindings[5]
      , (IncludeUpgradeLoadingBinding) bindings[2]
      , (IncludeUpgradeMainBinding) bindings[1]
      , (IncludeUpgradeNoNetworkBinding) bindings[4]
      , (IncludeUpgradeUpToDateBinding) bindings[3]
      , (IncludeUpgradeTitleBinding) bindings[7]
      , (TextView) bindings[8]);
    // Links each included binding to this one so their rebind requests go through this binding.
    // The included fields are assigned by the parent constructor, so this has to come after super.
    setContainedBinding(this.mainLayout);
    setContainedBinding(this.loadingLayout);
    setContainedBinding(this.upToDateLayout);
    setContainedBinding(this.noNetworkLayout);
    setContainedBinding(this.getVersionFailLayout);
    setContainedBinding(this.layoutTitle);
    // Clears the mapping tag on the root view, and setRootTag then stores this binding on root so
    // it can be found from that view later.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags already holds its initial value here, because field initialisers run as soon as
    // super returns. invalidateAll then replaces it and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the bit just above the six include bits, so a full invalidation can be told apart
      // from a change in one included binding. Assigning with = also drops any include bits
      // already set.
      mDirtyFlags = 0x40L;
    }
    // Each included binding is invalidated too, so one call here refreshes every screen.
    mainLayout.invalidateAll();
    loadingLayout.invalidateAll();
    upToDateLayout.invalidateAll();
    noNetworkLayout.invalidateAll();
    getVersionFailLayout.invalidateAll();
    layoutTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The own flags are read under the same lock that writers use. The includes are checked
      // afterwards, outside the lock, and the first one with pending work ends the search.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mainLayout.hasPendingBindings()) {
      return true;
    }
    if (loadingLayout.hasPendingBindings()) {
      return true;
    }
    if (upToDateLayout.hasPendingBindings()) {
      return true;
    }
    if (noNetworkLayout.hasPendingBindings()) {
      return true;
    }
    if (getVersionFailLayout.hasPendingBindings()) {
      return true;
    }
    if (layoutTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so no variable can be set on this binding.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is handed to all six included bindings so they observe under the same lifecycle as
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    mainLayout.setLifecycleOwner(lifecycleOwner);
    loadingLayout.setLifecycleOwner(lifecycleOwner);
    upToDateLayout.setLifecycleOwner(lifecycleOwner);
    noNetworkLayout.setLifecycleOwner(lifecycleOwner);
    getVersionFailLayout.setLifecycleOwner(lifecycleOwner);
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field n maps to flag 1 << n; for example, field 3 maps to 0x8. Any id outside 0 to 5
    // is not tracked and returns false.
    switch (localFieldId) {
      case 0:
        return onChangeIncluded(fieldId, 0x1L);
      case 1:
        return onChangeIncluded(fieldId, 0x2L);
      case 2:
        return onChangeIncluded(fieldId, 0x4L);
      case 3:
        return onChangeIncluded(fieldId, 0x8L);
      case 4:
        return onChangeIncluded(fieldId, 0x10L);
      case 5:
        return onChangeIncluded(fieldId, 0x20L);
    }
    return false;
  }

  /**
   * Returns true only when the change was recorded in the flags. Any other field id leaves the
   * flags alone and returns false.
   */
  private boolean onChangeIncluded(int fieldId, long flag) {
    // Only a change reported as _all marks this binding dirty.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= flag;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the included passes run, so a change that arrives during those
      // passes sets a bit again and is not lost.
      mDirtyFlags = 0;
    }
    // The layout binds no expressions of its own; the included screens run theirs.
    ViewDataBinding.executeBindingsOn(mainLayout);
    ViewDataBinding.executeBindingsOn(loadingLayout);
    ViewDataBinding.executeBindingsOn(upToDateLayout);
    ViewDataBinding.executeBindingsOn(noNetworkLayout);
    ViewDataBinding.executeBindingsOn(getVersionFailLayout);
    ViewDataBinding.executeBindingsOn(layoutTitle);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40. It is read and
   * written under synchronized(this).
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
