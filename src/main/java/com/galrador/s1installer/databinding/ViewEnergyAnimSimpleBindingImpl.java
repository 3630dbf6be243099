/*
 * Data-binding implementation for a layout of 29 views that declares no variables and observes no
 * fields. The constructor collects the tagged views into an array and hands them to the superclass
 * in parameter order. It then tags the root and marks the binding dirty. The only binding state is
 * the dirty-flag word, read and written under the instance lock. A rebind sets it to 1 and
 * executeBindings clears it back to 0, but no view values are written along the way.
 */
package com.galrador.s1installer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.s1installer.R;

public class ViewEnergyAnimSimpleBindingImpl extends ViewEnergyAnimSimpleBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceLiveStatus, 1);
        sViewsWithIds.put(R.id.lavSolar, 2);
        sViewsWithIds.put(R.id.lavBatteryIn, 3);
        sViewsWithIds.put(R.id.lavBatteryOut, 4);
        sViewsWithIds.put(R.id.lavGridIn, 5);
        sViewsWithIds.put(R.id.lavGridOut, 6);
        sViewsWithIds.put(R.id.lavLoad, 7);
        sViewsWithIds.put(R.id.ivSolar, 8);
        sViewsWithIds.put(R.id.tvSolarPwr, 9);
        sViewsWithIds.put(R.id.tvSolarState, 10);
        sViewsWithIds.put(R.id.ivHome, 11);
        sViewsWithIds.put(R.id.tvHomePwr, 12);
        sViewsWithIds.put(R.id.tvHomeState, 13);
        sViewsWithIds.put(R.id.tvModuleHelpLine, 14);
        sViewsWithIds.put(R.id.llSingleModule, 15);
        sViewsWithIds.put(R.id.tvModuleName, 16);
        sViewsWithIds.put(R.id.tvModulePwr, 17);
        sViewsWithIds.put(R.id.ivOffline, 18);
        sViewsWithIds.put(R.id.ivGrid, 19);
        sViewsWithIds.put(R.id.tvGridPwr, 20);
        sViewsWithIds.put(R.id.tvGridState, 21);
        sViewsWithIds.put(R.id.ivGridOffline, 22);
        sViewsWithIds.put(R.id.ivBattery, 23);
        sViewsWithIds.put(R.id.llBatData, 24);
        sViewsWithIds.put(R.id.tvBatPwr, 25);
        sViewsWithIds.put(R.id.tvBatSoc, 26);
        sViewsWithIds.put(R.id.tvBatState, 27);
        sViewsWithIds.put(R.id.tvBatPreconditioning, 28);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public ViewEnergyAnimSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an Object array of the given size. Each
        // view whose id appears in sViewsWithIds goes into its mapped slot. sIncludes is null, so
        // no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public ViewEnergyAnimSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning no observable fields are tracked. The casts take
        // slots in the superclass parameter order, not in slot order. For example, slot 23 comes
        // first and slot 10 last. Changing either mapping requires keeping both in step.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root FrameLayout. Its layout tag is cleared once the mapping has used it.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // setRootTag(root) stores this binding on the root view, so the library can look the
        // binding up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first executeBindings pass is
        // queued right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a single flag bit, the value 1, is used because the layout has no variables
                // that need their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock used by invalidateAll and executeBindings.
            // Any nonzero value means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables. The method stores nothing for any variableId and
        // always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags ends the pending rebind. This layout has no expressions, so no view
        // is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
