/*
 * Builds the error item binding from an inflated tree with a ConstraintLayout root. sViewsWithIds
 * gives five views slots 1 to 5, mapBindings fills a six-slot array with the root at slot 0, and
 * the constructor casts each slot into a parent field or into rootLayout. mDirtyFlags, guarded by
 * the object's lock, marks pending work: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings resets it to 0 without touching any view.
 */
package com.galrador.widgetmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * An implementation of ItemRecyclerDeviceErrorLayoutBinding.
 */
public class ItemRecyclerDeviceErrorLayoutBindingImpl extends ItemRecyclerDeviceErrorLayoutBinding {

    /**
     * null means no included layouts have nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here decide the bindings indices below. For example, R.id.tvErrorTitle
        // takes slot 1, which becomes titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvErrorTitle, 1);
        sViewsWithIds.put(R.id.tvDateOrSn, 2);
        sViewsWithIds.put(R.id.tvErrorContent, 3);
        sViewsWithIds.put(R.id.diver, 4);
        sViewsWithIds.put(R.id.ivNext, 5);
    }
    /**
     * The root at slot 0. It is not in sViewsWithIds, so it is kept here rather than in the parent
     * class.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemRecyclerDeviceErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root at slot 0 plus slots 1 to 5. Adding a slot requires raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemRecyclerDeviceErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are tracked, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The cast fails if the layout's root is not a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on root so the binding can be
        // found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value. Only zero versus nonzero is checked.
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
        // Returns true for any variableId, and the variable is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the only work. hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
