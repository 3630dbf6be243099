/*
 * Binds the popup_off_status layout, whose root must be a NestedScrollView containing two
 * ImageViews and two TextViews with ids ivClose, ivDesc, tvContent and tvTitle. bind checks these
 * ids one after another and throws at the first one missing, naming it by resource name. inflate
 * builds the tree detached, adds it to the parent only when asked, and then binds it.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

public final class PopupOffStatusBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView descIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public PopupOffStatusBinding(@NonNull NestedScrollView rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView descIcon, @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.descIcon = descIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOffStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order ivClose, ivDesc, tvContent, tvTitle, and id holds the id last tried.
    // So if ivClose is found but ivDesc is not, the exception reports ivDesc, and tvContent and
    // tvTitle are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivDesc;
      ImageView descIcon = ViewBindings.findChildViewById(rootView, R.id.ivDesc);
      if (descIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.tvContent);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; any other root type throws ClassCastException
      // even when all four children exist.
      return new PopupOffStatusBinding((NestedScrollView) rootView, closeIcon, descIcon,
          contentText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupOffStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOffStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_off_status, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
