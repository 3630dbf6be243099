/*
 * Binds the unset-loading layout to fields for a refresh button, a retry image and a description
 * text. Both inflate paths inflate the layout and pass the result to bind. bind finds the three
 * children in order and throws on the first one absent, so a returned binding always holds all
 * three. Click handling or text for these views is left to whoever holds the binding.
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

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;

/**
 * btnRefresh is typed as EcoButton, so the layout's view with that id must be an EcoButton for the
 * assignment in bind to hold.
 */
public final class LayoutLoadingPvUnsetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EcoButton btnRefresh;
    @NonNull
    public final ImageView ivRetry;
    @NonNull
    public final TextView tvFailDesc;

    public LayoutLoadingPvUnsetBinding(@NonNull LinearLayout rootView,
            @NonNull EcoButton btnRefresh, @NonNull ImageView ivRetry,
            @NonNull TextView tvFailDesc) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.ivRetry = ivRetry;
        this.tvFailDesc = tvFailDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingPvUnsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingPvUnsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with parent for layout params but not attached. The add step below
        // then requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_loading_pv_unset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingPvUnsetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // id is updated before each lookup so the code after the block knows which child was
        // missing. For example, with btnRefresh present and ivRetry absent, the break leaves id as
        // R.id.ivRetry. tvFailDesc is then never looked up.
        missingId: {
            id = R.id.btnRefresh;
            EcoButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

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

            // This line is reached only when all three lookups succeeded. The cast requires the
            // root to be a LinearLayout or it throws ClassCastException.
            return new LayoutLoadingPvUnsetBinding((LinearLayout) rootView, btnRefresh, ivRetry,
                    tvFailDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
