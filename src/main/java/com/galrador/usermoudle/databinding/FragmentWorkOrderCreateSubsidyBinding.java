/*
 * Wraps a view tree inflated from fragment_work_order_create_subsidy, whose root must be a
 * LinearLayout, with final fields for twenty-six named descendants. inflate inflates the layout,
 * attaches it to the parent only on request, and hands the root to bind. bind looks up each
 * required id in a fixed order inside a labeled block. It either builds the binding through the
 * private constructor or, at the first id it cannot find, leaves the block and throws a
 * NullPointerException naming that id.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;
import com.galrador.workorder.view.EditTextPlus;
import com.galrador.workorder.view.MediaPickerView;
import com.galrador.workorder.view.SnInputView;

/**
 * View binding for fragment_work_order_create_subsidy.xml.
 */
public final class FragmentWorkOrderCreateSubsidyBinding implements ViewBinding {
  /**
   * Public and typed as LinearLayout because bind casts the root to that class; getRoot returns
   * this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView phoneCodeText;

  /**
   * One of two MediaPickerView fields; extraMediaPicker is a separate view under its own id.
   */
  @NonNull
  public final MediaPickerView requiredMediaPicker;

  @NonNull
  public final SnInputView snView;

  @NonNull
  public final TextView mediaCountText;

  @NonNull
  public final EditTextPlus ticketIdInput;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView departureDetailInput;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView destinationDetailInput;

  @NonNull
  public final EditTextPlus relateNumberInput;

  @NonNull
  public final View relateNumberError;

  @NonNull
  public final TextView emailInput;

  @NonNull
  public final View emailError;

  @NonNull
  public final View emailContainer;

  @NonNull
  public final TextView phoneInput;

  @NonNull
  public final View phoneError;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final View eInvoiceEntry;

  @NonNull
  public final MediaPickerView extraMediaPicker;

  @NonNull
  public final RecyclerView listMedia;

  @NonNull
  public final EditTextPlus shipInvoiceAmountInput;

  @NonNull
  public final EditTextPlus approvalSnInput;

  @NonNull
  public final EditTextPlus shipInvoiceNoInput;

  @NonNull
  public final EditTextPlus sellerOrderNoInput;

  @NonNull
  public final EditTextPlus deliveryNoInput;

