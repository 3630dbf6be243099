/*
 * Wraps the activity_device_afci_setting layout in one object holding its three action buttons,
 * the enable switch, the settings container, the list and the toolbar. inflate creates the tree
 * and delegates to bind. bind resolves the seven children in a fixed order, stops at the first one
 * it cannot find, and builds the holder only when all are present. The holder keeps no state
 * beyond these final references, so it is valid for as long as the views it points to.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.button.SwitchButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * A view binding class for the layout file R.layout.activity_device_afci_setting.
 */
public final class ActivityDeviceAfciSettingBinding implements ViewBinding {

  /**
   * The object passed into bind, cast to LinearLayout; a layout whose root is another class makes
   * bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoButton btnAfciSelfCheck;

  @NonNull
  public final EcoButton btnEraseAfciError;

  @NonNull
  public final EcoButton btnSave;

  @NonNull
  public final SwitchButton cbEnable;

  @NonNull
  public final LinearLayout llSettingItems;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EcoToolbar toolbar;

  /**
   * Plain field assignment in parameter order; the constructor trusts that every view came from
   * the same inflated tree.
   */
  public ActivityDeviceAfciSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EcoButton btnAfciSelfCheck, @NonNull EcoButton btnEraseAfciError,
      @NonNull EcoButton btnSave, @NonNull SwitchButton cbEnable,
      @NonNull LinearLayout llSettingItems, @NonNull RecyclerView recyclerView,
      @NonNull EcoToolbar toolbar) {
    this.rootView = rootView;
    this.btnAfciSelfCheck = btnAfciSelfCheck;
    this.btnEraseAfciError = btnEraseAfciError;
    this.btnSave = btnSave;
    this.cbEnable = cbEnable;
    this.llSettingItems = llSettingItems;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the resulting root carries no layout params
   * from any container.
   */
  @NonNull
  public static ActivityDeviceAfciSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAfciSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below rather than through the inflater, so that the value handed
    // to bind is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_device_afci_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAfciSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Labeled block used as a single exit: any null lookup jumps past the constructor call to the
    // shared error path, carrying the id that failed.
    missingId: {
      id = R.id.btnAfciSelfCheck;
      EcoButton btnAfciSelfCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnAfciSelfCheck == null) {
        break missingId;
      }

      id = R.id.btnEraseAfciError;
      EcoButton btnEraseAfciError = ViewBindings.findChildViewById(rootView, id);
      if (btnEraseAfciError == null) {
        break missingId;
      }

      id = R.id.btnSave;
      EcoButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbEnable;
      SwitchButton cbEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbEnable == null) {
        break missingId;
      }

      id = R.id.llSettingItems;
      LinearLayout llSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (llSettingItems == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the ordering of arguments must match the
      // constructor's parameter list exactly.
      return new ActivityDeviceAfciSettingBinding((LinearLayout) rootView, btnAfciSelfCheck,
          btnEraseAfciError, btnSave, cbEnable, llSettingItems, recyclerView, toolbar);
    }
    // For example, if the layout lost btnSave, the break happens at the third lookup and the
    // message names btnSave, even though the later views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
