/*
 * Builds the concrete binding for the forget-check-protocol screen. It walks the inflated tree
 * once, takes the root LinearLayout and the seven views with ids by their array slot, and passes
 * the seven views to the parent constructor. The layout has no variables or observed fields, so
 * the only state is a dirty-flag word that records whether a rebind pass is still due.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class LoginForgetCheckProtocolActivityBindingImpl extends LoginForgetCheckProtocolActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
    // example R.id.codeInput maps to 4, so bindings[4] is cast to VerifyCodeEditText and becomes
    // codeInput.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.tvCodeTip, 2);
    sViewsWithIds.put(R.id.tvAccount, 3);
    sViewsWithIds.put(R.id.codeInput, 4);
    sViewsWithIds.put(R.id.tvResendCode, 5);
    sViewsWithIds.put(R.id.tvNoCodeReceived, 6);
    sViewsWithIds.put(R.id.tvErrorMsg, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LoginForgetCheckProtocolActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 8 is one root slot plus seven slots for views with ids, so it must equal the
    // highest index in sViewsWithIds plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LoginForgetCheckProtocolActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count because nothing in this layout is observed for changes.
    super(bindingComponent
      , root
      , 0
      , (com.galrador.toolbar.EcoToolbar) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (com.galrador.view.VerifyCodeEditText) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag, then setRootTag stores this binding on the root so it can later
    // be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x1, the one flag this layout uses; requestRebind then schedules
      // executeBindings, which clears it again.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock as every write, so a pass that is still due is always
      // reported.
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
    // Returns false because there are no observed fields whose changes would call for a rebind.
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
   * Starts with every bit set, so a new binding reports pending work; the constructor narrows this
   * to 0x1, and the first executeBindings pass clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
