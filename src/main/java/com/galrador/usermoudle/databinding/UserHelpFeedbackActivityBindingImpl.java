/*
 * Concrete data binding for the help and feedback screen: a toolbar, a nested scroll view, four
 * section layouts, two recycler views, icons, texts, dividers, a button bar and a submit button
 * under a root linear layout. The constructor collects the tree into a 24-slot array with
 * mapBindings, passes slots 1 to 23 to the superclass in its parameter order and keeps slot 0 as
 * the root. No variables are declared, so once the views are wired only the dirty flag changes:
 * set by invalidateAll and cleared by executeBindings.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.usermoudle.R;
import com.galrador.widget.eftoolbar.EFToolbar;

public class UserHelpFeedbackActivityBindingImpl extends UserHelpFeedbackActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number here must match the index cast for that view in the private constructor; a
    // mismatch would hand the wrong view to a field or throw ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submitButton, 1);
    sViewsWithIds.put(R.id.sectionLayoutOne, 2);
    sViewsWithIds.put(R.id.sectionLayoutTwo, 3);
    sViewsWithIds.put(R.id.sectionLayoutThree, 4);
    sViewsWithIds.put(R.id.sectionLayoutFour, 5);
    sViewsWithIds.put(R.id.iconOne, 6);
    sViewsWithIds.put(R.id.iconTwo, 7);
    sViewsWithIds.put(R.id.contentLinear, 8);
    sViewsWithIds.put(R.id.buttonBar, 9);
    sViewsWithIds.put(R.id.recyclerOne, 10);
    sViewsWithIds.put(R.id.recyclerTwo, 11);
    sViewsWithIds.put(R.id.scrollView, 12);
    sViewsWithIds.put(R.id.toolbar, 13);
    sViewsWithIds.put(R.id.textOne, 14);
    sViewsWithIds.put(R.id.iconThree, 15);
    sViewsWithIds.put(R.id.textTwo, 16);
    sViewsWithIds.put(R.id.textThree, 17);
    sViewsWithIds.put(R.id.textFour, 18);
    sViewsWithIds.put(R.id.textFive, 19);
    sViewsWithIds.put(R.id.textSix, 20);
    sViewsWithIds.put(R.id.dividerOne, 21);
    sViewsWithIds.put(R.id.dividerTwo, 22);
    sViewsWithIds.put(R.id.dividerThree, 23);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public UserHelpFeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 covers the root at slot 0 plus the 23 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private UserHelpFeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass constructor's parameter order, not the id order above; the
    // three dividers are taken as plain View.
    super(bindingComponent
      , root
      , 0
      , (Button) bindings[1]
      , (ConstraintLayout) bindings[2]
      , (ConstraintLayout) bindings[3]
      , (ConstraintLayout) bindings[4]
      , (ConstraintLayout) bindings[5]
      , (ImageView) bindings[6]
      , (ImageView) bindings[7]
      , (LinearLayout) bindings[8]
      , (LinearLayoutCompat) bindings[9]
      , (RecyclerView) bindings[10]
      , (RecyclerView) bindings[11]
      , (NestedScrollView) bindings[12]
      , (EFToolbar) bindings[13]
      , (TextView) bindings[14]
      , (ImageView) bindings[15]
      , (TextView) bindings[16]
      , (TextView) bindings[17]
      , (TextView) bindings[18]
      , (TextView) bindings[19]
      , (TextView) bindings[20]
      , (View) bindings[21]
      , (View) bindings[22]
      , (View) bindings[23]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0 and calls requestRebind, which schedules the first executeBindings pass.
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
    // Returns false for every id because the layout declares no variables.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to react to.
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
   * Starts as all ones; invalidateAll in the constructor replaces it with bit 0, and a binding
   * pass resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
