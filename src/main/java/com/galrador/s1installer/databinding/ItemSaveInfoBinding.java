/*
 * Gives direct access to the views of the item_save_info layout: a LinearLayoutCompat root, plus
 * the tvInfo and tvTitle TextViews. Both inflate methods delegate to bind, which finds the two
 * children by id and throws NullPointerException naming the first one it cannot find. The
 * container field holds the same object as rootView.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class ItemSaveInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  public ItemSaveInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the parent is only used for layout
    // params, and addView attaches the view below. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_save_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaveInfoBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root that is not a LinearLayoutCompat throws
    // ClassCastException before a missing child can be reported.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;
    int id;
    // Setting id before each search lets a break report the right name; if tvInfo is missing,
    // tvTitle is never searched.
    missingId: {
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSaveInfoBinding((LinearLayoutCompat) rootView, container, tvInfo, tvTitle);
    }
    // The id left by the last assignment is turned into its resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
