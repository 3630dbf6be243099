/*
 * Gives typed access to the views of act_wifi_set_up, plus the static ways to obtain the binding.
 * The inflate overloads fetch DataBindingUtil's default component when none is passed and end in
 * inflateInternal, and bind wraps an already inflated view. The 31 fields are set once, in the
 * constructor. ActWifiSetUpBindingImpl passes the same view for several parameters, so different
 * fields can name one widget, and text, checked state or a listener set through one is seen
 * through the others.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for act_wifi_set_up.xml.
 */
public abstract class ActWifiSetUpBinding extends ViewDataBinding {
  @NonNull
  public final View layoutContent;

  /**
   * The same Button as btnConnect and btnNext, all three from bindings[20]. A click listener set
   * through any of them replaces one set through another.
   */
  @NonNull
  public final Button btnContinue;

  /**
   * The same EditText as etSsid (bindings[3]), so getText on either returns the one entry.
   */
  @NonNull
  public final EditText etWifiName;

  /**
   * The same EditText as etWifiPwd and etWifiPassword, all from bindings[4].
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same View as layoutWifiSelect (bindings[27]), so hiding one hides the other.
   */
  @NonNull
  public final View layoutSelectWifi;

  /**
   * The same CheckBox as cbPasswordVisible and cbPwdVisible (bindings[24]);
   * setOnCheckedChangeListener through any of them replaces a listener set through another.
   */
  @NonNull
  public final CheckBox cbShowPassword;

  /**
   * The same TextView as tvUseWithoutNetwork, tvOpenDevice and tvSkip, all from bindings[17].
   */
  @NonNull
  public final TextView tvDone;

  @NonNull
  public final View layoutWifi;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final EditText etSsid;

  /**
   * The same ImageView as ivWifiExpand (bindings[22]).
   */
  @NonNull
  public final ImageView ivWifiList;

  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final TextView tvOpenDevice;

  @NonNull
  public final LinearLayout llSsid;

  @NonNull
  public final TextView tvUseWithoutNetwork;

  /**
   * The same TextView as tvWifiTip (bindings[26]), so setting text on either changes the one tip.
   */
  @NonNull
  public final TextView layoutWifiTips;

  @NonNull
  public final View layoutRoot;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etWifiPwd;

  @NonNull
  public final ImageView ivWifiExpand;

  @NonNull
  public final TextView layoutWifiName;

  @NonNull
  public final CheckBox cbPwdVisible;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvWifiTip;

  @NonNull
  public final View layoutWifiSelect;

  @NonNull
  public final View layoutFastSynchronous;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * ActWifiSetUpBindingImpl's super call is positional, so inserting or reordering a parameter
   * here shifts every later argument there.
   */
  protected ActWifiSetUpBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View layoutContent,
      Button btnContinue,
      EditText etWifiName,
      EditText etPassword,
      ImageView ivBack,
      View layoutSelectWifi,
      CheckBox cbShowPassword,
      TextView tvDone,
      View layoutWifi,
      LinearLayout llPassword,
      Button btnConnect,
      EditText etSsid,
      ImageView ivWifiList,
      CheckBox cbPasswordVisible,
      TextView tvOpenDevice,
      LinearLayout llSsid,
      TextView tvUseWithoutNetwork,
      TextView layoutWifiTips,
      View layoutRoot,
      Button btnNext,
      EditText etWifiPwd,
      ImageView ivWifiExpand,
      TextView layoutWifiName,
      CheckBox cbPwdVisible,
      TextView tvSkip,
      TextView tvWifiTip,
      View layoutWifiSelect,
      View layoutFastSynchronous,
      ConstraintLayout clRoot,
      EditText etWifiPassword,
      TextView tvPasswordHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.btnContinue = btnContinue;
    this.etWifiName = etWifiName;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.layoutSelectWifi = layoutSelectWifi;
    this.cbShowPassword = cbShowPassword;
    this.tvDone = tvDone;
    this.layoutWifi = layoutWifi;
    this.llPassword = llPassword;
    this.btnConnect = btnConnect;
    this.etSsid = etSsid;
    this.ivWifiList = ivWifiList;
    this.cbPasswordVisible = cbPasswordVisible;
    this.tvOpenDevice = tvOpenDevice;
    this.llSsid = llSsid;
    this.tvUseWithoutNetwork = tvUseWithoutNetwork;
    this.layoutWifiTips = layoutWifiTips;
    this.layoutRoot = layoutRoot;
    this.btnNext = btnNext;
    this.etWifiPwd = etWifiPwd;
    this.ivWifiExpand = ivWifiExpand;
    this.layoutWifiName = layoutWifiName;
    this.cbPwdVisible = cbPwdVisible;
    this.tvSkip = tvSkip;
    this.tvWifiTip = tvWifiTip;
    this.layoutWifiSelect = layoutWifiSelect;
    this.layoutFastSynchronous = layoutFastSynchronous;
    this.clRoot = clRoot;
    this.etWifiPassword = etWifiPassword;
    this.tvPasswordHint = tvPasswordHint;
  }

  @NonNull
  public static ActWifiSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActWifiSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it also receives the inflated view when attachToRoot is
    // true.
    return ViewDataBinding.<ActWifiSetUpBinding>inflateInternal(inflater, R.layout.act_wifi_set_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActWifiSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActWifiSetUpBinding>inflateInternal(inflater, R.layout.act_wifi_set_up, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_wifi_set_up, using the default component.
   */
  public static ActWifiSetUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWifiSetUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActWifiSetUpBinding)bind(component, view, R.layout.act_wifi_set_up);
  }
}
