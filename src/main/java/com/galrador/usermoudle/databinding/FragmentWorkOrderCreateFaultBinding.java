/*
 * Wraps a view tree inflated from fragment_work_order_create_fault with final fields for twenty
 * named views. inflate inflates the layout, optionally adds it to the parent, and passes it to the
 * private constructor. The constructor looks up each field once with findViewById on the root, so
 * the fields keep those views for the life of the binding.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrador.usermoudle.R;
import com.galrador.workorder.view.EditTextPlus;

/**
 * View binding for fragment_work_order_create_fault.xml, the work-order create form.
 */
public final class FragmentWorkOrderCreateFaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView tvRegion;
  @NonNull
  public final TextView tvDeviceTitle;
  @NonNull
  public final View layoutDevice;
  @NonNull
  public final TextView etDevice;
  @NonNull
  public final TextView tvSerialNumberTitle;
  @NonNull
  public final View layoutSerialNumber;
  @NonNull
  public final EditText etSerialNumber;
  @NonNull
  public final TextView tvTagTitle;
  @NonNull
  public final RecyclerView rvTag;
  @NonNull
  public final EditText etSubject;
  @NonNull
  public final EditText etDescription;
  @NonNull
  public final TextView tvMediaTitle;
  @NonNull
  public final TextView choosePdf;
  @NonNull
  public final RecyclerView listMedia;
  @NonNull
  public final TextView tvOrderTitle;
  @NonNull
  public final View layoutOrder;
  @NonNull
  public final EditText etOrderNumber;
  @NonNull
  public final EditText etConcernedNumbers;
  @NonNull
  public final EditTextPlus inputForwardingAgent;
  @NonNull
  public final Button btnSubmit;

  private FragmentWorkOrderCreateFaultBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Each findViewById searches the root and its descendants, and the result is stored exactly as
    // returned.
    this.tvRegion = rootView.findViewById(R.id.tvRegion);
    this.tvDeviceTitle = rootView.findViewById(R.id.tvDeviceTitle);
    this.layoutDevice = rootView.findViewById(R.id.layoutDevice);
    // findViewById's generic result is cast to TextView here, so a view of another class at this
    // id throws ClassCastException when the binding is built.
    this.etDevice = rootView.findViewById(R.id.etDevice);
    this.tvSerialNumberTitle = rootView.findViewById(R.id.tvSerialNumberTitle);
    this.layoutSerialNumber = rootView.findViewById(R.id.layoutSerialNumber);
    this.etSerialNumber = rootView.findViewById(R.id.etSerialNumber);
    this.tvTagTitle = rootView.findViewById(R.id.tvTagTitle);
    this.rvTag = rootView.findViewById(R.id.rvTag);
    this.etSubject = rootView.findViewById(R.id.etSubject);
    this.etDescription = rootView.findViewById(R.id.etDescription);
    this.tvMediaTitle = rootView.findViewById(R.id.tvMediaTitle);
    this.choosePdf = rootView.findViewById(R.id.choosePdf);
    this.listMedia = rootView.findViewById(R.id.listMedia);
    this.tvOrderTitle = rootView.findViewById(R.id.tvOrderTitle);
    this.layoutOrder = rootView.findViewById(R.id.layoutOrder);
    this.etOrderNumber = rootView.findViewById(R.id.etOrderNumber);
    this.etConcernedNumbers = rootView.findViewById(R.id.etConcernedNumbers);
    this.inputForwardingAgent = rootView.findViewById(R.id.inputForwardingAgent);
    this.btnSubmit = rootView.findViewById(R.id.btnSubmit);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOrderCreateFaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOrderCreateFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the root is added explicitly below.
    View root = inflater.inflate(R.layout.fragment_work_order_create_fault, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // The constructor resolves all twenty fields from this root before returning.
    return new FragmentWorkOrderCreateFaultBinding(root);
  }
}
