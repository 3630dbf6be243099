/*
 * Binds the custom safety settings screen's layout: a title toolbar, the recycler view of
 * settings, and the reset and download texts. inflate creates the views, adds them to a parent
 * only when asked and then calls bind, which looks up the four children in order under the root. A
 * missing id stops the lookup and makes bind throw with that id's resource name. Otherwise bind
 * returns a holder with final fields.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * View binding for activity_safety_custom_settings.xml.
 */
public final class ActivitySafetyCustomSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoToolbar ttbTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvDownload;

  private ActivitySafetyCustomSettingsBinding(@NonNull LinearLayout rootView, @NonNull EcoToolbar ttbTitle, @NonNull RecyclerView rvList, @NonNull TextView tvReset, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.ttbTitle = ttbTitle;
    this.rvList = rvList;
    this.tvReset = tvReset;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyCustomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyCustomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_safety_custom_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyCustomSettingsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Order matters only for which id is named when several are missing: ttbTitle is checked first
    // and tvDownload last.
    missingId: {
      id = R.id.ttbTitle;
      EcoToolbar ttbTitle = ViewBindings.findChildViewById(rootView, id);
      if (ttbTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      return new ActivitySafetyCustomSettingsBinding((LinearLayout) rootView,
          ttbTitle,
          rvList,
          tvReset,
          tvDownload);
    }
    // Runs only after a break, so id holds the lookup that returned null, such as R.id.tvReset
    // when the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
