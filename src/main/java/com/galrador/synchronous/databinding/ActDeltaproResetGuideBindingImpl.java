/*
 * Builds the concrete binding for layout act_deltapro_reset_guide on a LinearLayout root. The
 * public constructor asks mapBindings for a nine-slot array holding the root and the eight views
 * with ids. The private constructor casts each slot to the type the superclass expects and marks
 * the binding dirty. With no variables or observed fields, a rebind only clears the flags that
 * invalidateAll sets.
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

public class ActDeltaproResetGuideBindingImpl extends ActDeltaproResetGuideBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers 1 to 8 follow the order of the superclass constructor's view parameters. Slot 0
    // is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutFirstOption, 1);
    sViewsWithIds.put(R.id.layoutSecondOption, 2);
    sViewsWithIds.put(R.id.btnNext, 3);
    sViewsWithIds.put(R.id.ivClose, 4);
    sViewsWithIds.put(R.id.tvFirstOption, 5);
    sViewsWithIds.put(R.id.ivFirstCheck, 6);
    sViewsWithIds.put(R.id.tvSecondOption, 7);
    sViewsWithIds.put(R.id.ivSecondCheck, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActDeltaproResetGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActDeltaproResetGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.ivClose is at 4, so bindings[4] must be an ImageView. Slots 1 and 2 are
    // cast only to View, so they accept any view type.
    super(bindingComponent
      , root
      , 0
      , (View) bindings[1]
      , (View) bindings[2]
      , (Button) bindings[3]
      , (ImageView) bindings[4]
      , (TextView) bindings[5]
      , (ImageView) bindings[6]
      , (TextView) bindings[7]
      , (ImageView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root tag used during mapping, then setRootTag records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The write happens under the lock, so hasPendingBindings on another thread sees either the
      // old value or 0x1.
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
    // Every variableId is rejected because the layout declares no variables.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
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
   * Replaced with 0x1 during construction, because invalidateAll runs after this initializer.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
