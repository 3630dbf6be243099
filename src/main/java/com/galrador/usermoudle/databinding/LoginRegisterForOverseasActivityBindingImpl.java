/*
 * Builds the concrete binding for the overseas registration screen. A single scan of the inflated
 * tree fills a twenty-slot array. Slot 0 holds the root LinearLayout, and slots 1 to 19 hold the
 * views with ids, which are cast to their widget types and passed to the parent in order. No
 * variables or observed fields exist, so the only mutable state is a dirty-flag word, read and
 * written under this object's lock.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class LoginRegisterForOverseasActivityBindingImpl extends LoginRegisterForOverseasActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
    // example R.id.registerButton maps to 19, the highest slot, and bindings[19] is cast to
    // Button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.regionLabel, 2);
    sViewsWithIds.put(R.id.regionText, 3);
    sViewsWithIds.put(R.id.regionHint, 4);
    sViewsWithIds.put(R.id.emailLabel, 5);
    sViewsWithIds.put(R.id.emailEdit, 6);
    sViewsWithIds.put(R.id.emailClear, 7);
    sViewsWithIds.put(R.id.emailError, 8);
    sViewsWithIds.put(R.id.passwordLabel, 9);
    sViewsWithIds.put(R.id.passwordEdit, 10);
    sViewsWithIds.put(R.id.passwordToggle, 11);
    sViewsWithIds.put(R.id.passwordError, 12);
    sViewsWithIds.put(R.id.confirmPasswordLabel, 13);
    sViewsWithIds.put(R.id.confirmPasswordEdit, 14);
    sViewsWithIds.put(R.id.confirmPasswordToggle, 15);
    sViewsWithIds.put(R.id.confirmPasswordError, 16);
    sViewsWithIds.put(R.id.agreementCheckbox, 17);
    sViewsWithIds.put(R.id.agreementText, 18);
    sViewsWithIds.put(R.id.registerButton, 19);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LoginRegisterForOverseasActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is one root slot plus nineteen slots for views with ids, matching the largest index in
    // sViewsWithIds, 19, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private LoginRegisterForOverseasActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this layout observes no fields.
    super(bindingComponent
      , root
      , 0
      , (com.galrador.toolbar.EcoToolbar) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.EditText) bindings[6]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.widget.EditText) bindings[10]
      , (android.widget.CheckBox) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.EditText) bindings[14]
      , (android.widget.CheckBox) bindings[15]
      , (android.widget.TextView) bindings[16]
      , (android.widget.CheckBox) bindings[17]
      , (android.widget.TextView) bindings[18]
      , (android.widget.Button) bindings[19]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, after which setRootTag records this binding on the root view so it
    // can be looked up from it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks only bit 0x1, the single flag this layout uses, and requestRebind schedules
      // executeBindings to reset it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the lock that guards every write, so a pass still scheduled is
      // reported as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no fields are observed, so no field change calls for a rebind.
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
   * Starts with every bit set, so a new binding reports pending work; the constructor's
   * invalidateAll narrows it to 0x1, and the first executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
