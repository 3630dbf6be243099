/*
 * Concrete binding for the date-select popup layout. It gives every view id a slot in an array and
 * casts each slot into the matching field of the parent class. It keeps a dirty-flag word that
 * records whether a rebind is pending. The layout has no variables and no observable fields, so
 * onFieldChange does no work and executeBindings only clears the flags. The constructor ends with
 * invalidateAll, which marks the binding dirty and schedules a rebind.
 */
package com.galrador.widgetmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

public class WidgetDashboardDateSelectPopupBindingImpl extends WidgetDashboardDateSelectPopupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are created while mapping.
        sIncludes = null;
        // Each view id gets a slot in the array that mapBindings fills. Slot 0 holds the root, so
        // ids start at 1. For example, R.id.cvDate maps to 8, and the constructor reads
        // bindings[8] as cvDate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.flDateLayout, 2);
        sViewsWithIds.put(R.id.llDateCurrent, 3);
        sViewsWithIds.put(R.id.tvDateCurrent, 4);
        sViewsWithIds.put(R.id.ivDateCurrent, 5);
        sViewsWithIds.put(R.id.ivDatePrevious, 6);
        sViewsWithIds.put(R.id.ivDateNext, 7);
        sViewsWithIds.put(R.id.cvDate, 8);
        sViewsWithIds.put(R.id.flDateYearMonth, 9);
        sViewsWithIds.put(R.id.wvDateMonth, 10);
        sViewsWithIds.put(R.id.wvDateYear, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public WidgetDashboardDateSelectPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 covers the root in slot 0 plus the eleven ids above. The highest slot,
        // 11 (wvDateYear), would not fit in a smaller array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public WidgetDashboardDateSelectPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Arguments follow the
        // parent constructor's order, not slot order, so each cast must name the slot that
        // sViewsWithIds gave that view's id.
        super(bindingComponent, root, 0
            , (com.galrador.automation.CalendarView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.galrador.toolbar.EcoToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.contrarywind.view.WheelView) bindings[10]
            , (com.contrarywind.view.WheelView) bindings[11]
            );
        // The root LinearLayout has no entry in sViewsWithIds; it arrives through slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this, mDirtyFlags is 0x1, so hasPendingBindings reports true until the scheduled
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write happens under the instance lock, and requestRebind is called only after
        // the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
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
        // Always false, because there are zero local fields and so nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here. Resetting to 0 is the only effect, and it turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
