/*
 * Binds the not-directly-connected inverter layout to an image field and an inverter text field
 * under a FrameLayout root. Inflation runs through the full inflate overload and ends in bind.
 * bind is the only place that looks up the children and the only place that can reject a tree
 * missing one. The binding has the same shape as the directly-connected variant but is tied to its
 * own layout resource.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * The field names match the directly-connected binding, but instances are built only from the
 * layout_pv_inv_directly_not resource or a tree passed to bind.
 */
public final class LayoutPvInvDirectlyNotBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivDesc;
    @NonNull
    public final TextView tvInverter;

    public LayoutPvInvDirectlyNotBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDesc,
            @NonNull TextView tvInverter) {
        this.rootView = rootView;
        this.ivDesc = ivDesc;
        this.tvInverter = tvInverter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPvInvDirectlyNotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPvInvDirectlyNotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout params without attaching it.
        // Attaching happens separately below, and it needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.layout_pv_inv_directly_not, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPvInvDirectlyNotBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // id always holds the child being looked up, so breaking out reports that child. For
        // example, if tvInverter is absent but ivDesc is found, the thrown message names
        // R.id.tvInverter.
        missingId: {
            id = R.id.ivDesc;
            ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivDesc == null) {
                break missingId;
            }

            id = R.id.tvInverter;
            TextView tvInverter = ViewBindings.findChildViewById(rootView, id);
            if (tvInverter == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root. A tree with another root type passed to bind
            // throws ClassCastException here rather than the missing-view exception.
            return new LayoutPvInvDirectlyNotBinding((FrameLayout) rootView, ivDesc, tvInverter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
