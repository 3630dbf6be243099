/*
 * Resolves the seven child views of the fixed setting layout into typed final fields: a toolbar,
 * an EffectiveDatePickerView range picker, a price label, icon and EditText, a unit text and a
 * delete text. The inflate overloads only create the view tree; bind does the lookups in
 * declaration order and returns an instance only when none is missing. The top LinearLayout is
 * public as rootView and is also returned by getRoot. btnDelete is typed as a TextView, so callers
 * get TextView methods only, whatever the name suggests.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.electric.R;
import com.galrador.electric.view.EffectiveDatePickerView;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for ele_fragment_fixed_setting.xml.
 */
public final class EleFragmentFixedSettingBinding implements ViewBinding {
  /**
   * Top view of the layout; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final EffectiveDatePickerView dateRangeView;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final ImageView ivPriceIcon;

  @NonNull
  public final EditText edPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView btnDelete;

  /**
   * Private so that bind, which has already checked each view, is the only way in.
   */
  private EleFragmentFixedSettingBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar,
      @NonNull EffectiveDatePickerView dateRangeView, @NonNull TextView tvPriceLabel,
      @NonNull ImageView ivPriceIcon, @NonNull EditText edPrice, @NonNull TextView tvUnit,
      @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.dateRangeView = dateRangeView;
    this.tvPriceLabel = tvPriceLabel;
    this.ivPriceIcon = ivPriceIcon;
    this.edPrice = edPrice;
    this.tvUnit = tvUnit;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleFragmentFixedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleFragmentFixedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with a parent it only reads layout params, and attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.ele_fragment_fixed_setting, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleFragmentFixedSettingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Every lookup stores its id before searching, so breaking out of this block leaves id
    // pointing at the first missing view. With seven views the order decides which one is named:
    // if edPrice and btnDelete are both missing, only edPrice is reported.
    missingId: {
      id = R.id.titleBar;
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.dateRangeView;
      // Each assignment casts the generic result, so an id on a view of the wrong class throws
      // ClassCastException here instead of taking the missing-view path.
      EffectiveDatePickerView dateRangeView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeView == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.ivPriceIcon;
      ImageView ivPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceIcon == null) {
        break missingId;
      }

      id = R.id.edPrice;
      // The price field is an EditText, so text entry is done through this field.
      EditText edPrice = ViewBindings.findChildViewById(rootView, id);
      if (edPrice == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so the layout must have one at the top.
      return new EleFragmentFixedSettingBinding((LinearLayout) rootView, titleBar, dateRangeView,
          tvPriceLabel, ivPriceIcon, edPrice, tvUnit, btnDelete);
    }
    // The exception text includes the full resource name, for example ending in id/tvPriceLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
