/*
 * Gives typed access to the views of the popup_seek_bar_common popup: a RangeSeekBar, title and
 * content text, a divider, and cancel and confirm text views. inflate builds the tree from the
 * layout and hands the root to bind. bind requires all six children and builds the instance only
 * after every lookup succeeds. The binding sets no values; callers configure the seek bar range
 * and texts through the public fields.
 */
package com.galrador.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.commonwidget.R;
import com.galrador.rangeseekbar.RangeSeekBar;

/**
 * View binding for popup_seek_bar_common.xml.
 */
public final class PopupSeekBarCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as a plain View because only its presence and visibility matter to callers, not any
   * subclass behavior.
   */
  @NonNull
  public final View contentDivider;

  /**
   * Only bind reaches this constructor, so each of the six view fields is non-null and belongs to
   * rootView.
   */
  private PopupSeekBarCommonBinding(@NonNull LinearLayout rootView, @NonNull RangeSeekBar rangeSeekBar, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull View contentDivider) {
    this.rootView = rootView;
    this.rangeSeekBar = rangeSeekBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.contentDivider = contentDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSeekBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSeekBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is left to addView below, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.popup_seek_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSeekBarCommonBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // rangeSeekBar is checked first. If it is absent, id remains R.id.rangeSeekBar and none of the
    // text views are searched.
    missingId: {
      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The last lookup; the found view can be of any View type, since the local is typed as View.
      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      // Built only when all six views exist. The cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new PopupSeekBarCommonBinding((LinearLayout) rootView,
          rangeSeekBar,
          tvCancel,
          tvConfirm,
          tvTitle,
          tvContent,
          contentDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
