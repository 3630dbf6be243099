/*
 * Binds the preview form of the directly-connected inverter layout, holding a FrameLayout root, an
 * image and an inverter text view. Callers either inflate the preview resource or pass a tree to
 * bind. Both routes converge on bind, which looks up the two children in order and throws on the
 * first one absent. The returned binding holds exactly those views.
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
 * Each field is final and non-null from construction, so code holding a binding can set text or
 * images without checking.
 */
public final class LayoutPvInvDirectlyPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivDesc;
    @NonNull
    public final TextView tvInverter;

    public LayoutPvInvDirectlyPreviewBinding(@NonNull FrameLayout rootView,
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
    public static LayoutPvInvDirectlyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPvInvDirectlyPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, so it gets the parent's layout
        // params. If attachToParent is true, the null-parent overload cannot be used, because
        // addView is then called on parent.
        View root = inflater.inflate(R.layout.layout_pv_inv_directly_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPvInvDirectlyPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Setting id before each lookup lets the shared throw path report the right child. If both
        // children are absent, only R.id.ivDesc is named, because the first break ends the block.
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

            // This is reached only when both lookups returned views. The cast assumes the preview
            // layout's root is a FrameLayout.
            return new LayoutPvInvDirectlyPreviewBinding((FrameLayout) rootView, ivDesc,
                    tvInverter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
