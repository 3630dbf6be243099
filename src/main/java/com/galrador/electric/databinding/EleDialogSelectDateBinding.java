/*
 * Binds the four child views of the date selection dialog layout to typed final fields, including
 * a custom EffectiveDatePickerView2. Both inflate overloads create the view tree and then call
 * bind, which finds each id in turn and builds the instance only when all four are present. The
 * top LinearLayout is public as rootView and also returned by getRoot.
 */
package com.galrador.electric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.electric.R;
import com.galrador.electric.view.EffectiveDatePickerView2;

/**
 * View binding for ele_dialog_select_date.xml.
 */
public final class EleDialogSelectDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final EffectiveDatePickerView2 dateSelectView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private EleDialogSelectDateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight, @NonNull EffectiveDatePickerView2 dateSelectView, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.dateSelectView = dateSelectView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EleDialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EleDialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if any, only supplies layout params to the
    // root.
    View root = inflater.inflate(R.layout.ele_dialog_select_date, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EleDialogSelectDateBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run in a fixed order and the first null leaves the block with id still naming that
    // view, so exactly one missing id is reported even if several are absent.
    missingId: {
      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.dateSelectView;
      // The generic result is cast on assignment: if this id belongs to a view that is not an
      // EffectiveDatePickerView2, this throws ClassCastException rather than breaking out.
      EffectiveDatePickerView2 dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the top view of the layout is a LinearLayout; any other type throws
      // ClassCastException.
      return new EleDialogSelectDateBinding((LinearLayout) rootView,
          ivRight,
          dateSelectView,
          ivClose,
          tvTitle);
    }
    // The message carries the full resource name, ending in, for example, id/dateSelectView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
