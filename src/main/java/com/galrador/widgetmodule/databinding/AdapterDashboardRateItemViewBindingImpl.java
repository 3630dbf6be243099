/*
 * Builds the rate item binding from an inflated tree. sViewsWithIds assigns slots 1 to 4 to the
 * views with ids, mapBindings fills a five-slot array with the ConstraintLayout root at slot 0,
 * and the constructor casts each slot into a parent field or into rootLayout. mDirtyFlags tracks
 * pending work under the object's lock: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings sets it to 0 without changing any view.
 */
package com.galrador.widgetmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * An implementation of AdapterDashboardRateItemViewBinding.
 */
public class AdapterDashboardRateItemViewBindingImpl extends AdapterDashboardRateItemViewBinding {

    /**
     * null means no included layouts need their own nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers decide the bindings indices used below. For example, R.id.tvValue
        // takes slot 1, which becomes valueText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvValue, 1);
        sViewsWithIds.put(R.id.tvUnit, 2);
        sViewsWithIds.put(R.id.vPoint, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }
    /**
     * Held here rather than in the parent class. It is the root at slot 0 and has no entry in
     * sViewsWithIds.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public AdapterDashboardRateItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root at slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AdapterDashboardRateItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are tracked, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        // bindings[0] is the root. The cast fails if the layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on root so the view can be
        // traced back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value. Only zero versus nonzero matters to the
                // checks in this class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, whether 1 or the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the only work. No view is written, and pending stays false until
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
