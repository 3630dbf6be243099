/*
 * Builds the concrete binding for a layout with no variables and no binding expressions. The
 * constructor finds 36 views once, hands 35 of them to the superclass and keeps the root
 * LinearLayout itself. After that the binding keeps only a dirty flag: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.usermoudle.R;

public class MineAccountMgtActivityBindingImpl extends MineAccountMgtActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id gets its own index from 1 to 35; index 0 is kept for the root, which has no
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_avator, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.img_avatar_arrow, 4);
        sViewsWithIds.put(R.id.iv_user_icon, 5);
        sViewsWithIds.put(R.id.ll_modify_name, 6);
        sViewsWithIds.put(R.id.tv_name_tip, 7);
        sViewsWithIds.put(R.id.img_name_arrow, 8);
        sViewsWithIds.put(R.id.tv_user_name, 9);
        sViewsWithIds.put(R.id.rl_select_region, 10);
        sViewsWithIds.put(R.id.tv_region, 11);
        sViewsWithIds.put(R.id.region, 12);
        sViewsWithIds.put(R.id.region_arrow, 13);
        sViewsWithIds.put(R.id.rl_bind_email, 14);
        sViewsWithIds.put(R.id.tv_email, 15);
        sViewsWithIds.put(R.id.email, 16);
        sViewsWithIds.put(R.id.email_arrow, 17);
        sViewsWithIds.put(R.id.tvSettingsTitle, 18);
        sViewsWithIds.put(R.id.tvSettingsLine, 19);
        sViewsWithIds.put(R.id.rl_modify_pwd, 20);
        sViewsWithIds.put(R.id.tvHasPwd, 21);
        sViewsWithIds.put(R.id.ll_bind_facebook, 22);
        sViewsWithIds.put(R.id.tv_bind_facebook_tip, 23);
        sViewsWithIds.put(R.id.img_bind_facebook_arrow, 24);
        sViewsWithIds.put(R.id.tv_bind_facebook, 25);
        sViewsWithIds.put(R.id.ll_bind_google, 26);
        sViewsWithIds.put(R.id.tv_bind_google_tip, 27);
        sViewsWithIds.put(R.id.img_bind_google_arrow, 28);
        sViewsWithIds.put(R.id.tv_bind_google, 29);
        sViewsWithIds.put(R.id.ll_bind_wechat, 30);
        sViewsWithIds.put(R.id.tv_bind_wechat_tip, 31);
        sViewsWithIds.put(R.id.img_bind_wechat_arrow, 32);
        sViewsWithIds.put(R.id.tv_bind_wechat, 33);
        sViewsWithIds.put(R.id.rl_account_cancellation, 34);
        sViewsWithIds.put(R.id.btnLogOut, 35);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public MineAccountMgtActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the highest index in sViewsWithIds, 35, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public MineAccountMgtActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which matches onFieldChange
        // returning false for every input.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[8]
            , (com.galrador.view.CircleImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.galrador.widget.eftoolbar.EFToolbar) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            );
        // The root at index 0 has no id entry, so this class reads it from the array itself and
        // clears its tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding, so a later lookup of the binding from the root
        // view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until the next executeBindings;
                // 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so it sees their
        // latest value.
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
        // No observables are registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout has no binding expressions, so only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
