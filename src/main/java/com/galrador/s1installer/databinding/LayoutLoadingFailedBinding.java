/*
 * Binds the loading-failed layout, whose root is a ConstraintLayout, to fields for one retry image
 * and three text views. Both inflate overloads inflate the layout and hand the tree to bind. bind
 * looks up the four children in a fixed order and stops at the first one that is missing. A
 * binding exists only if every child was found, so none of its fields is ever null.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * The fields are final and set once by the constructor. Holding a binding keeps the whole view
 * tree reachable for as long as the binding is kept.
 */
public final class LayoutLoadingFailedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRetry;
    @NonNull
    public final TextView tvFailDesc;
    @NonNull
    public final TextView tvFailTitle;
    @NonNull
    public final TextView tvRetry;

    public LayoutLoadingFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRetry,
            @NonNull TextView tvFailDesc, @NonNull TextView tvFailTitle, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.ivRetry = ivRetry;
        this.tvFailDesc = tvFailDesc;
        this.tvFailTitle = tvFailTitle;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so it gets the parent's layout params. It is
        // then added by hand, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_loading_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingFailedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The checks run in the order ivRetry, tvFailDesc, tvFailTitle, tvRetry, and id always
        // holds the one being checked. If only tvRetry is absent, the first three lookups succeed
        // and the message names R.id.tvRetry. Reordering these steps changes which id is reported
        // when several are missing.
        missingId: {
            id = R.id.ivRetry;
            ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivRetry == null) {
                break missingId;
            }

            id = R.id.tvFailDesc;
            TextView tvFailDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFailDesc == null) {
                break missingId;
            }

            id = R.id.tvFailTitle;
            TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFailTitle == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // This is reached only after all four lookups returned non-null views. The cast
            // requires the root to be a ConstraintLayout.
            return new LayoutLoadingFailedBinding((ConstraintLayout) rootView, ivRetry, tvFailDesc,
                    tvFailTitle, tvRetry);
        }
        // getResourceName turns the numeric id into its full resource name. That makes the
        // exception readable, and it throws if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
