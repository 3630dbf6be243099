/*
 * Binds the email-binding screen's views to a BindEmailViewModel. Setting the view model, or a
 * change in a LiveData it observes, only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes the bits under the lock, re-reads just the sources whose masks
 * match, and pushes the values to the views. Local field 0 tracks viewModel.loading and drives the
 * progress bar's visibility. Local field 1 tracks viewModel.errorMessage and drives the error
 * text, its visibility and the email field's underline. Font names are applied only after a full
 * invalidate.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.usermoudle.R;

import app.binding.BindingAdapters;
import binding.BindingVariables;

public class MineBindEmailActivityBindingImpl extends MineBindEmailActivityBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression get slots 8 to 14. Slot 0 is the root and
        // slots 1 to 7 are the bound views.
        sViewsWithIds.put(R.id.titleBar, 8);
        sViewsWithIds.put(R.id.iv_login_logo, 9);
        sViewsWithIds.put(R.id.ll_account, 10);
        sViewsWithIds.put(R.id.iv_login_cancel, 11);
        sViewsWithIds.put(R.id.ivClear, 12);
        sViewsWithIds.put(R.id.btnNext, 13);
        sViewsWithIds.put(R.id.tvEmailLabel, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public MineBindEmailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the size of the bindings array. It must stay above the highest slot in use
        // (14), or the lookups below go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the view array filled by mapBindings. Each cast index must be the slot the layout
     * gave that view, or the cast fails or a field holds the wrong view. The 2 passed up is the
     * count of local observable fields, ids 0 and 1, as used by onFieldChange and
     * updateLiveDataRegistration.
     */
    public MineBindEmailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (com.galrador.widget.eftoolbar.EFToolbar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The views with binding expressions carried a tag that was used only to find them during
        // mapping; it is cleared now that they are held in fields.
        this.etEmail.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.tvEmailError.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvHint.setTag(null);
        this.tvTip.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the fonts and reads both
        // LiveData sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough: it is part of both masks 0xd and 0xe, so each read branch
                // runs, and it also gates the font setup. Assigning rather than OR-ing replaces
                // the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is known here. Any other id returns false so the caller can tell
        // the value was not applied.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.galrador.ui.viewmodel.BindEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrador.ui.viewmodel.BindEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model makes executeBindings
            // re-read and re-register both LiveData fields against it.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's own properties that the view model changed.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for loading and 1 for
        // errorMessage. A true return tells the base class a rebind is needed, and unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onEmailTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressObject, int fieldId) {
        // Only a change of the whole value counts; any other property id is ignored and leaves the
        // flags as they were.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailTextObject, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives while the
        // views are being updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both branches work from the same view model.
        com.galrador.ui.viewmodel.BindEmailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmailText = null;
        java.lang.String viewModelEmailTextValue = null;
        android.graphics.drawable.Drawable emailTextBackground = null;
        java.lang.String emailText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        int viewModelProgressViewVisibleViewGone = 0;
        boolean viewModelProgressValue = false;
        boolean emailTextNotEmpty = false;
        int emailTextViewVisibleViewGone = 0;
        java.lang.Boolean viewModelProgressJavaLangObjectNull = null;

        // 0xf covers every source bit; if none is set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is loading (0x1), viewModel (0x4) and invalidate-all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelProgress = viewModel.loading;
                }
                // This runs even with a null view model: passing null drops the observer on a
                // previous model's LiveData. Id 0 must match case 0 in onFieldChange.
                updateLiveDataRegistration(0, viewModelProgress);

                // A null view model, null LiveData or null value all become false through
                // safeUnbox, which makes the progress bar GONE; true makes it VISIBLE.
                if (viewModelProgress != null) {
                    // read viewModel.progress.getValue()
                    viewModelProgressJavaLangObjectNull = viewModelProgress.getValue();
                }

                // read viewModel.progress.getValue().booleanValue()
                viewModelProgressValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressJavaLangObjectNull);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelProgressValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.progress.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelProgressViewVisibleViewGone = ((viewModelProgressValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is errorMessage (0x2), viewModel (0x4) and invalidate-all (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelEmailText = viewModel.errorMessage;
                }
                // Id 1 here pairs with case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelEmailText);

                if (viewModelEmailText != null) {
                    // read viewModel.emailText.getValue()
                    viewModelEmailTextValue = viewModelEmailText.getValue();
                }
                // A null or empty message counts as no error. With "" the length is 0, so
                // tvEmailError is GONE and etEmail gets the normal underline. A non-empty value
                // such as "Bad" shows the label and the error underline.
                emailText = viewModelEmailTextValue;

                // read viewModel.emailText.getValue().length() > 0
                emailTextNotEmpty = emailText != null && emailText.length() > 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(emailTextNotEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.emailText.getValue().length() > 0 ? View.VISIBLE : View.GONE
                emailTextViewVisibleViewGone = ((emailTextNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // AppCompatResources loads through the compat path, which also handles vector
                // drawables on older platform versions.
                emailTextBackground = (emailTextNotEmpty) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(etEmail.getContext(), R.drawable.et_underline_selected_error)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(etEmail.getContext(), R.drawable.et_underline_selector));
            }
        }
        // The font names never change, so they are set only when 0x8 is present, that is after
        // invalidateAll; a view model swap alone does not reapply them.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setTextFontName(this.etEmail, "Medium");
            BindingAdapters.setTextFontName(this.tvEmailError, "Regular");
            BindingAdapters.setTextFontName(this.tvTitle, "Medium");
            BindingAdapters.setTextFontName(this.tvSubmit, "Bold");
            BindingAdapters.setTextFontName(this.tvHint, "Bold");
            BindingAdapters.setTextFontName(this.tvTip, "Medium");
        }
        // Views are written only under the same masks as the reads above, so locals still holding
        // their null or 0 defaults are never applied.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etEmail, emailTextBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailError, emailText);
            this.tvEmailError.setVisibility(emailTextViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(viewModelProgressViewVisibleViewGone);
        }
    }
    // dirty flags: 0x1 progress, 0x2 emailText, 0x4 viewModel, 0x8 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
