/*
 * Binds the directly-connected inverter layout, a FrameLayout root with an image and an inverter
 * text view. The no-parent inflate delegates to the full overload with a null parent and no
 * attach. Both overloads then call bind, which checks both children and builds the binding. A
 * returned binding therefore always holds both children.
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
 * The three final fields are set only through the constructor, and in this class only bind calls
 * it, after checking that both children exist.
 */
public final class LayoutPvInvDirectlyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivDesc;
    @NonNull
    public final TextView tvInverter;

    public LayoutPvInvDirectlyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDesc,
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
    public static LayoutPvInvDirectlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPvInvDirectlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout params on the root.
        // When attachToParent is true, parent must be non-null because it receives addView.
        View root = inflater.inflate(R.layout.layout_pv_inv_directly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPvInvDirectlyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The lookups run ivDesc then tvInverter, with id updated first each time. If ivDesc is
        // absent, the break happens at once and the message names R.id.ivDesc, even if tvInverter
        // is also absent.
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

            // Both children are known to be non-null here. The cast requires the root to be a
            // FrameLayout and throws ClassCastException for any other root type.
            return new LayoutPvInvDirectlyBinding((FrameLayout) rootView, ivDesc, tvInverter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
