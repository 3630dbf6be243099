/*
 * Builds the activity_about binding: mapBindings walks the inflated tree once into a nineteen-slot
 * array guided by sViewsWithIds, and the private constructor casts each slot into the field of its
 * id. The layout declares no variables or observables, so setVariable and onFieldChange refuse
 * everything, and a rebind pass only resets mDirtyFlags, which invalidateAll, hasPendingBindings
 * and executeBindings share under the binding's lock.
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

import com.galrador.usermoudle.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings has no nested bindings to build.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, 1 to 18 in field order; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.websiteLayout, 1);
    sViewsWithIds.put(R.id.tvWebsite, 2);
    sViewsWithIds.put(R.id.supportLayout, 3);
    sViewsWithIds.put(R.id.tvSupportContact, 4);
    sViewsWithIds.put(R.id.ivFacebook, 5);
    sViewsWithIds.put(R.id.ivTwitter, 6);
    sViewsWithIds.put(R.id.ivInstagram, 7);
    sViewsWithIds.put(R.id.ivYoutube, 8);
    sViewsWithIds.put(R.id.ivDouyin, 9);
    sViewsWithIds.put(R.id.ivXiaohongshu, 10);
    sViewsWithIds.put(R.id.ivBilibili, 11);
    sViewsWithIds.put(R.id.ivWechat, 12);
    sViewsWithIds.put(R.id.ivLogo, 13);
    sViewsWithIds.put(R.id.tvAgreement, 14);
    sViewsWithIds.put(R.id.tvVersion, 15);
    sViewsWithIds.put(R.id.titleBar, 16);
    sViewsWithIds.put(R.id.tvAppName, 17);
    sViewsWithIds.put(R.id.ivSupportAction, 18);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root and the eighteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 16, from titleBar, must be an EFToolbar and slots 5 to 13 ImageViews; a mismatch throws
    // ClassCastException here.
    super(bindingComponent
      , root
      , 0
      , (LinearLayout) bindings[1]
      , (TextView) bindings[2]
      , (LinearLayout) bindings[3]
      , (TextView) bindings[4]
      , (ImageView) bindings[5]
      , (ImageView) bindings[6]
      , (ImageView) bindings[7]
      , (ImageView) bindings[8]
      , (ImageView) bindings[9]
      , (ImageView) bindings[10]
      , (ImageView) bindings[11]
      , (ImageView) bindings[12]
      , (ImageView) bindings[13]
      , (TextView) bindings[14]
      , (TextView) bindings[15]
      , (com.galrador.widget.eftoolbar.EFToolbar) bindings[16]
      , (TextView) bindings[17]
      , (ImageView) bindings[18]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag once mapBindings has found the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts the binding dirty so that a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now.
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
    // This layout has no variable ids, so false tells the caller that none was taken.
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
