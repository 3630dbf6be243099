/*
 * Binds the preview form of the not-directly-connected inverter layout to a FrameLayout root, an
 * image field and an inverter text field. Both inflate overloads inflate this resource and hand
 * the result to bind. bind finds each child, stops at the first missing one and throws with its
 * resource name. A binding can only be constructed with every child present.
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
 * The fields are public, final and set once in the constructor. Replacing a view means building a
 * new binding, for example by calling bind on a new tree.
 */
public final class LayoutPvInvDirectlyPreviewNotBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivDesc;
    @NonNull
    public final TextView tvInverter;

    public LayoutPvInvDirectlyPreviewNotBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivDesc, @NonNull TextView tvInverter) {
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
    public static LayoutPvInvDirectlyPreviewNotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPvInvDirectlyPreviewNotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only for layout params. Attaching is left to the following
        // addView, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pv_inv_directly_preview_not, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPvInvDirectlyPreviewNotBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The order is ivDesc then tvInverter, and each lookup first records its id. When
        // tvInverter is absent, the break leaves id as R.id.tvInverter, and the code after the
        // block turns it into that resource name.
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

            // Both children are non-null at this point. The root must be a FrameLayout or the cast
            // throws ClassCastException.
            return new LayoutPvInvDirectlyPreviewNotBinding((FrameLayout) rootView, ivDesc,
                    tvInverter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
