/*
 * View binding for a merge layout. inflate adds the layout's children straight into the given
 * parent, then binds that parent, so the parent becomes rootView. bind looks up the three required
 * children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.usermoudle.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** View binding of the {@code <merge>} layout item_work_order_edit (the work-order EditTextPlus). */
public final class ItemWorkOrderEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMark;

  private ItemWorkOrderEditBinding(@NonNull View rootView, @NonNull EditText edtContent,
      @NonNull TextView tvTitle, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.tvTitle = tvTitle;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is required. This check enforces that
    // even when callers ignore the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the merged children to parent at
    // once, before they are looked up.
    inflater.inflate(R.layout.item_work_order_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemWorkOrderEditBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path with id still holding the
    // id that failed. For example, if tvTitle is absent, id is R.id.tvTitle and the edtContent
    // already found is discarded.
    missingId: {
      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }
      return new ItemWorkOrderEditBinding(rootView, edtContent, tvTitle, tvMark);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
