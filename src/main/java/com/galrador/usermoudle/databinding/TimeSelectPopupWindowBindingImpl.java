/*
 * Binds the time-selection popup. The constructor fills a 13-entry array from the inflated root,
 * with slot 0 holding the root LinearLayout and slots 1 to 12 the views listed in sViewsWithIds,
 * then passes them to the parent constructor in the parent's parameter order. With no variables or
 * observable fields, rebinding only clears a dirty flag, which is set at construction and by
 * invalidateAll.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimeSelectPopupWindowBindingImpl extends TimeSelectPopupWindowBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Adding a view ID needs a new slot here, a larger array size in the constructor and a
        // matching cast in the parent call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrador.usermoudle.R.id.ivTimeClose, 1);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.tvTimeSave, 2);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.flDateLayout, 3);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.llDateCurrent, 4);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.tvDateCurrent, 5);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.ivDateCurrent, 6);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.ivDatePrevious, 7);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.ivDateNext, 8);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.cvDate, 9);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.flDateYearMonth, 10);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.wvDateMonth, 11);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.wvDateYear, 12);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TimeSelectPopupWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root at 0 plus twelve mapped views; a slot whose ID is not found in
        // the tree stays null in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public TimeSelectPopupWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.cvDate maps to 9, so bindings[9] is cast to CalendarView and becomes
        // cvDate. The two WheelView slots, 11 for wvDateMonth and 12 for wvDateYear, must stay in
        // this order or the month and year pickers trade fields.
        super(bindingComponent, root, 0
            , (com.galrador.automation.CalendarView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.contrarywind.view.WheelView) bindings[11]
            , (com.contrarywind.view.WheelView) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag before setRootTag attaches this binding to the root, so the binding
        // can be retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the initial all-ones value and the 1
            // set by invalidateAll.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
