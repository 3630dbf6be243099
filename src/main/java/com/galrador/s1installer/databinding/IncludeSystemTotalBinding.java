/*
 * Holds the include_system_total layout's root and four TextViews found by id. inflate creates the
 * tree and passes its root to bind, which only wraps it. Unlike lookups that stop at a missing
 * view, the constructor assigns each findViewById result directly, so a view absent from the tree
 * leaves its field null rather than causing an exception.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrador.s1installer.R;

/**
 * View binding for include_system_total.xml.
 */
public final class IncludeSystemTotalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvOfflineNum;

  @NonNull
  public final TextView tvErrorNum;

  /**
   * Private, so instances come only from bind; all four lookups happen here.
   */
  private IncludeSystemTotalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches rootView and every view below it and returns null when no view has the
    // id; the result is stored as is.
    this.tvTotalNum = rootView.findViewById(R.id.tvTotalNum);
    this.tvOnlineNum = rootView.findViewById(R.id.tvOnlineNum);
    this.tvOfflineNum = rootView.findViewById(R.id.tvOfflineNum);
    this.tvErrorNum = rootView.findViewById(R.id.tvErrorNum);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSystemTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSystemTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent's layout params apply; a true attachToParent with a null
    // parent fails on addView below.
    View root = inflater.inflate(R.layout.include_system_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSystemTotalBinding bind(@NonNull View rootView) {
    // Gives an explicit null root a NullPointerException with the message "rootView" before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new IncludeSystemTotalBinding((LinearLayout) rootView);
  }
}
