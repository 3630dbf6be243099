/*
 * Builds the concrete pro_me_fragment_layout binding. A static table maps seventeen view ids to
 * slots 1 through 17 of an array that mapBindings fills from the inflated tree, with the root
 * LinearLayout in slot 0. The private constructor casts each slot into the matching base-class
 * field, tags the root and schedules a first pass. mDirtyFlags, guarded by the instance lock, is
 * the only shared state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.ui.viewmodel.MeViewModel;
import com.galrador.usermoudle.R;

import binding.BindingVariables;

public class ProMeFragmentLayoutBindingImpl extends ProMeFragmentLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry's value is a slot in the bindings array, and the constructor reads slot n for the
    // nth field, so a changed number here must match the casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.setting_credits, 1);
    sViewsWithIds.put(R.id.settingWorkOrder, 2);
    sViewsWithIds.put(R.id.setting_warranty_card, 3);
    sViewsWithIds.put(R.id.setting_contact, 4);
    sViewsWithIds.put(R.id.setting_set, 5);
    sViewsWithIds.put(R.id.setting_language, 6);
    sViewsWithIds.put(R.id.setting_sn_history, 7);
    sViewsWithIds.put(R.id.setting_app_update, 8);
    sViewsWithIds.put(R.id.setting_device_share, 9);
    sViewsWithIds.put(R.id.setting_about, 10);
    sViewsWithIds.put(R.id.setting_network_check, 11);
    sViewsWithIds.put(R.id.app_bar, 12);
    sViewsWithIds.put(R.id.iv_avatar, 13);
    sViewsWithIds.put(R.id.tv_name, 14);
    sViewsWithIds.put(R.id.tv_email, 15);
    sViewsWithIds.put(R.id.setting_user_info, 16);
    sViewsWithIds.put(R.id.setting_help_center, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ProMeFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 18 is slot 0 for the root plus the seventeen mapped ids, so it must cover the
    // highest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ProMeFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (View) bindings[1]
      , (View) bindings[2]
      , (View) bindings[3]
      , (View) bindings[4]
      , (View) bindings[5]
      , (View) bindings[6]
      , (View) bindings[7]
      , (View) bindings[8]
      , (View) bindings[9]
      , (View) bindings[10]
      , (View) bindings[11]
      , (com.google.android.material.appbar.AppBarLayout) bindings[12]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (View) bindings[16]
      , (View) bindings[17]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag leaves this binding stored on the root,
    // so the binding can later be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 rather than 0x1; any nonzero value makes hasPendingBindings true until the
      // next executeBindings clears it.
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
    // Example: a call with BindingVariables.viewModel stores the cast MeViewModel and returns
    // true; any other id leaves state untouched and returns false. Passing an object that is not a
    // MeViewModel for that id throws ClassCastException.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((MeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MeViewModel ViewModel) {
    // Only stores the reference; mDirtyFlags is not touched, and executeBindings reads no
    // variables.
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

  private long mDirtyFlags = 0xffffffffffffffffL;
}
