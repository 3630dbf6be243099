/*
 * Binds one node item row, a LinearLayout holding a title text view and a value text view. Both
 * inflate overloads and a direct call to bind lead to one check that the two texts exist. Callers
 * then read the fields to show a node's title and value.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * The two text fields are final and non-null, because bind only constructs a binding after finding
 * both.
 */
public final class NodeItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvNodeTitle;
    @NonNull
    public final TextView tvNodeValue;

    public NodeItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNodeTitle,
            @NonNull TextView tvNodeValue) {
        this.rootView = rootView;
        this.tvNodeTitle = tvNodeTitle;
        this.tvNodeValue = tvNodeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated against parent for layout params but not attached. The addView below
        // attaches it only when asked, and it needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.node_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NodeItemLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // tvNodeTitle is checked before tvNodeValue, and id tracks the current one. If tvNodeTitle
        // is absent, the break reports R.id.tvNodeTitle even when tvNodeValue is also absent.
        missingId: {
            id = R.id.tvNodeTitle;
            TextView tvNodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeTitle == null) {
                break missingId;
            }

            id = R.id.tvNodeValue;
            TextView tvNodeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeValue == null) {
                break missingId;
            }

            // Both texts are found by this point. The cast requires the row's root to be a
            // LinearLayout or it throws ClassCastException.
            return new NodeItemLayoutBinding((LinearLayout) rootView, tvNodeTitle, tvNodeValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
