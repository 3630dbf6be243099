/*
 * Binds the plus-style seekbar layout into a parent the caller supplies, giving fields for the
 * seekbar and two linear layouts. Unlike a plain inflate, inflate adds the layout's views straight
 * into parent. bind then treats parent itself as the root. The binding's root is therefore the
 * caller's view, not a new one.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.s1installer.R;

/**
 * rootView is typed as plain View because it is whatever view bind received. When created through
 * inflate, that is the caller's parent.
 */
public final class LayoutSeekbarPlusBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout llMark;
    @NonNull
    public final LinearLayout llText;
    @NonNull
    public final AppCompatSeekBar seekbar;

    public LayoutSeekbarPlusBinding(@NonNull View rootView, @NonNull LinearLayout llMark,
            @NonNull LinearLayout llText, @NonNull AppCompatSeekBar seekbar) {
        this.rootView = rootView;
        this.llMark = llMark;
        this.llText = llText;
        this.seekbar = seekbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSeekbarPlusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check gives a clear NullPointerException at runtime, because the @NonNull
        // annotation alone does not stop a null argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. That is why bind below
        // is given parent rather than the returned view.
        inflater.inflate(R.layout.layout_seekbar_plus, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutSeekbarPlusBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The lookups run llMark, llText, seekbar, and id is set before each one. If llText is
        // absent, the message names R.id.llText and the seekbar is never looked up.
        missingId: {
            id = R.id.llMark;
            LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
            if (llMark == null) {
                break missingId;
            }

            id = R.id.llText;
            LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.seekbar;
            AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            // No cast is needed because the field is a plain View. Any root type is accepted as
            // long as the three children are found under it.
            return new LayoutSeekbarPlusBinding(rootView, llMark, llText, seekbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
