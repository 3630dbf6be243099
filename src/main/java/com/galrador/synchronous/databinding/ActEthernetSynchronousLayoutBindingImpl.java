/*
 * Builds the concrete binding for layout act_ethernet_synchronous_layout, whose root is a
 * LinearLayout. mapBindings fills a nine-slot array in one walk of the tree. The private
 * constructor casts each slot into its superclass field, tags the root with this binding and
 * requests a first rebind. The dirty-flag word is the only mutable state, and it is read and
 * written under the instance lock.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;
import com.galrador.synchronous.widget.ConfigLayout;

public class ActEthernetSynchronousLayoutBindingImpl extends ActEthernetSynchronousLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the eight view ids to slots 1 to 8. Slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnRetry, 1);
    sViewsWithIds.put(R.id.stepView, 2);
    sViewsWithIds.put(R.id.layoutErrorTip, 3);
    sViewsWithIds.put(R.id.tvErrorContent, 4);
    sViewsWithIds.put(R.id.btnBack, 5);
    sViewsWithIds.put(R.id.ivConfigIcon, 6);
    sViewsWithIds.put(R.id.tvDeviceName, 7);
    sViewsWithIds.put(R.id.tvSn, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActEthernetSynchronousLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight ids. An id missing from the tree leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActEthernetSynchronousLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.stepView was mapped to 2, so bindings[2] must be a ConfigLayout.
    // R.id.layoutErrorTip at 3 must be a TextView.
    super(bindingComponent
      , root
      , 0
      , (Button) bindings[1]
      , (ConfigLayout) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (Button) bindings[5]
      , (ImageView) bindings[6]
      , (TextView) bindings[7]
      , (TextView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the mapping tag on the root before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the flag and then calling requestRebind schedules executeBindings, which clears
      // the flag again.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings pass has cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every variableId because the layout declares no variables.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change notification never triggers a rebind.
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
   * invalidateAll in the constructor replaces this value with 0x1 right after the initializer
   * runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
