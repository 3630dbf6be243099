/*
 * Binds the link success layout. Its seven view IDs map to slots 1 to 7 of an 8-entry array, with
 * slot 0 for the root RelativeLayout, and the typed views go to the parent constructor. No
 * expressions are bound, so the dirty flag only records whether the rebind requested during
 * construction is still pending.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThirdPlatformLinkSuccessActivityBindingImpl extends ThirdPlatformLinkSuccessActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrador.usermoudle.R.id.toolbar, 1);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.scrollView, 2);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.tips, 3);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.devideRv, 4);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.bottomCl, 5);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.reload, 6);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.finish, 7);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ThirdPlatformLinkSuccessActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the highest slot, 7, plus the root at slot 0; any change to sViewsWithIds
        // needs this size changed with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ThirdPlatformLinkSuccessActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: R.id.finish at slot 7 becomes
        // finishButton and R.id.reload at slot 6 becomes reloadButton. Swapping these two indexes
        // would compile but swap the buttons.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.galrador.toolbar.DeviceToolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules a rebind, which executeBindings then clears.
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
            // Clearing the flag is the whole rebind, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
