/*
 * Binds the installer login start screen's views and, whenever a rebind follows invalidation,
 * gives six text views fixed font names through BindingAdapters.setTextFontName. The short
 * constructor fills a 14-slot array with mapBindings and the id table below. The long constructor
 * casts those slots, clears the binding tags and calls invalidateAll. executeBindings then reads
 * and clears the dirty flag under the object lock and applies the fonts only when bit 0x1 was set.
 */
package com.galrador.s1installer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.s1installer.R;

import app.binding.BindingAdapters;

public class ActivityInstallerLoginStartBindingImpl extends ActivityInstallerLoginStartBinding  {

    /**
     * Stays null because no included layouts are resolved for this screen.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 7 to 13 are found by id; mapBindings fills slots 0 to 6 from the other views,
        // and the constructor clears the tags on those views.
        sViewsWithIds.put(R.id.ll_protocol, 7);
        sViewsWithIds.put(R.id.cb_protocol, 8);
        sViewsWithIds.put(R.id.view_line_left, 9);
        sViewsWithIds.put(R.id.view_line_right, 10);
        sViewsWithIds.put(R.id.iv_login_wechat, 11);
        sViewsWithIds.put(R.id.iv_login_facebook, 12);
        sViewsWithIds.put(R.id.iv_login_google, 13);
    }
    // views
    @NonNull
    public final com.galrador.common.scroll.EcoNestedScrollView nestedScrollView;

    public ActivityInstallerLoginStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, covering the slots 0 to 13 that the long
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityInstallerLoginStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked; each cast must match
        // the view type at its slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.nestedScrollView = (com.galrador.common.scroll.EcoNestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvTerms.setTag(null);
        this.tvButtonText.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first executeBindings pass applies the fonts.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports any variable id as set and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and cleared under the same lock that invalidateAll uses, so an
        // invalidation arriving during the font pass sets it again and triggers another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setTextFontName(this.tvTitle, "Medium");
            BindingAdapters.setTextFontName(this.tvSubtitle, "Bold");
            BindingAdapters.setTextFontName(this.tvAgreement, "Medium");
            BindingAdapters.setTextFontName(this.tvPrivacy, "Medium");
            BindingAdapters.setTextFontName(this.tvTerms, "Bold");
            BindingAdapters.setTextFontName(this.tvButtonText, "Medium");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
