/*
 * Binds the views of the third-platform link screen. The static table gives each view ID a slot in
 * an 18-entry array, mapBindings fills that array from the inflated root, and the constructor
 * passes the slots to the parent class as typed view references. No layout variables or observable
 * fields exist here. The dirty-flag methods therefore only track whether the rebind requested
 * during construction has run, and executeBindings clears the flag without touching any view.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThirdPlatformLinkActivityBindingImpl extends ThirdPlatformLinkActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root layout, so IDs start at 1; the highest slot, 17, plus the
        // root gives the array size of 18 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrador.usermoudle.R.id.toolbar, 1);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.scrollView, 2);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.infoCl, 3);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.galradorIcon, 4);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.linkIcon, 5);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.targetIcon, 6);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.tips, 7);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.bindDeviceCl, 8);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.bindDeviceTitle, 9);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.bindDeviceline, 10);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.bindDeviceRv, 11);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.supportDeviceCl, 12);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.supportDeviceTitle, 13);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.supportDeviceline, 14);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.supportDeviceRv, 15);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.bottomCl, 16);
        sViewsWithIds.put(com.galrador.usermoudle.R.id.button, 17);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ThirdPlatformLinkActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and stores each view whose ID appears in
        // sViewsWithIds at its mapped index; sIncludes is null, so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ThirdPlatformLinkActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order, so each cast index
        // must match the slot sViewsWithIds gave that ID: R.id.button maps to 17, so bindings[17]
        // is cast to Button. The local field count of 0 means no observable fields are watched,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.galrador.toolbar.DeviceToolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // binding can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags ends at 1 rather than all ones,
        // and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // so a rebind on another thread sees a consistent value.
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
        // Reports any variable as set without storing it, since no field here receives layout
        // variables.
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
            // With no bound expressions, executing bindings only clears the dirty flag, so
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor body
     * calls invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
