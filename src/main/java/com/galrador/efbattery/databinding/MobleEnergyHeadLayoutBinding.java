/*
 * Declares the typed view fields and the bindable energy view model for the energy head layout,
 * leaving variable handling to a concrete subclass. The static inflate and bind entry points all
 * end in ViewDataBinding, which inflates or maps the layout's tree and creates the binding
 * registered for that layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component. The constructor only receives views its subclass has
 * already found and passes the root and local field count on to ViewDataBinding, so no view lookup
 * happens here.
 */
package com.galrador.efbattery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrador.efbattery.R;
import com.galrador.widget.efbattery.EnergyViewModel;
import com.galrador.widget.eferrorcode.ui.EFErrorCodeCell;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding of the energy head layout.
 */
public abstract class MobleEnergyHeadLayoutBinding extends ViewDataBinding {
    /**
     * Each view field is filled once in the constructor from the argument in the same position.
     * Some names differ from the layout ids they hold; for example clLeft comes from R.id.clL and
     * lvIN from R.id.lvIn, so search by id in the binding subclass when changing the layout.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clLeft;
    @NonNull
    public final ConstraintLayout clR;
    @NonNull
    public final EFErrorCodeCell efCell;
    @NonNull
    public final Guideline gline;
    @NonNull
    public final ImageView ivBackup;
    @NonNull
    public final ImageView ivCharge;
    @NonNull
    public final ImageView ivIconL;
    @NonNull
    public final ImageView ivIconR;
    @NonNull
    public final ImageView ivJump;
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final ImageView ivTemp;
    @NonNull
    public final ImageView ivTempHighL;
    @NonNull
    public final ImageView ivTempHighR;
    @NonNull
    public final ImageView ivTempLowL;
    @NonNull
    public final ImageView ivTempLowR;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final ConstraintLayout llTop;
    @NonNull
    public final LottieAnimationView lvBackUpLeft;
    @NonNull
    public final LottieAnimationView lvBackUpRight;
    @NonNull
    public final LottieAnimationView lvBattery;
    @NonNull
    public final LottieAnimationView lvCharge;
    @NonNull
    public final LottieAnimationView lvHighLimit;
    @NonNull
    public final LottieAnimationView lvIN;
    @NonNull
    public final LottieAnimationView lvL;
    @NonNull
    public final LottieAnimationView lvLowLimit;
    @NonNull
    public final LottieAnimationView lvLowSoc;
    @NonNull
    public final LottieAnimationView lvOut;
    @NonNull
    public final LottieAnimationView lvR;
    @NonNull
    public final LottieAnimationView lvSoc;
    @NonNull
    public final TabLayout tlIcon;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvP1;
    @NonNull
    public final TextView tvP2;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTemp;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vTime;

    /**
     * Returns whatever setViewModel last stored, which is null until a model has been set.
     */
    @Nullable
    public EnergyViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The concrete binding decides whether setting a model also triggers a rebind; this
     * declaration only fixes the type.
     */
    public abstract void setViewModel(@Nullable EnergyViewModel viewModel);

    @Bindable
    public EnergyViewModel viewModel;

    /**
     * Arguments are taken by position, so their order must stay in step with the casts the
     * subclass passes. _localFieldCount is the number of observable fields ViewDataBinding will
     * track for this binding.
     */
    public MobleEnergyHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ConstraintLayout clContent, ConstraintLayout clLeft, ConstraintLayout clR,
                                           EFErrorCodeCell efCell, Guideline gline, ImageView ivBackup,
                                           ImageView ivCharge, ImageView ivIconL, ImageView ivIconR,
                                           ImageView ivJump, ImageView ivState, ImageView ivTemp,
                                           ImageView ivTempHighL, ImageView ivTempHighR, ImageView ivTempLowL,
                                           ImageView ivTempLowR, LinearLayout llTime, ConstraintLayout llTop,
                                           LottieAnimationView lvBackUpLeft, LottieAnimationView lvBackUpRight,
                                           LottieAnimationView lvBattery, LottieAnimationView lvCharge,
                                           LottieAnimationView lvHighLimit, LottieAnimationView lvIN,
                                           LottieAnimationView lvL, LottieAnimationView lvLowLimit,
                                           LottieAnimationView lvLowSoc, LottieAnimationView lvOut,
                                           LottieAnimationView lvR, LottieAnimationView lvSoc,
                                           TabLayout tlIcon, TextView tvLeft, TextView tvP1, TextView tvP2,
                                           TextView tvRight, TextView tvState, TextView tvTemp, TextView tvTime,
                                           View vTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clLeft = clLeft;
        this.clR = clR;
        this.efCell = efCell;
        this.gline = gline;
        this.ivBackup = ivBackup;
        this.ivCharge = ivCharge;
        this.ivIconL = ivIconL;
        this.ivIconR = ivIconR;
        this.ivJump = ivJump;
        this.ivState = ivState;
        this.ivTemp = ivTemp;
        this.ivTempHighL = ivTempHighL;
        this.ivTempHighR = ivTempHighR;
        this.ivTempLowL = ivTempLowL;
        this.ivTempLowR = ivTempLowR;
        this.llTime = llTime;
        this.llTop = llTop;
        this.lvBackUpLeft = lvBackUpLeft;
        this.lvBackUpRight = lvBackUpRight;
        this.lvBattery = lvBattery;
        this.lvCharge = lvCharge;
        this.lvHighLimit = lvHighLimit;
        this.lvIN = lvIN;
        this.lvL = lvL;
        this.lvLowLimit = lvLowLimit;
        this.lvLowSoc = lvLowSoc;
        this.lvOut = lvOut;
        this.lvR = lvR;
        this.lvSoc = lvSoc;
        this.tlIcon = tlIcon;
        this.tvLeft = tvLeft;
        this.tvP1 = tvP1;
        this.tvP2 = tvP2;
        this.tvRight = tvRight;
        this.tvState = tvState;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
        this.vTime = vTime;
    }

    @NonNull
    public static MobleEnergyHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the component overload below with DataBindingUtil's default component; the
        // view is inflated without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobleEnergyHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, layout parameters on the layout's root are not resolved against any
        // container. Because attachToRoot is false, nothing is added anywhere.
        return ViewDataBinding.<MobleEnergyHeadLayoutBinding>inflateInternal(inflater, R.layout.moble_energy_head_layout, null, false, component);
    }

    @NonNull
    public static MobleEnergyHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component; when attachToRoot is true the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MobleEnergyHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated root even when attachToRoot is false.
        return ViewDataBinding.<MobleEnergyHeadLayoutBinding>inflateInternal(inflater, R.layout.moble_energy_head_layout, root, attachToRoot, component);
    }

    public static MobleEnergyHeadLayoutBinding bind(@NonNull View view) {
        // Binds an already-inflated view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobleEnergyHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind creates the binding registered for this layout id over the given
        // view, and the result is cast to this type.
        return (MobleEnergyHeadLayoutBinding)bind(component, view, R.layout.moble_energy_head_layout);
    }
}
