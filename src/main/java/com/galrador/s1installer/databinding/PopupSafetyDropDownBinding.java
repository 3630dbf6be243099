/*
 * Binds the popup_safety_drop_down layout: a LinearLayout root holding one RecyclerView with id
 * rvStringList, exposed as stringList. inflate creates the tree without attaching it, adds it to
 * the parent only when asked, and then calls bind. bind fails with NullPointerException naming the
 * id if the RecyclerView is absent.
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

import com.galrador.s1installer.R;

public final class PopupSafetyDropDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView stringList;

  public PopupSafetyDropDownBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stringList) {
    this.rootView = rootView;
    this.stringList = stringList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSafetyDropDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rvStringList;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the RecyclerView need not be a direct child.
      RecyclerView stringList = ViewBindings.findChildViewById(rootView, R.id.rvStringList);
      if (stringList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new PopupSafetyDropDownBinding((LinearLayout) rootView, stringList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupSafetyDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSafetyDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.popup_safety_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
