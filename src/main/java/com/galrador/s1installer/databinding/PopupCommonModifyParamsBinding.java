/*
 * Binds the popup_common_modify_params layout: a LinearLayout root with cancel and confirm
 * buttons, an EditText, a delete ImageView and three TextViews for title, range and error. bind
 * looks up each child by id in a fixed order and stops at the first one not found, throwing with
 * that id's resource name. inflate builds a detached view tree and hands it to bind. Fields are
 * final and set once in the constructor, so a binding keeps referring to the same views.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * 通用参数修改弹窗
 */
public final class PopupCommonModifyParamsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Field names differ from layout ids: deleteIcon is ivDelete, errorText
   * is tvError, rangeText is tvRange, titleText is tvTitle.
   */
  @NonNull
  public final EditText etParam;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView titleText;

  public PopupCommonModifyParamsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etParam, @NonNull ImageView deleteIcon,
      @NonNull TextView errorText, @NonNull TextView rangeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etParam = etParam;
    this.deleteIcon = deleteIcon;
    this.errorText = errorText;
    this.rangeText = rangeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonModifyParamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out past the return, so reaching the code after the
    // block means id holds the missing view's id. For example, if ivDelete is absent, the first
    // three lookups succeed, id becomes R.id.ivDelete, and the exception message ends with that
    // id's resource name.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etParam;
      EditText etParam = ViewBindings.findChildViewById(rootView, R.id.etParam);
      if (etParam == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, R.id.ivDelete);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, R.id.tvError);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView rangeText = ViewBindings.findChildViewById(rootView, R.id.tvRange);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all seven lookups return non-null; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new PopupCommonModifyParamsBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etParam, deleteIcon, errorText, rangeText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupCommonModifyParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonModifyParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params from it; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.popup_common_modify_params, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
