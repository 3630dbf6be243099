/*
 * Builds the delete-device binding from an inflated tree with a LinearLayout root. The static
 * id-to-slot table puts five views in slots 1 to 5, mapBindings returns six slots, and the
 * three-argument constructor casts them into the parent fields and rootLayout. mDirtyFlags starts
 * at all ones, is set to 1 by invalidateAll and cleared by executeBindings, always under the
 * object's lock. hasPendingBindings reads it under that same lock.
 */
package com.galrador.widgetmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.widgetmodule.R;

/**
 * An implementation of DeviceSettingDeleteDeviceBinding.
 */
public class DeviceSettingDeleteDeviceBindingImpl extends DeviceSettingDeleteDeviceBinding {

    /**
     * null means there are no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here fix the bindings indices below. For example, R.id.cancel takes slot 4,
        // which becomes cancelButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivWarningTips, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.confirm, 5);
    }
    /**
     * The root at slot 0. It has no id entry, so it is held here and not in the parent class.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public DeviceSettingDeleteDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root at slot 0 plus slots 1 to 5. A new entry in sViewsWithIds needs this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DeviceSettingDeleteDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The cast fails if the layout's root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value. Only nonzero versus zero is tested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both 1 and the initial all-ones value count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only effect is clearing the flag. Views keep whatever state they already had.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
