/*
 * Gives direct access to the views of the item_setting_button layout: a LinearLayout root and one
 * TextView, tvSettingSingleBtn. Both inflate methods end in bind, which finds that one child by id
 * and throws NullPointerException naming it when it is absent. The container field is the root
 * itself.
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
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class ItemSettingButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSettingSingleBtn;

  public ItemSettingButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvSettingSingleBtn) {
    this.rootView = rootView;
    this.container = container;
    this.tvSettingSingleBtn = tvSettingSingleBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the view when asked, and it
    // needs a non-null parent for that.
    View root = inflater.inflate(R.layout.item_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingButtonBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout throws
    // ClassCastException before the child is checked.
    LinearLayout container = (LinearLayout) rootView;
    // With a single required view there is no chain of lookups, so the failure is raised inline
    // rather than through a labeled break.
    int id = R.id.tvSettingSingleBtn;
    TextView tvSettingSingleBtn = ViewBindings.findChildViewById(rootView, id);
    if (tvSettingSingleBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and container receive the same object.
    return new ItemSettingButtonBinding((LinearLayout) rootView, container, tvSettingSingleBtn);
  }
}
