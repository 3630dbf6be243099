/*
 * Fills the 31 view fields of ActWifiSetUpBinding from one inflated layout and runs its binding
 * lifecycle. mapBindings gathers the views into a 32-slot array indexed through sViewsWithIds. The
 * private constructor then hands slots to the base constructor by position, reusing some slots for
 * several fields, and invalidateAll schedules the first pass. With no variables or observed
 * fields, the only state is mDirtyFlags, set by invalidateAll and cleared by executeBindings under
 * the lock on this.
 */
package com.galrador.synchronous.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

public class ActWifiSetUpBindingImpl extends ActWifiSetUpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this order, with slot 0 the root LinearLayout: layoutContent is bindings[1] and
    // tvPasswordHint is bindings[31].
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.btnContinue, 2);
    sViewsWithIds.put(R.id.etWifiName, 3);
    sViewsWithIds.put(R.id.etPassword, 4);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.layoutSelectWifi, 6);
    sViewsWithIds.put(R.id.cbShowPassword, 7);
    sViewsWithIds.put(R.id.tvDone, 8);
    sViewsWithIds.put(R.id.layoutWifi, 9);
    sViewsWithIds.put(R.id.llPassword, 10);
    sViewsWithIds.put(R.id.btnConnect, 11);
    sViewsWithIds.put(R.id.etSsid, 12);
    sViewsWithIds.put(R.id.ivWifiList, 13);
    sViewsWithIds.put(R.id.cbPasswordVisible, 14);
    sViewsWithIds.put(R.id.tvOpenDevice, 15);
    sViewsWithIds.put(R.id.llSsid, 16);
    sViewsWithIds.put(R.id.tvUseWithoutNetwork, 17);
    sViewsWithIds.put(R.id.layoutWifiTips, 18);
    sViewsWithIds.put(R.id.layoutRoot, 19);
    sViewsWithIds.put(R.id.btnNext, 20);
    sViewsWithIds.put(R.id.etWifiPwd, 21);
    sViewsWithIds.put(R.id.ivWifiExpand, 22);
    sViewsWithIds.put(R.id.layoutWifiName, 23);
    sViewsWithIds.put(R.id.cbPwdVisible, 24);
    sViewsWithIds.put(R.id.tvSkip, 25);
    sViewsWithIds.put(R.id.tvWifiTip, 26);
    sViewsWithIds.put(R.id.layoutWifiSelect, 27);
    sViewsWithIds.put(R.id.layoutFastSynchronous, 28);
    sViewsWithIds.put(R.id.clRoot, 29);
    sViewsWithIds.put(R.id.etWifiPassword, 30);
    sViewsWithIds.put(R.id.tvPasswordHint, 31);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActWifiSetUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 is the root slot plus 31 ids, so bindings[31] is the last valid index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  /**
   * The Wi-Fi setup screens sharing this layout name its fields differently (SSID: etSsid /
   * etWifiName; password: etPassword / etWifiPwd / etWifiPassword; next: btnNext / btnContinue /
   * btnConnect; show password: cbPwdVisible / cbShowPassword / cbPasswordVisible; Wi-Fi list:
   * layoutWifiSelect / layoutSelectWifi, ivWifiExpand / ivWifiList; tip: tvWifiTip /
   * layoutWifiTips; leave without Wi-Fi: tvUseWithoutNetwork / tvSkip / tvDone / tvOpenDevice),
   * while BaseWifiSetUpActivity reads one set: each group is bound to one view.
   */
  private ActWifiSetUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments line up by position with ActWifiSetUpBinding's 31 view parameters: the 5th is
    // ivBack from bindings[5], and the 11th is btnConnect from bindings[20]. A reused slot is cast
    // once per use, so the view under R.id.btnNext must be a Button for all three Button
    // parameters it fills; any other type throws ClassCastException here.
    super(bindingComponent
      , root
      , 0
      , (View) bindings[1]
      , (Button) bindings[20]
      , (EditText) bindings[3]
      , (EditText) bindings[4]
      , (ImageView) bindings[5]
      , (View) bindings[27]
      , (CheckBox) bindings[24]
      , (TextView) bindings[17]
      , (View) bindings[9]
      , (LinearLayout) bindings[10]
      , (Button) bindings[20]
      , (EditText) bindings[3]
      , (ImageView) bindings[22]
      , (CheckBox) bindings[24]
      , (TextView) bindings[17]
      , (LinearLayout) bindings[16]
      , (TextView) bindings[17]
      , (TextView) bindings[26]
      , (View) bindings[19]
      , (Button) bindings[20]
      , (EditText) bindings[4]
      , (ImageView) bindings[22]
      , (TextView) bindings[23]
      , (CheckBox) bindings[24]
      , (TextView) bindings[17]
      , (TextView) bindings[26]
      , (View) bindings[27]
      , (View) bindings[28]
      , (ConstraintLayout) bindings[29]
      , (EditText) bindings[4]
      , (TextView) bindings[31]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the root was inflated with before setRootTag links this binding to the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so the rebind it schedules can take the lock in
    // executeBindings.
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
    // Every id is refused, since the layout declares no variables.
    boolean variableSet = true;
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

  /**
   * All bits are set once super returns, then narrowed to 1 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