  @NonNull
  public final View ticketIdError;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a found view; the
   * constructor stores them without further checks.
   */
  private FragmentWorkOrderCreateSubsidyBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneCodeText, @NonNull MediaPickerView requiredMediaPicker, @NonNull SnInputView snView, @NonNull TextView mediaCountText, @NonNull EditTextPlus ticketIdInput, @NonNull TextView departureText, @NonNull TextView departureDetailInput, @NonNull TextView destinationText, @NonNull TextView destinationDetailInput, @NonNull EditTextPlus relateNumberInput, @NonNull View relateNumberError, @NonNull TextView emailInput, @NonNull View emailError, @NonNull View emailContainer, @NonNull TextView phoneInput, @NonNull View phoneError, @NonNull Button btnSubmit, @NonNull View eInvoiceEntry, @NonNull MediaPickerView extraMediaPicker, @NonNull RecyclerView listMedia, @NonNull EditTextPlus shipInvoiceAmountInput, @NonNull EditTextPlus approvalSnInput, @NonNull EditTextPlus shipInvoiceNoInput, @NonNull EditTextPlus sellerOrderNoInput, @NonNull EditTextPlus deliveryNoInput, @NonNull View ticketIdError) {
    this.rootView = rootView;
    this.phoneCodeText = phoneCodeText;
    this.requiredMediaPicker = requiredMediaPicker;
    this.snView = snView;
    this.mediaCountText = mediaCountText;
    this.ticketIdInput = ticketIdInput;
    this.departureText = departureText;
    this.departureDetailInput = departureDetailInput;
    this.destinationText = destinationText;
    this.destinationDetailInput = destinationDetailInput;
    this.relateNumberInput = relateNumberInput;
    this.relateNumberError = relateNumberError;
    this.emailInput = emailInput;
    this.emailError = emailError;
    this.emailContainer = emailContainer;
    this.phoneInput = phoneInput;
    this.phoneError = phoneError;
    this.btnSubmit = btnSubmit;
    this.eInvoiceEntry = eInvoiceEntry;
    this.extraMediaPicker = extraMediaPicker;
    this.listMedia = listMedia;
    this.shipInvoiceAmountInput = shipInvoiceAmountInput;
    this.approvalSnInput = approvalSnInput;
    this.shipInvoiceNoInput = shipInvoiceNoInput;
    this.sellerOrderNoInput = sellerOrderNoInput;
    this.deliveryNoInput = deliveryNoInput;
    this.ticketIdError = ticketIdError;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOrderCreateSubsidyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrderCreateSubsidyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching: the parent still supplies layout params, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_work_order_create_subsidy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required id fails here with the exception built
    // at the end of bind.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twenty-six ids; the root itself must be a
   * LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentWorkOrderCreateSubsidyBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception when it is missing.
    int id;
    // Every failed lookup breaks out of this block to the code after it. Only the return inside
    // the block leaves the method normally, so reaching the end of the block means a view was
    // missing.
    missingId: {
      // The id is set before each lookup so that, on a break, it still holds the id that failed.
      id = R.id.phoneCodeText;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when none matches.
      TextView phoneCodeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeText == null) {
        break missingId;
      }

      id = R.id.requiredMediaPicker;
      MediaPickerView requiredMediaPicker = ViewBindings.findChildViewById(rootView, id);
      if (requiredMediaPicker == null) {
        break missingId;
      }

      id = R.id.snView;
      SnInputView snView = ViewBindings.findChildViewById(rootView, id);
      if (snView == null) {
        break missingId;
      }

      id = R.id.mediaCountText;
      TextView mediaCountText = ViewBindings.findChildViewById(rootView, id);
      if (mediaCountText == null) {
        break missingId;
      }

      id = R.id.ticketIdInput;
      // The generic result is cast to EditTextPlus on assignment, so a view of another class at
      // this id throws ClassCastException rather than the missing-view exception.
      EditTextPlus ticketIdInput = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdInput == null) {
        break missingId;
      }

      id = R.id.departureText;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.departureDetailInput;
      TextView departureDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (departureDetailInput == null) {
        break missingId;
      }

      id = R.id.destinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.destinationDetailInput;
      TextView destinationDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (destinationDetailInput == null) {
        break missingId;
      }

      id = R.id.relateNumberInput;
      EditTextPlus relateNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (relateNumberInput == null) {
        break missingId;
      }

      id = R.id.relateNumberError;
      // Declared only as View, so any view class under this id satisfies the lookup.
      View relateNumberError = ViewBindings.findChildViewById(rootView, id);
      if (relateNumberError == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailError;
      View emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      View emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneError;
      View phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.eInvoiceEntry;
      View eInvoiceEntry = ViewBindings.findChildViewById(rootView, id);
      if (eInvoiceEntry == null) {
        break missingId;
      }

      id = R.id.extraMediaPicker;
      MediaPickerView extraMediaPicker = ViewBindings.findChildViewById(rootView, id);
      if (extraMediaPicker == null) {
        break missingId;
      }

      id = R.id.listMedia;
      // The binding only finds this RecyclerView; it sets no adapter or layout manager.
      RecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
      if (listMedia == null) {
        break missingId;
      }

      id = R.id.shipInvoiceAmountInput;
      EditTextPlus shipInvoiceAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (shipInvoiceAmountInput == null) {
        break missingId;
      }

      id = R.id.approvalSnInput;
      EditTextPlus approvalSnInput = ViewBindings.findChildViewById(rootView, id);
      if (approvalSnInput == null) {
        break missingId;
      }

      id = R.id.shipInvoiceNoInput;
      EditTextPlus shipInvoiceNoInput = ViewBindings.findChildViewById(rootView, id);
      if (shipInvoiceNoInput == null) {
        break missingId;
      }

      id = R.id.sellerOrderNoInput;
      EditTextPlus sellerOrderNoInput = ViewBindings.findChildViewById(rootView, id);
      if (sellerOrderNoInput == null) {
        break missingId;
      }

      id = R.id.deliveryNoInput;
      EditTextPlus deliveryNoInput = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoInput == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-six ids were found.
      id = R.id.ticketIdError;
      View ticketIdError = ViewBindings.findChildViewById(rootView, id);
      if (ticketIdError == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root class throws ClassCastException, even after
      // all lookups have passed.
      return new FragmentWorkOrderCreateSubsidyBinding((LinearLayout) rootView,
          phoneCodeText,
          requiredMediaPicker,
          snView,
          mediaCountText,
          ticketIdInput,
          departureText,
          departureDetailInput,
          destinationText,
          destinationDetailInput,
          relateNumberInput,
          relateNumberError,
          emailInput,
          emailError,
          emailContainer,
          phoneInput,
          phoneError,
          btnSubmit,
          eInvoiceEntry,
          extraMediaPicker,
          listMedia,
          shipInvoiceAmountInput,
          approvalSnInput,
          shipInvoiceNoInput,
          sellerOrderNoInput,
          deliveryNoInput,
          ticketIdError);
    }
    // Turns the failed id into its full resource name, of the form package:type/entry. For
    // example, if every view up to emailInput is found but emailError is not, id still holds
    // R.id.emailError and the name ends in id/emailError, whatever later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops construction, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
