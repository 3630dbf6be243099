/*
 * Turns an inflated widget test tree into its binding. sViewsWithIds gives each view with an id a
 * slot, mapBindings fills a 19-slot array with the root at slot 0, and the three-argument
 * constructor casts each slot into the field its parent class expects. Pending work is tracked by
 * mDirtyFlags, always read and written under the object's lock: invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings sets it to 0. executeBindings writes nothing to the
 * views, and onFieldChange reports no change for any field.
 */
package com.galrador.widgetmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.button.EcoButton;
import com.galrador.button.SwitchButton;
import com.galrador.toolbar.EcoToolbar;
import com.galrador.widgetmodule.R;

/**
 * An implementation of ActivityWidgetTestBinding.
 */
public class ActivityWidgetTestBindingImpl extends ActivityWidgetTestBinding {

    /**
     * null means there are no included layouts whose nested bindings mapBindings would create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. The root is not listed here because it
     * always takes slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen entries fill slots 1 to 18. Adding a view means giving it an unused slot and
        // raising the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eco_toolbar, 1);
        sViewsWithIds.put(R.id.btn1, 2);
        sViewsWithIds.put(R.id.switch1, 3);
        sViewsWithIds.put(R.id.btn2, 4);
        sViewsWithIds.put(R.id.switch2, 5);
        sViewsWithIds.put(R.id.btn3, 6);
        sViewsWithIds.put(R.id.switch3, 7);
        sViewsWithIds.put(R.id.btnShowToast1, 8);
        sViewsWithIds.put(R.id.btnShowToast2, 9);
        sViewsWithIds.put(R.id.btnShowToast3, 10);
        sViewsWithIds.put(R.id.btnShowToast4, 11);
        sViewsWithIds.put(R.id.btnShowToast5, 12);
        sViewsWithIds.put(R.id.btnShowToast6, 13);
        sViewsWithIds.put(R.id.btnShowDialog1, 14);
        sViewsWithIds.put(R.id.btnShowDialog2, 15);
        sViewsWithIds.put(R.id.btnShowDialog3, 16);
        sViewsWithIds.put(R.id.btnShowDialog4, 17);
        sViewsWithIds.put(R.id.btnShowDialog5, 18);
    }

    public ActivityWidgetTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root at slot 0 plus slots 1 to 18. The count must exceed the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityWidgetTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds. For example, button1 takes slot 2, which holds
        // R.id.btn1, and scrollView takes root slot 0.
        super(bindingComponent, root, 0
            , (EcoButton) bindings[2]
            , (EcoButton) bindings[4]
            , (EcoButton) bindings[6]
            , (EcoButton) bindings[14]
            , (EcoButton) bindings[15]
            , (EcoButton) bindings[16]
            , (EcoButton) bindings[17]
            , (EcoButton) bindings[18]
            , (EcoButton) bindings[8]
            , (EcoButton) bindings[9]
            , (EcoButton) bindings[10]
            , (EcoButton) bindings[11]
            , (EcoButton) bindings[12]
            , (EcoButton) bindings[13]
            , (NestedScrollView) bindings[0]
            , (EcoToolbar) bindings[1]
            , (SwitchButton) bindings[3]
            , (SwitchButton) bindings[5]
            , (SwitchButton) bindings[7]
            );
        // Clears the scroll view's tag. setRootTag then stores this binding on root, so the view
        // can be traced back to its binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Starts in the dirty state, so hasPendingBindings is true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value. The checks in this class only distinguish
                // zero from nonzero.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It schedules a rebind through the base class rather
        // than running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a concurrent invalidateAll or
            // executeBindings is seen. Both 1 and the all-ones start value count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId, and the variable argument is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable field change here asks the base class for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
