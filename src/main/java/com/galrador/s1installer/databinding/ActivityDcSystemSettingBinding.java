/*
 * Holds typed references to the views of the activity_dc_system_setting layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * calls the constructor only when every one was found. The binding keeps no state beyond final
 * references set once at construction. A missing child stops binding with a NullPointerException
 * that names the first absent id.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.common.scroll.EcoNestedScrollView;
import com.galrador.s1installer.R;
import com.galrador.s1installer.view.SmartHintTextView;
import com.galrador.toolbar.EcoToolbar;

/**
 * Every field is final and public, so the object cannot change after construction. When it is
 * built through bind, llRoot and rootView refer to the same LinearLayout.
 */
public final class ActivityDcSystemSettingBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind sets it to the very view it was
   * given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoButton btnSave;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivBack3;

  @NonNull
  public final ImageView ivBack4;

  @NonNull
  public final ImageView ivBack5;

  @NonNull
  public final ImageFilterView ivDesc;

  /**
   * This class gives the list no adapter or layout manager, so the caller must supply both before
   * it can show any items.
   */
  @NonNull
  public final RecyclerView listMedia;

  @NonNull
  public final LinearLayoutCompat llBrand;

  @NonNull
  public final LinearLayoutCompat llModel;

  @NonNull
  public final LinearLayoutCompat llOutput;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayoutCompat llVoltage;

  @NonNull
  public final LinearLayoutCompat llVoltageRange;

  @NonNull
  public final EcoNestedScrollView scrollView;

  @NonNull
  public final EcoToolbar toolbar;

  /**
   * Five fields (this one, tvModel, tvOutputPower, tvVoltage and tvVoltageRange) use the app's
   * SmartHintTextView type instead of a plain TextView.
   */
  @NonNull
  public final com.galrador.s1installer.view.SmartHintTextView tvBrand;

  @NonNull
  public final TextView tvBrandTitle;

  /**
   * Declared as an EditText, unlike the other tv-prefixed fields, so this view accepts typed text.
   */
  @NonNull
  public final EditText tvCustomBrand;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInverter;

  @NonNull
  public final TextView tvMark1;

  @NonNull
  public final TextView tvMark2;

  @NonNull
  public final TextView tvMark3;

  @NonNull
  public final TextView tvMaxVoErrorTips;

  @NonNull
  public final TextView tvMediaNum;

  @NonNull
  public final com.galrador.s1installer.view.SmartHintTextView tvModel;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvMpptDesc;

  @NonNull
  public final com.galrador.s1installer.view.SmartHintTextView tvOutputPower;

  @NonNull
  public final TextView tvOutputPowerTitle;

  @NonNull
  public final com.galrador.s1installer.view.SmartHintTextView tvVoltage;

  @NonNull
  public final com.galrador.s1installer.view.SmartHintTextView tvVoltageRange;

  @NonNull
  public final TextView tvVoltageRangeTitle;

  @NonNull
  public final TextView tvVoltageTitle;

  public ActivityDcSystemSettingBinding(@NonNull LinearLayout rootView, @NonNull EcoButton btnSave,
      @NonNull ImageView ivBack1, @NonNull ImageView ivBack2, @NonNull ImageView ivBack3,
      @NonNull ImageView ivBack4, @NonNull ImageView ivBack5, @NonNull ImageFilterView ivDesc,
      @NonNull RecyclerView listMedia, @NonNull LinearLayoutCompat llBrand,
      @NonNull LinearLayoutCompat llModel, @NonNull LinearLayoutCompat llOutput,
      @NonNull LinearLayout llRoot, @NonNull LinearLayoutCompat llVoltage,
      @NonNull LinearLayoutCompat llVoltageRange, @NonNull EcoNestedScrollView scrollView,
      @NonNull EcoToolbar toolbar, @NonNull com.galrador.s1installer.view.SmartHintTextView tvBrand,
      @NonNull TextView tvBrandTitle, @NonNull EditText tvCustomBrand, @NonNull TextView tvExplain,
      @NonNull TextView tvInverter, @NonNull TextView tvMark1, @NonNull TextView tvMark2,
      @NonNull TextView tvMark3, @NonNull TextView tvMaxVoErrorTips, @NonNull TextView tvMediaNum,
      @NonNull com.galrador.s1installer.view.SmartHintTextView tvModel,
      @NonNull TextView tvModelTitle, @NonNull TextView tvMpptDesc,
      @NonNull com.galrador.s1installer.view.SmartHintTextView tvOutputPower,
      @NonNull TextView tvOutputPowerTitle,
      @NonNull com.galrador.s1installer.view.SmartHintTextView tvVoltage,
      @NonNull com.galrador.s1installer.view.SmartHintTextView tvVoltageRange,
      @NonNull TextView tvVoltageRangeTitle, @NonNull TextView tvVoltageTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivBack1 = ivBack1;
    this.ivBack2 = ivBack2;
    this.ivBack3 = ivBack3;
    this.ivBack4 = ivBack4;
    this.ivBack5 = ivBack5;
    this.ivDesc = ivDesc;
    this.listMedia = listMedia;
    this.llBrand = llBrand;
    this.llModel = llModel;
    this.llOutput = llOutput;
    this.llRoot = llRoot;
    this.llVoltage = llVoltage;
    this.llVoltageRange = llVoltageRange;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvBrand = tvBrand;
    this.tvBrandTitle = tvBrandTitle;
    this.tvCustomBrand = tvCustomBrand;
    this.tvExplain = tvExplain;
    this.tvInverter = tvInverter;
    this.tvMark1 = tvMark1;
    this.tvMark2 = tvMark2;
    this.tvMark3 = tvMark3;
    this.tvMaxVoErrorTips = tvMaxVoErrorTips;
    this.tvMediaNum = tvMediaNum;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvMpptDesc = tvMpptDesc;
    this.tvOutputPower = tvOutputPower;
    this.tvOutputPowerTitle = tvOutputPowerTitle;
    this.tvVoltage = tvVoltage;
    this.tvVoltageRange = tvVoltageRange;
    this.tvVoltageRangeTitle = tvVoltageRangeTitle;
    this.tvVoltageTitle = tvVoltageTitle;
  }

  /**
   * Covariant override of the ViewBinding method, so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDcSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the XML root have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDcSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent still supplies
    // matching layout params, but inflate returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_dc_system_setting, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDcSystemSettingBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // Lookups run in field order, and each one sets id before it searches so that a break carries
    // the right id out. Example: if btnSave and ivBack1 exist but ivBack2 does not, id holds
    // R.id.ivBack2 when control reaches the throw.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches the children of rootView, so the root itself is never matched;
      // this is why llRoot is taken by a cast further down.
      EcoButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivBack1;
      ImageView ivBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.ivBack2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivBack3;
      ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack3 == null) {
        break missingId;
      }

      id = R.id.ivBack4;
      ImageView ivBack4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack4 == null) {
        break missingId;
      }

      id = R.id.ivBack5;
      ImageView ivBack5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack5 == null) {
        break missingId;
      }

      id = R.id.ivDesc;
      ImageFilterView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.listMedia;
      RecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
      if (listMedia == null) {
        break missingId;
      }

      id = R.id.llBrand;
      LinearLayoutCompat llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.llModel;
      LinearLayoutCompat llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.llOutput;
      LinearLayoutCompat llOutput = ViewBindings.findChildViewById(rootView, id);
      if (llOutput == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a LinearLayout throws
      // ClassCastException here, but only after the eleven lookups above have succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llVoltage;
      LinearLayoutCompat llVoltage = ViewBindings.findChildViewById(rootView, id);
      if (llVoltage == null) {
        break missingId;
      }

      id = R.id.llVoltageRange;
      LinearLayoutCompat llVoltageRange = ViewBindings.findChildViewById(rootView, id);
      if (llVoltageRange == null) {
        break missingId;
      }

      id = R.id.scrollView;
      EcoNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      // The generic result takes the variable's type. A view that has this id but belongs to
      // another class therefore throws ClassCastException instead of being treated as missing.
      com.galrador.s1installer.view.SmartHintTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvBrandTitle;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomBrand;
      EditText tvCustomBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBrand == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvInverter;
      TextView tvInverter = ViewBindings.findChildViewById(rootView, id);
      if (tvInverter == null) {
        break missingId;
      }

      id = R.id.tvMark1;
      TextView tvMark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMark1 == null) {
        break missingId;
      }

      id = R.id.tvMark2;
      TextView tvMark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMark2 == null) {
        break missingId;
      }

      id = R.id.tvMark3;
      TextView tvMark3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMark3 == null) {
        break missingId;
      }

      id = R.id.tvMaxVoErrorTips;
      TextView tvMaxVoErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxVoErrorTips == null) {
        break missingId;
      }

      id = R.id.tvMediaNum;
      TextView tvMediaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNum == null) {
        break missingId;
      }

      id = R.id.tvModel;
      com.galrador.s1installer.view.SmartHintTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelTitle;
      TextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tvMpptDesc;
      TextView tvMpptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMpptDesc == null) {
        break missingId;
      }

      id = R.id.tvOutputPower;
      com.galrador.s1installer.view.SmartHintTextView tvOutputPower = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputPower == null) {
        break missingId;
      }

      id = R.id.tvOutputPowerTitle;
      TextView tvOutputPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputPowerTitle == null) {
        break missingId;
      }

      id = R.id.tvVoltage;
      com.galrador.s1installer.view.SmartHintTextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      id = R.id.tvVoltageRange;
      com.galrador.s1installer.view.SmartHintTextView tvVoltageRange = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageRange == null) {
        break missingId;
      }

      id = R.id.tvVoltageRangeTitle;
      TextView tvVoltageRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageRangeTitle == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 34 searched children were found.
      id = R.id.tvVoltageTitle;
      TextView tvVoltageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageTitle == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once cast as the binding's root and once as llRoot.
      return new ActivityDcSystemSettingBinding((LinearLayout) rootView, btnSave, ivBack1, ivBack2,
          ivBack3, ivBack4, ivBack5, ivDesc, listMedia, llBrand, llModel, llOutput, llRoot,
          llVoltage, llVoltageRange, scrollView, toolbar, tvBrand, tvBrandTitle, tvCustomBrand,
          tvExplain, tvInverter, tvMark1, tvMark2, tvMark3, tvMaxVoErrorTips, tvMediaNum, tvModel,
          tvModelTitle, tvMpptDesc, tvOutputPower, tvOutputPowerTitle, tvVoltage, tvVoltageRange,
          tvVoltageRangeTitle, tvVoltageTitle);
    }
    // Reached only by a break, so id names the first absent view. getResourceName turns it into
    // its package:type/entry form; in the case traced above, the name ends in id/ivBack2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind and both inflate overloads, since null is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
