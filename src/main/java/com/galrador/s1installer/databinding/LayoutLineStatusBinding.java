/*
 * Binds the line-status layout to typed fields. The layout is either inflated here or passed in as
 * an existing tree. Both inflate overloads end in bind, the one place that finds the image and
 * title children and checks that they exist. Callers then read the final fields instead of calling
 * findViewById again.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * Only bind calls the constructor in this class, and it passes only non-null children, so the
 * fields can be used without null checks.
 */
public final class LayoutLineStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivDesc;
    @NonNull
    public final TextView tvTitle;

    public LayoutLineStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivDesc = ivDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLineStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLineStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent's layout params without
        // attaching the view. The line below adds the view when asked, so a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_line_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLineStatusBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Each id is set before its lookup, so a break leaves id holding the first absent child.
        // For example, if ivDesc is found and tvTitle is not, id is R.id.tvTitle and the exception
        // message names that resource.
        missingId: {
            id = R.id.ivDesc;
            ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LayoutLineStatusBinding((LinearLayout) rootView, ivDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
