/*
 * Concrete binding for activity_google_select_places. Static tables assign each id'd view and the
 * one included layout a slot in the array that mapBindings fills from the view tree, and the
 * constructor passes those slots to the base class by index. No variables are bound; the only
 * state is mDirtyFlags, where 0x1 marks a change reported by the included network-error binding
 * and 0x2 a full invalidation. executeBindings clears both and only runs the child binding.
 * Invalidation, pending-binding checks and the lifecycle owner are all forwarded to
 * networkErrorLayout too.
 */
package com.galrador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.edit.ClearableEditText;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.R;
import com.galrador.widgetmodule.databinding.UserModuleCreditNetworkErrorLayoutBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import binding.BindingVariables;

public class ActivityGoogleSelectPlacesBindingImpl extends ActivityGoogleSelectPlacesBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized for the 17 slots that mapBindings fills, the same count passed in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The include sits inside slot 1 (the FrameLayout) and its binding goes to slot 2; R here is
    // the widgetmodule one, so ids below name com.galrador.common.R in full.
    sIncludes.setIncludes(1, 
            new String[] {"user_module_credit_network_error_layout"},
            new int[] {2},
            new int[] {R.layout.user_module_credit_network_error_layout});
    // Slots 3 to 16 are views found by id; slot 0 is the root and slots 1 and 2 are the frame and
    // the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.galrador.common.R.id.toolbar, 3);
    sViewsWithIds.put(com.galrador.common.R.id.etSearch, 4);
    sViewsWithIds.put(com.galrador.common.R.id.tvCancel, 5);
    sViewsWithIds.put(com.galrador.common.R.id.fcvMap, 6);
    sViewsWithIds.put(com.galrador.common.R.id.fabLocation, 7);
    sViewsWithIds.put(com.galrador.common.R.id.llNoPermission, 8);
    sViewsWithIds.put(com.galrador.common.R.id.llSearchPlacesByName, 9);
    sViewsWithIds.put(com.galrador.common.R.id.rvSearchPlaces, 10);
    sViewsWithIds.put(com.galrador.common.R.id.tvGoogleLogoLine, 11);
    sViewsWithIds.put(com.galrador.common.R.id.tvGoogleLogo, 12);
    sViewsWithIds.put(com.galrador.common.R.id.clCurSelectPlaceAddress, 13);
    sViewsWithIds.put(com.galrador.common.R.id.tvMainAddress, 14);
    sViewsWithIds.put(com.galrador.common.R.id.tvSubAddress, 15);
    sViewsWithIds.put(com.galrador.common.R.id.ecoBtnSelectPlace, 16);
  }
  @NonNull
  public final LinearLayout mboundView0;
  @NonNull
  public final FrameLayout mboundView1;

  public ActivityGoogleSelectPlacesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count must match the table sizes above, or mapBindings would place views outside
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public ActivityGoogleSelectPlacesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 is the included binding, observed as field 0 in onFieldChange; each cast
    // index must match the slot table, e.g. bindings[13] is clCurSelectPlaceAddress.
    super(bindingComponent, root, 1
      , (LinearLayout) bindings[13]
      , (Button) bindings[16]
      , (ClearableEditText) bindings[4]
      , (FloatingActionButton) bindings[7]
      , (FragmentContainerView) bindings[6]
      , (UserModuleCreditNetworkErrorLayoutBinding) bindings[2]
      , (LinearLayout) bindings[8]
      , (LinearLayout) bindings[9]
      , (RecyclerView) bindings[10]
      , (EcoToolbar) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[12]
      , (TextView) bindings[11]
      , (TextView) bindings[14]
      , (TextView) bindings[15]
      );
    // Registers the child so its changes come back through onFieldChange.
    setContainedBinding(this.networkErrorLayout);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags mapBindings left on the untracked root and frame views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-invalidation bit, replacing any pending child-change bit.
        mDirtyFlags = 0x2L;
    }
    networkErrorLayout.invalidateAll();
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child's pending work counts as pending here, since executeBindings is what runs it.
    if (networkErrorLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout declares no variables: every id is ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    networkErrorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Field 0 is the only observed field, the included binding.
            return onChangeNetworkErrorLayout((UserModuleCreditNetworkErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeNetworkErrorLayout(UserModuleCreditNetworkErrorLayoutBinding LlNetworkError, int fieldId) {
    // Only a change reported as _all marks this binding dirty. Any other field id from the child is
    // ignored.
    if (fieldId == BindingVariables._all) {
            synchronized(this) {
                // Taken under the lock because the flags are also read and reset from other
                // synchronized blocks.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after clearing this binding's flags.
    ViewDataBinding.executeBindingsOn(networkErrorLayout);
  }
  /**
   * Starts with every bit set; the initializer runs once super(...) returns, and invalidateAll at
   * the end of the constructor then replaces it with 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
