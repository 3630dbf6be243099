/*
 * Binds the views of the warranty input confirmation popup layout to typed, non-null fields so
 * callers need no `findViewById` lookups of their own. The `inflate` overloads build the view tree
 * and then pass it to `bind`. `bind` looks up the twenty child views by id in a fixed order and
 * builds the binding only when every one is found. The first missing view stops the lookup, and
 * its id is reported in a `NullPointerException`. No state is kept apart from the final fields,
 * which are set once in the constructor and never changed.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.widget.efbutton.EFButton;

/**
 * Holds one reference per id in the layout. A caller reads or changes views through these fields
 * after inflating, for example filling the `TextView` pairs whose names end in `LabelTv` and `Tv`,
 * or giving `pictureListRv` an adapter.
 */
public final class WarrantyInputConfirmPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountLabelTv;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final EFButton btnInputConfirm;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView orderNumberLabelTv;

  @NonNull
  public final ConstraintLayout orderNumberLayout;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView pictureLabelTv;

  @NonNull
  public final RecyclerView pictureListRv;

  @NonNull
  public final TextView purchasedDateLabelTv;

  @NonNull
  public final ConstraintLayout purchasedDateLayout;

  @NonNull
  public final TextView purchasedDateTv;

  @NonNull
  public final TextView purchasedFromLabelTv;

  @NonNull
  public final ConstraintLayout purchasedFromLayout;

  @NonNull
  public final TextView purchasedFromTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSN;

  public WarrantyInputConfirmPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountLabelTv, @NonNull TextView accountTv,
      @NonNull EFButton btnInputConfirm, @NonNull ImageView closeIv, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView orderNumberLabelTv, @NonNull ConstraintLayout orderNumberLayout,
      @NonNull TextView orderNumberTv, @NonNull TextView pictureLabelTv,
      @NonNull RecyclerView pictureListRv, @NonNull TextView purchasedDateLabelTv,
      @NonNull ConstraintLayout purchasedDateLayout, @NonNull TextView purchasedDateTv,
      @NonNull TextView purchasedFromLabelTv, @NonNull ConstraintLayout purchasedFromLayout,
      @NonNull TextView purchasedFromTv, @NonNull TextView titleTv, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceSN) {
    this.rootView = rootView;
    this.accountLabelTv = accountLabelTv;
    this.accountTv = accountTv;
    this.btnInputConfirm = btnInputConfirm;
    this.closeIv = closeIv;
    this.ivDeviceIcon = ivDeviceIcon;
    this.orderNumberLabelTv = orderNumberLabelTv;
    this.orderNumberLayout = orderNumberLayout;
    this.orderNumberTv = orderNumberTv;
    this.pictureLabelTv = pictureLabelTv;
    this.pictureListRv = pictureListRv;
    this.purchasedDateLabelTv = purchasedDateLabelTv;
    this.purchasedDateLayout = purchasedDateLayout;
    this.purchasedDateTv = purchasedDateTv;
    this.purchasedFromLabelTv = purchasedFromLabelTv;
    this.purchasedFromLayout = purchasedFromLayout;
    this.purchasedFromTv = purchasedFromTv;
    this.titleTv = titleTv;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSN = tvDeviceSN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same `LinearLayout` given to the constructor; callers pass it to
    // `setContentView` or to a popup as the content view.
    return rootView;
  }

  @NonNull
  public static WarrantyInputConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarrantyInputConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with `attachToParent` false so the inflater can build layout params
    // from it without attaching. Attaching is then done by hand so that `bind` always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.warranty_input_confirm_popup, parent, false);
    // When `attachToParent` is true, `parent` must not be null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarrantyInputConfirmPopupBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a `break` it still names the view that
    // was not found.
    int id;
    // The labeled block gives one exit for every failed lookup. Leaving it by `break` skips the
    // constructor and falls through to the throw below.
    missingId: {
      // Each id is stored before its lookup. For example, if the first ten lookups succeed and
      // `pictureListRv` is absent, the block ends with `id` equal to `R.id.pictureListRv`.
      id = R.id.accountLabelTv;
      TextView accountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (accountLabelTv == null) {
        break missingId;
      }

      id = R.id.accountTv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.btnInputConfirm;
      EFButton btnInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnInputConfirm == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.orderNumberLabelTv;
      TextView orderNumberLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabelTv == null) {
        break missingId;
      }

      id = R.id.orderNumberLayout;
      ConstraintLayout orderNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLayout == null) {
        break missingId;
      }

      id = R.id.orderNumberTv;
      TextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.pictureLabelTv;
      TextView pictureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (pictureLabelTv == null) {
        break missingId;
      }

      id = R.id.pictureListRv;
      RecyclerView pictureListRv = ViewBindings.findChildViewById(rootView, id);
      if (pictureListRv == null) {
        break missingId;
      }

      id = R.id.purchasedDateLabelTv;
      TextView purchasedDateLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (purchasedDateLabelTv == null) {
        break missingId;
      }

      id = R.id.purchasedDateLayout;
      ConstraintLayout purchasedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasedDateLayout == null) {
        break missingId;
      }

      id = R.id.purchasedDateTv;
      TextView purchasedDateTv = ViewBindings.findChildViewById(rootView, id);
      if (purchasedDateTv == null) {
        break missingId;
      }

      id = R.id.purchasedFromLabelTv;
      TextView purchasedFromLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (purchasedFromLabelTv == null) {
        break missingId;
      }

      id = R.id.purchasedFromLayout;
      ConstraintLayout purchasedFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasedFromLayout == null) {
        break missingId;
      }

      id = R.id.purchasedFromTv;
      TextView purchasedFromTv = ViewBindings.findChildViewById(rootView, id);
      if (purchasedFromTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceSN;
      TextView tvDeviceSN = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSN == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new WarrantyInputConfirmPopupBinding((LinearLayout) rootView, accountLabelTv,
          accountTv, btnInputConfirm, closeIv, ivDeviceIcon, orderNumberLabelTv, orderNumberLayout,
          orderNumberTv, pictureLabelTv, pictureListRv, purchasedDateLabelTv, purchasedDateLayout,
          purchasedDateTv, purchasedFromLabelTv, purchasedFromLayout, purchasedFromTv, titleTv,
          tvDeviceName, tvDeviceSN);
    }
    // Turns the numeric id into its full resource name, in the form `package:id/entry`, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the name of the first missing view; later views in the order are not
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
