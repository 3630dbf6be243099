/*
 * Concrete binding for the eco card layout. It maps 29 view ids to array slots, lets mapBindings
 * fill the array from the view tree, and casts the slots into the parent's thirty fields, taking
 * the root from slot 0. No variables or observable fields exist, so onFieldChange does no work and
 * executeBindings only clears the dirty flags. The constructor ends with invalidateAll, which sets
 * the flags and schedules a rebind. Until that rebind runs, hasPendingBindings reports true.
 */
package com.galrador.widgetmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

public class WidgetEcoCardViewBindingImpl extends WidgetEcoCardViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapping creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a slot in the array that mapBindings fills. Slot 0 is reserved for the
        // root, so the 29 ids take slots 1 through 29. For example, R.id.energyDoubleTop is slot
        // 25, and the constructor passes bindings[25] as energyDoubleTop.
        sViewsWithIds.put(R.id.cardIcon, 1);
        sViewsWithIds.put(R.id.cardTitle, 2);
        sViewsWithIds.put(R.id.clItemTime, 3);
        sViewsWithIds.put(R.id.itemTimeValueFirst, 4);
        sViewsWithIds.put(R.id.itemTimeUnitFirst, 5);
        sViewsWithIds.put(R.id.itemTimeValueSec, 6);
        sViewsWithIds.put(R.id.itemTimeUnitSec, 7);
        sViewsWithIds.put(R.id.itemTimeTips, 8);
        sViewsWithIds.put(R.id.clItemValue, 9);
        sViewsWithIds.put(R.id.itemValueValue, 10);
        sViewsWithIds.put(R.id.itemValueUnit, 11);
        sViewsWithIds.put(R.id.itemValueLineView, 12);
        sViewsWithIds.put(R.id.itemValueTips, 13);
        sViewsWithIds.put(R.id.clItemTimeInterval, 14);
        sViewsWithIds.put(R.id.clItemTimeIntervalOnline, 15);
        sViewsWithIds.put(R.id.vBottomPoint, 16);
        sViewsWithIds.put(R.id.vTopPoint, 17);
        sViewsWithIds.put(R.id.vLine, 18);
        sViewsWithIds.put(R.id.itemTimeIntervalStartTime, 19);
        sViewsWithIds.put(R.id.itemTimeIntervalEndTime, 20);
        sViewsWithIds.put(R.id.itemTimeIntervalAddDay, 21);
        sViewsWithIds.put(R.id.tvItemTimeIntervalOffLine, 22);
        sViewsWithIds.put(R.id.itemTimeIntervalTips, 23);
        sViewsWithIds.put(R.id.clItemDoubleValue, 24);
        sViewsWithIds.put(R.id.energyDoubleTop, 25);
        sViewsWithIds.put(R.id.energyDoubleBottom, 26);
        sViewsWithIds.put(R.id.clItemEnv, 27);
        sViewsWithIds.put(R.id.ivEnv, 28);
        sViewsWithIds.put(R.id.envValue, 29);
    }

    public WidgetEcoCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 30 is the root plus 29 mapped ids. It must be one larger than the highest
        // slot (29, envValue) or that slot would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public WidgetEcoCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. For example, the third
        // argument, clItemDoubleValue, is read from slot 24 and the fourth, clItemEnv, from slot
        // 27. Each cast must match its id's slot in sViewsWithIds. Most arguments are TextViews,
        // so a wrong slot number still casts and compiles but fills the wrong field. The 0 means
        // no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.galrador.view.EnergyProgressView) bindings[26]
            , (com.galrador.view.EnergyProgressView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.galrador.view.DayEnergyLineView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            );
        // rootLayout came from slot 0, so this clears the root view's own tag before setRootTag
        // attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write happens under the instance lock, and requestRebind is called only
                // after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here. Clearing the flags is the whole effect, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
