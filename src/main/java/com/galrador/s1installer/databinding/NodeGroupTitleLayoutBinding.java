/*
 * Binds the node group title layout, with a LinearLayout root, to a group flag image, a plain line
 * view and two text views. Both inflate overloads go through bind. bind looks up the four children
 * in a fixed order and throws with the first missing id. Callers then fill the title and content
 * text and the flag image through the returned fields.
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
 * A binding exists only after bind has found every child, so all four child fields are non-null.
 */
public final class NodeGroupTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivGroupFlag;
    /**
     * line is typed as View, so any view type with that id is accepted. Only generic View methods
     * are available through this field.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvNodeGroupContent;
    @NonNull
    public final TextView tvNodeGroupTitle;

    public NodeGroupTitleLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivGroupFlag, @NonNull View line,
            @NonNull TextView tvNodeGroupContent, @NonNull TextView tvNodeGroupTitle) {
        this.rootView = rootView;
        this.ivGroupFlag = ivGroupFlag;
        this.line = line;
        this.tvNodeGroupContent = tvNodeGroupContent;
        this.tvNodeGroupTitle = tvNodeGroupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but no attach keeps the parent's layout params. Attaching happens
        // below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.node_group_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NodeGroupTitleLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Each step records its id and then looks it up. A break carries out the first absent one:
        // for example, with ivGroupFlag and line present but tvNodeGroupContent absent, the
        // message names R.id.tvNodeGroupContent, and tvNodeGroupTitle is not checked.
        missingId: {
            id = R.id.ivGroupFlag;
            ImageView ivGroupFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupFlag == null) {
                break missingId;
            }

            // The lookup assigns to a plain View, so this step only checks that the id exists
            // under the root, not its type.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvNodeGroupContent;
            TextView tvNodeGroupContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeGroupContent == null) {
                break missingId;
            }

            id = R.id.tvNodeGroupTitle;
            TextView tvNodeGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNodeGroupTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast requires a LinearLayout root
            // and throws ClassCastException for any other type.
            return new NodeGroupTitleLayoutBinding((LinearLayout) rootView, ivGroupFlag, line,
                    tvNodeGroupContent, tvNodeGroupTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
