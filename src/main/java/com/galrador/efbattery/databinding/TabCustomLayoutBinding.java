/*
 * Inflates the tab item layout, optionally adds it to a parent, and passes the new root to bind.
 * bind finds the two texts by id and fails with a NullPointerException naming the first id it
 * cannot find.
 */
package com.galrador.efbattery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efbattery.R;

/**
 * Tab item view: a name text and a number text in the root constraint layout.
 */
public final class TabCustomLayoutBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so that view must be a ConstraintLayout or bind fails with
     * a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numText;

    public TabCustomLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull TextView nameText,
                                  @NonNull TextView numText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.numText = numText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 boolean attachToParent) {
        // Inflating with attachToRoot false lets the container supply layout parameters without
        // adding the view; the view is added explicitly below. A true attachToParent with a null
        // container fails at addView.
        View rootView = inflater.inflate(R.layout.tab_custom_layout, container, false);
        if (attachToParent) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static TabCustomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block at the first missing view, with id holding its resource id.
        missingId:
        {
            // tvName is checked before tvNum, so when both are absent the error names tvName.
            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.tvNum;
            TextView numText = ViewBindings.findChildViewById(rootView, id);
            if (numText == null) break missingId;

            return new TabCustomLayoutBinding((ConstraintLayout) rootView, nameText, numText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
