/*
 * Implements the energy head binding by collecting its views in one pass and keeping a dirty-flag
 * word that tracks whether a rebind is pending. A static table maps each layout view id to a slot
 * in a 40-entry array. The constructor has ViewDataBinding fill that array from the root, passes
 * the slots to the parent constructor by position, tags the root, and marks itself invalid.
 * executeBindings only clears the flags, so the cycle invalidateAll, requestRebind,
 * executeBindings moves hasPendingBindings from true back to false without writing to any view.
 */
package com.galrador.efbattery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrador.efbattery.R;

import binding.BindingVariables;

public class MobleEnergyHeadLayoutBindingImpl extends MobleEnergyHeadLayoutBinding  {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // Maps each view id to its slot in the bindings array.
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because the constructor reads slot 0 as the root layout; the highest
        // slot, 39, is why the array has 40 entries.
        sViewsWithIds.put(R.id.efCell, 1);
        sViewsWithIds.put(R.id.llTop, 2);
        sViewsWithIds.put(R.id.lvBattery, 3);
        // lvIn fills the field named lvIN.
        sViewsWithIds.put(R.id.lvIn, 4);
        sViewsWithIds.put(R.id.lvCharge, 5);
        sViewsWithIds.put(R.id.lvOut, 6);
        sViewsWithIds.put(R.id.lvSoc, 7);
        sViewsWithIds.put(R.id.lvLowSoc, 8);
        sViewsWithIds.put(R.id.lvLowLimit, 9);
        sViewsWithIds.put(R.id.lvHighLimit, 10);
        sViewsWithIds.put(R.id.clContent, 11);
        sViewsWithIds.put(R.id.llTime, 12);
        sViewsWithIds.put(R.id.ivState, 13);
        sViewsWithIds.put(R.id.tvTime, 14);
        sViewsWithIds.put(R.id.ivJump, 15);
        sViewsWithIds.put(R.id.vTime, 16);
        sViewsWithIds.put(R.id.tvState, 17);
        sViewsWithIds.put(R.id.tvP1, 18);
        sViewsWithIds.put(R.id.tvP2, 19);
        sViewsWithIds.put(R.id.ivCharge, 20);
        sViewsWithIds.put(R.id.tvTemp, 21);
        sViewsWithIds.put(R.id.ivTemp, 22);
        sViewsWithIds.put(R.id.gline, 23);
        sViewsWithIds.put(R.id.ivTempHighL, 24);
        sViewsWithIds.put(R.id.ivTempHighR, 25);
        sViewsWithIds.put(R.id.ivTempLowL, 26);
        sViewsWithIds.put(R.id.ivTempLowR, 27);
        // From here several ids differ from field names: clL fills clLeft, tvL fills tvLeft,
        // ivBackUp fills ivBackup, lvBackupL and lvBackupR fill lvBackUpLeft and lvBackUpRight,
        // and tvR fills tvRight.
        sViewsWithIds.put(R.id.clL, 28);
        sViewsWithIds.put(R.id.ivIconL, 29);
        sViewsWithIds.put(R.id.lvL, 30);
        sViewsWithIds.put(R.id.tvL, 31);
        sViewsWithIds.put(R.id.ivBackUp, 32);
        sViewsWithIds.put(R.id.lvBackupL, 33);
        sViewsWithIds.put(R.id.lvBackupR, 34);
        sViewsWithIds.put(R.id.clR, 35);
        sViewsWithIds.put(R.id.ivIconR, 36);
        sViewsWithIds.put(R.id.lvR, 37);
        sViewsWithIds.put(R.id.tvR, 38);
        sViewsWithIds.put(R.id.tlIcon, 39);
    }
    /**
     * The root constraint layout from slot 0; it has no entry in the id table and no field in the
     * parent class.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MobleEnergyHeadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and puts each view whose id is in sViewsWithIds
        // into its slot of a 40-element array. For example, the view with R.id.efCell lands at
        // index 1 and becomes efCell.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public MobleEnergyHeadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered. Each cast picks the slot matching the
        // parent constructor's parameter position, e.g. slot 11 becomes clContent and slot 1
        // becomes efCell.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.galrador.widget.eferrorcode.ui.EFErrorCodeCell) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (com.airbnb.lottie.LottieAnimationView) bindings[34]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[37]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried; setRootTag then stores this binding on the root so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, replacing them with the single
        // invalidate bit and scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; this read uses the same lock that invalidateAll
            // and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BindingVariables.viewModel is accepted, and a null value is allowed. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.galrador.widget.efbattery.EnergyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrador.widget.efbattery.EnergyViewModel ViewModel) {
        // Stores the model only: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read the model.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there are no observed objects, so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 is the whole rebind; no view values are written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a new binding counts as pending even before invalidateAll
     * runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
