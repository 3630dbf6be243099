/*
 * Binds the activity_replace_module layout: a LinearLayout root plus two buttons and a toolbar
 * found by id. bind checks the three lookups in order and constructs the object only if all
 * succeed. inflate inflates the layout and passes its root to bind.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

public final class ActivityReplaceModuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button replaceInverterButton;

  @NonNull
  public final Button replaceOtherButton;

  @NonNull
  public final EcoToolbar toolbar;

  public ActivityReplaceModuleBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button replaceInverterButton, @NonNull Button replaceOtherButton,
      @NonNull EcoToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.replaceInverterButton = replaceInverterButton;
    this.replaceOtherButton = replaceOtherButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReplaceModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent. The view is added with addView after
   * inflating, so the returned view is the layout root that bind casts.
   */
  @NonNull
  public static ActivityReplaceModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_replace_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceModuleBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // id is set before each lookup, so on a break it names the failing view. For example, if
    // btnReplaceInverter is absent, the error reports that id and the other two views are never
    // looked up.
    missingId: {
      id = R.id.btnReplaceInverter;
      Button replaceInverterButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceInverterButton == null) {
        break missingId;
      }

      id = R.id.btnReplaceOther;
      Button replaceOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceOtherButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityReplaceModuleBinding((LinearLayout) rootView, replaceInverterButton,
          replaceOtherButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
