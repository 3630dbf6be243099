/*
 * Wraps the inflated work order subsidy detail layout, whose root is a ScrollView, and holds a
 * typed reference to each of its 22 id-bearing child views. The inflate methods turn the layout
 * resource into a view tree and pass its root to bind. bind looks each child up by id in
 * declaration order and builds the binding through the private constructor only when every lookup
 * succeeds. The first id that is not found stops the lookups and is named by its resource name in
 * a NullPointerException. Every field is final, so the references never change after construction.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrador.usermoudle.R;

/**
 * View binding for fragment_work_order_detail_subsidy.xml.
 */
public final class FragmentWorkOrderDetailSubsidyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as ScrollView because bind casts the view it receives.
   * getRoot returns this same instance.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSerialNumberTitle;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvInvoice;

  /**
   * The only container-typed field among the children, held as LinearLayout rather than TextView.
   */
  @NonNull
  public final LinearLayout linTicket;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketId;

  @NonNull
  public final TextView tvDepartureTitle;

  @NonNull
  public final TextView tvDeparture;

  @NonNull
  public final TextView tvDestinationTitle;

  @NonNull
  public final TextView tvDestination;

  /**
   * Kept as a plain View, like lineMedia, so only View behaviour is reachable through it without a
   * cast.
   */
  @NonNull
  public final View lineLocation;

  @NonNull
  public final TextView tvMediaTitle;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listMedia;

  @NonNull
  public final TextView choosePdf;

  @NonNull
  public final View lineMedia;

  /**
   * Private, so instances come only from bind, after every argument has been found. It stores the
   * references without checking them again.
   */
  private FragmentWorkOrderDetailSubsidyBinding(@NonNull ScrollView rootView, @NonNull TextView tvNameTitle, @NonNull TextView tvName, @NonNull TextView tvEmailTitle, @NonNull TextView tvEmail, @NonNull TextView tvPhoneTitle, @NonNull TextView tvPhone, @NonNull TextView tvSerialNumberTitle, @NonNull TextView tvSerialNumber, @NonNull TextView tvInvoiceTitle, @NonNull TextView tvInvoice, @NonNull LinearLayout linTicket, @NonNull TextView tvTicket, @NonNull TextView tvTicketId, @NonNull TextView tvDepartureTitle, @NonNull TextView tvDeparture, @NonNull TextView tvDestinationTitle, @NonNull TextView tvDestination, @NonNull View lineLocation, @NonNull TextView tvMediaTitle, @NonNull RecyclerView listMedia, @NonNull TextView choosePdf, @NonNull View lineMedia) {
    this.rootView = rootView;
    this.tvNameTitle = tvNameTitle;
    this.tvName = tvName;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmail = tvEmail;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPhone = tvPhone;
    this.tvSerialNumberTitle = tvSerialNumberTitle;
    this.tvSerialNumber = tvSerialNumber;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvInvoice = tvInvoice;
    this.linTicket = linTicket;
    this.tvTicket = tvTicket;
    this.tvTicketId = tvTicketId;
    this.tvDepartureTitle = tvDepartureTitle;
    this.tvDeparture = tvDeparture;
    this.tvDestinationTitle = tvDestinationTitle;
    this.tvDestination = tvDestination;
    this.lineLocation = lineLocation;
    this.tvMediaTitle = tvMediaTitle;
    this.listMedia = listMedia;
    this.choosePdf = choosePdf;
    this.lineMedia = lineMedia;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any parent.
   */
  @NonNull
  public static FragmentWorkOrderDetailSubsidyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attachToParent is true, then adds the root by
   * hand. This way the returned binding always wraps the layout root, not the parent that
   * LayoutInflater returns when it attaches. A given parent still lets the root's layout
   * parameters be generated against it. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentWorkOrderDetailSubsidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_order_detail_subsidy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing id therefore throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView by id through ViewBindings.findChildViewById.
   * The result goes into a typed local, so a view of the wrong type fails with a
   * ClassCastException instead of the missing-id exception. Order decides only which id is
   * reported: if both tvName and tvPhone are absent, tvName is named because it is checked first.
   */
  @NonNull
  public static FragmentWorkOrderDetailSubsidyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Labeled block. Any break jumps past the return to the throw below, while a complete pass
    // returns from inside the block.
    missingId: {
      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSerialNumberTitle;
      TextView tvSerialNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTitle;
      TextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvInvoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.linTicket;
      LinearLayout linTicket = ViewBindings.findChildViewById(rootView, id);
      if (linTicket == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tvTicketId;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tvDepartureTitle;
      TextView tvDepartureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureTitle == null) {
        break missingId;
      }

      id = R.id.tvDeparture;
      TextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tvDestinationTitle;
      TextView tvDestinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationTitle == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.lineLocation;
      View lineLocation = ViewBindings.findChildViewById(rootView, id);
      if (lineLocation == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.listMedia;
      RecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
      if (listMedia == null) {
        break missingId;
      }

      id = R.id.choosePdf;
      TextView choosePdf = ViewBindings.findChildViewById(rootView, id);
      if (choosePdf == null) {
        break missingId;
      }

      id = R.id.lineMedia;
      View lineMedia = ViewBindings.findChildViewById(rootView, id);
      if (lineMedia == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root is a ScrollView; any other root throws a
      // ClassCastException here.
      return new FragmentWorkOrderDetailSubsidyBinding((ScrollView) rootView,
          tvNameTitle,
          tvName,
          tvEmailTitle,
          tvEmail,
          tvPhoneTitle,
          tvPhone,
          tvSerialNumberTitle,
          tvSerialNumber,
          tvInvoiceTitle,
          tvInvoice,
          linTicket,
          tvTicket,
          tvTicketId,
          tvDepartureTitle,
          tvDeparture,
          tvDestinationTitle,
          tvDestination,
          lineLocation,
          tvMediaTitle,
          listMedia,
          choosePdf,
          lineMedia);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
