/*
 * Wraps the single-battery layout's seven required child views in final fields after inflating
 * that layout directly into a given parent. inflate adds the layout's views to the container and
 * then hands the container to bind. bind looks each view up by resource id and builds the binding
 * only when all seven are present. The container itself becomes the binding's root, so getRoot
 * returns the parent that was passed in.
 */
package com.galrador.efbattery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.efbattery.R;

/**
 * View binding of the single-battery layout, which is inflated straight into its parent.
 */
public final class MainBatteryLayoutBinding implements ViewBinding {
    /**
     * Holds the view that bind searched; after inflate this is the caller's container, not a view
     * created by this layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView chargeIcon;
    @NonNull
    public final ImageView tempIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView currentText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView tempText;

    /**
     * Stores the given views without checking them; bind is the path that verifies each one exists
     * before calling this.
     */
    public MainBatteryLayoutBinding(@NonNull View rootView,
                                    @NonNull ImageView chargeIcon,
                                    @NonNull ImageView tempIcon,
                                    @NonNull ProgressBar progressBar,
                                    @NonNull TextView currentText,
                                    @NonNull TextView levelText,
                                    @NonNull TextView nameText,
                                    @NonNull TextView tempText) {
        this.rootView = rootView;
        this.chargeIcon = chargeIcon;
        this.tempIcon = tempIcon;
        this.progressBar = progressBar;
        this.currentText = currentText;
        this.levelText = levelText;
        this.nameText = nameText;
        this.tempText = tempText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup container) {
        // The container is required because the layout is inflated straight into it; a null parent
        // fails here with a message naming the parameter.
        if (container == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this two-argument inflate attaches the new views to the
        // container; its return value is dropped and the container is searched instead.
        inflater.inflate(R.layout.main_battery_layout, container);
        return bind(container);
    }

    /**
     * Views are checked in a fixed order: charge icon, temperature icon, progress bar, then the
     * four texts. The first missing one stops the search and is reported by its full resource name
     * in a NullPointerException.
     */
    @NonNull
    public static MainBatteryLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block at the first missing view, with id holding its resource id.
        missingId:
        {
            id = R.id.ivCharge;
            ImageView chargeIcon = ViewBindings.findChildViewById(rootView, id);
            if (chargeIcon == null) break missingId;
            id = R.id.ivTemp;
            ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
            if (tempIcon == null) break missingId;
            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.tvCurrent;
            TextView currentText = ViewBindings.findChildViewById(rootView, id);
            if (currentText == null) break missingId;
            id = R.id.tvLe;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) break missingId;
            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) break missingId;
            id = R.id.tvTemp;
            TextView tempText = ViewBindings.findChildViewById(rootView, id);
            if (tempText == null) break missingId;

            return new MainBatteryLayoutBinding(rootView, chargeIcon, tempIcon, progressBar,
                    currentText, levelText, nameText, tempText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
