/*
 * Holds the device-reset layout's root, its EcoToolbar and three LinearLayouts as typed final
 * fields. inflate creates the view tree and hands the root to bind, the only path to the private
 * constructor. bind looks the four views up in order and throws, naming the first missing id, if
 * any is absent.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for jt_s1_device_reset_layout.xml.
 */
public final class JtS1DeviceResetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar titleBar;

  @NonNull
  public final LinearLayout llResetNetwork;

  @NonNull
  public final LinearLayout llResetData;

  @NonNull
  public final LinearLayout llResetAll;

  /**
   * Private, so every instance has passed bind's null checks; it only stores the views.
   */
  private JtS1DeviceResetLayoutBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar titleBar, @NonNull LinearLayout llResetNetwork, @NonNull LinearLayout llResetData, @NonNull LinearLayout llResetAll) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llResetNetwork = llResetNetwork;
    this.llResetData = llResetData;
    this.llResetAll = llResetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JtS1DeviceResetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither given layout params nor attached; the caller must
    // place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JtS1DeviceResetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so parent's layout params apply; attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.jt_s1_device_reset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JtS1DeviceResetLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // A failed lookup breaks to the throw below with id still holding that view's id. For example,
    // if llResetData is absent, titleBar and llResetNetwork are found, id stays at
    // R.id.llResetData, and the message names it even if llResetAll is missing too.
    missingId: {
      id = R.id.titleBar;
      // findChildViewById searches below rootView and casts to EcoToolbar, so a view of another
      // class with this id throws ClassCastException here.
      EcoToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.llResetNetwork;
      LinearLayout llResetNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llResetNetwork == null) {
        break missingId;
      }

      id = R.id.llResetData;
      LinearLayout llResetData = ViewBindings.findChildViewById(rootView, id);
      if (llResetData == null) {
        break missingId;
      }

      id = R.id.llResetAll;
      LinearLayout llResetAll = ViewBindings.findChildViewById(rootView, id);
      if (llResetAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // succeed.
      return new JtS1DeviceResetLayoutBinding((LinearLayout) rootView,
          titleBar,
          llResetNetwork,
          llResetData,
          llResetAll);
    }
    // getResourceName yields the "package:id/name" form used at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
