/*
 * Gives typed access to the views of the activity_dc_advanced_settings layout. The two inflate
 * overloads create the tree from that resource and pass its root to bind. bind searches the tree
 * for fifteen required children in a fixed order and gives them, together with the root, to the
 * constructor, which just keeps the references in public final fields. The root must be a
 * LinearLayoutCompat. When a child is absent, bind stops at the first missing one and throws a
 * NullPointerException whose message carries that id's resource name.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.s1installer.view.SeekbarPlus;
import com.galrador.toolbar.EcoToolbar;

/**
 * Binding class for the layout
 * <code>com.galrador.s1installer:layout/activity_dc_advanced_settings.xml </code>.
 */
public final class ActivityDcAdvancedSettingsBinding implements ViewBinding {
  /**
   * This root is a LinearLayoutCompat rather than the plain LinearLayout used by the other
   * bindings, and getRoot returns that type so callers get it without a cast.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final EcoButton btnSave;

  @NonNull
  public final ImageView ivAutoMode;

  @NonNull
  public final ImageView ivManualMode;

  @NonNull
  public final LinearLayout llChargeAuto;

  @NonNull
  public final LinearLayout llChargeManual;

  @NonNull
  public final LinearLayout llDischarge;

  /**
   * Both seek bars are the app's own SeekbarPlus view; if the layout declares a different class
   * under these ids, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SeekbarPlus seekbarCharge;

  @NonNull
  public final SeekbarPlus seekbarDischarge;

  @NonNull
  public final EcoToolbar toolbar;

  @NonNull
  public final TextView tvAutoDesc;

  @NonNull
  public final TextView tvAutoTitle;

  @NonNull
  public final TextView tvDischargingDesc;

  @NonNull
  public final TextView tvManualDesc;

  @NonNull
  public final TextView tvManualTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Argument order must match the call at the end of bind, which passes the views in the same
   * order as the fields; the constructor copies each one without checks.
   */
  public ActivityDcAdvancedSettingsBinding(@NonNull LinearLayoutCompat root,
      @NonNull EcoButton btnSave, @NonNull ImageView ivAutoMode, @NonNull ImageView ivManualMode,
      @NonNull LinearLayout llChargeAuto, @NonNull LinearLayout llChargeManual,
      @NonNull LinearLayout llDischarge, @NonNull SeekbarPlus seekbarCharge,
      @NonNull SeekbarPlus seekbarDischarge, @NonNull EcoToolbar toolbar,
      @NonNull TextView tvAutoDesc, @NonNull TextView tvAutoTitle,
      @NonNull TextView tvDischargingDesc, @NonNull TextView tvManualDesc,
      @NonNull TextView tvManualTitle, @NonNull TextView tvTips) {
    this.root = root;
    this.btnSave = btnSave;
    this.ivAutoMode = ivAutoMode;
    this.ivManualMode = ivManualMode;
    this.llChargeAuto = llChargeAuto;
    this.llChargeManual = llChargeManual;
    this.llDischarge = llDischarge;
    this.seekbarCharge = seekbarCharge;
    this.seekbarDischarge = seekbarDischarge;
    this.toolbar = toolbar;
    this.tvAutoDesc = tvAutoDesc;
    this.tvAutoTitle = tvAutoTitle;
    this.tvDischargingDesc = tvDischargingDesc;
    this.tvManualDesc = tvManualDesc;
    this.tvManualTitle = tvManualTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDcAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller adds getRoot to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDcAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout root, not parent. When
    // attachToParent is set, addView attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dc_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDcAdvancedSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id first, so a break leaves id naming the view that failed and
    // falls through to the throw after the block.
    missingId: {
      id = R.id.btnSave;
      EcoButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivAutoMode;
      ImageView ivAutoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoMode == null) {
        break missingId;
      }

      id = R.id.ivManualMode;
      ImageView ivManualMode = ViewBindings.findChildViewById(rootView, id);
      if (ivManualMode == null) {
        break missingId;
      }

      id = R.id.llChargeAuto;
      LinearLayout llChargeAuto = ViewBindings.findChildViewById(rootView, id);
      if (llChargeAuto == null) {
        break missingId;
      }

      id = R.id.llChargeManual;
      LinearLayout llChargeManual = ViewBindings.findChildViewById(rootView, id);
      if (llChargeManual == null) {
        break missingId;
      }

      id = R.id.llDischarge;
      LinearLayout llDischarge = ViewBindings.findChildViewById(rootView, id);
      if (llDischarge == null) {
        break missingId;
      }

      // seekbarCharge is looked up before seekbarDischarge, so when both are absent the error
      // names seekbarCharge.
      id = R.id.seekbarCharge;
      SeekbarPlus seekbarCharge = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCharge == null) {
        break missingId;
      }

      id = R.id.seekbarDischarge;
      SeekbarPlus seekbarDischarge = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDischarge == null) {
        break missingId;
      }

      // The toolbar is an EcoToolbar here; a view with this id of another class fails the typed
      // assignment with ClassCastException before the null check.
      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAutoDesc;
      TextView tvAutoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDesc == null) {
        break missingId;
      }

      id = R.id.tvAutoTitle;
      TextView tvAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitle == null) {
        break missingId;
      }

      id = R.id.tvDischargingDesc;
      TextView tvDischargingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargingDesc == null) {
        break missingId;
      }

      id = R.id.tvManualDesc;
      TextView tvManualDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvManualDesc == null) {
        break missingId;
      }

      id = R.id.tvManualTitle;
      TextView tvManualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManualTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only if all fifteen views were found. The root cast to LinearLayoutCompat is not
      // checked beforehand and throws ClassCastException if the layout's top view has another
      // type.
      return new ActivityDcAdvancedSettingsBinding((LinearLayoutCompat) rootView, btnSave,
          ivAutoMode, ivManualMode, llChargeAuto, llChargeManual, llDischarge, seekbarCharge,
          seekbarDischarge, toolbar, tvAutoDesc, tvAutoTitle, tvDischargingDesc, tvManualDesc,
          tvManualTitle, tvTips);
    }
    // getResourceName yields a package:type/entry string, for example
    // com.galrador.s1installer:id/btnSave when the save button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
