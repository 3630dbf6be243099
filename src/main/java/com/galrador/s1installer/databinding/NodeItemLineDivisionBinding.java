/*
 * Wraps the root of the node_item_line_division layout, which has no child views looked up by id,
 * so a binding needs only the root view. Callers either inflate a new tree, which is built
 * detached and then added to the parent only when asked, or wrap an existing view with bind.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrador.s1installer.R;

public final class NodeItemLineDivisionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public NodeItemLineDivisionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeItemLineDivisionBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, so a binding never holds
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NodeItemLineDivisionBinding(rootView);
  }

  @NonNull
  public static NodeItemLineDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeItemLineDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_item_line_division, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
