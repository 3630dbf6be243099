/*
 * Connects the change-password layout to a ChangePwdViewModel through five observed LiveData
 * fields: three Boolean error flags and two String messages. Setting the view model, or a LiveData
 * change, only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings takes the bits,
 * re-reads and re-registers just the sources whose masks match, then writes underline drawables,
 * visibilities and message text. Each error flag picks its password field's underline. The new and
 * old flags also show or hide their message views, while the message text is set on its own, apart
 * from visibility.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.usermoudle.R;

import binding.BindingVariables;

public class MineChangePwdActivityBindingImpl extends MineChangePwdActivityBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 18 hold views found only by id. Slot 0 is the root, and 1 to 5 hold the views
        // with binding expressions: etPwd 1, tvOldPwdMessage 2, etNewPwd 3, tvNewPwdMessage 4,
        // etConfirmPwd 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.ll_email_pwd, 7);
        sViewsWithIds.put(R.id.ll_pwd, 8);
        sViewsWithIds.put(R.id.tv_tip_pwd, 9);
        sViewsWithIds.put(R.id.cb_check_pwd, 10);
        sViewsWithIds.put(R.id.ll_new_pwd, 11);
        sViewsWithIds.put(R.id.tv_tip_new_pwd, 12);
        sViewsWithIds.put(R.id.cb_check_new_pwd, 13);
        sViewsWithIds.put(R.id.llConfirmPwd, 14);
        sViewsWithIds.put(R.id.tv_tip_confirm_pwd, 15);
        sViewsWithIds.put(R.id.cb_check_confirm_pwd, 16);
        sViewsWithIds.put(R.id.tvPwdError, 17);
        sViewsWithIds.put(R.id.tvFinishBtn, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public MineChangePwdActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18; a higher id in sViewsWithIds needs a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of local observable fields, ids 0 to 4, matching the cases in
     * onFieldChange. Each cast index must agree with sViewsWithIds and with the parameter order of
     * MineChangePwdActivityBinding's constructor. A mismatch gives a ClassCastException or a field
     * bound to the wrong view.
     */
    public MineChangePwdActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.galrador.widget.eftoolbar.EFToolbar) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags used to find the bound views during mapping.
        this.etConfirmPwd.setTag(null);
        this.etNewPwd.setTag(null);
        this.etPwd.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOldPwdMessage.setTag(null);
        this.tvNewPwdMessage.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Starts with everything dirty, so the first pass reads all five sources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every branch mask (0x61, 0x62, 0x64, 0x68, 0x70), so this one bit
                // re-reads all sources. Assigning also replaces the all-ones start value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock the writers use, so bits set on another thread are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; other ids return false and the value is dropped.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.galrador.ui.viewmodel.ChangePwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrador.ui.viewmodel.ChangePwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is also in every branch mask, so a new view model makes each LiveData be
            // re-read and re-registered against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the ids given to updateLiveDataRegistration: 0 confirm error, 1 new
        // error, 2 old error, 3 old message, 4 new message. Returning true asks the base class for
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onConfirmPasswordErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onNewPasswordErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onOldPasswordErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onOldPasswordMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onNewPasswordMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onConfirmPasswordErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConfirmPasswordErrorObject, int fieldId) {
        // Only a change of the whole value marks the bit. Bit 0x1 feeds mask 0x61, which redraws
        // only etConfirmPwd's underline.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNewPasswordErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNewPasswordErrorObject, int fieldId) {
        // Bit 0x2 feeds mask 0x62: etNewPwd's underline and tvNewPwdMessage's visibility.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onOldPasswordErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOldPasswordErrorObject, int fieldId) {
        // Bit 0x4 feeds mask 0x64: etPwd's underline and tvOldPwdMessage's visibility.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onOldPasswordMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOldPasswordMessageObject, int fieldId) {
        // Bit 0x8 feeds mask 0x68, which only rewrites tvOldPwdMessage's text.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNewPasswordMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPasswordMessageObject, int fieldId) {
        // Bit 0x10 feeds mask 0x70, which only rewrites tvNewPwdMessage's text.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. Changes that arrive during this
        // pass set new bits for a later pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every branch works from the same view model.
        com.galrador.ui.viewmodel.ChangePwdViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelConfirmPasswordError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewPasswordError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOldPasswordError = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOldPasswordMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNewPasswordMessage = null;
        boolean viewModelConfirmPasswordErrorValue = false;
        boolean viewModelNewPasswordErrorValue = false;
        boolean viewModelOldPasswordErrorValue = false;
        android.graphics.drawable.Drawable viewModelConfirmPasswordUnderlineAndroidxAppcompatContentResResOfViewModelConfirmPasswordU = null;
        android.graphics.drawable.Drawable viewModelNewPasswordUnderlineAndroidxAppcompatContentResResOfViewModelNewPasswordU = null;
        android.graphics.drawable.Drawable viewModelOldPasswordUnderlineAndroidxAppcompatContentResResOfViewModelOldPasswordU = null;
        int viewModelNewPasswordErrorViewVisibleViewGone = 0;
        int viewModelOldPasswordErrorViewVisibleViewGone = 0;
        java.lang.String viewModelOldPasswordMessageJavaLangString = null;
        java.lang.String viewModelNewPasswordMessageJavaLangString = null;

        // 0x7f is the union of all seven source bits.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPasswordError
                    viewModelConfirmPasswordError = viewModel.confirmPasswordError;
                }
                // Re-registering each pass keeps the observer on the current model's LiveData.
                // With a null view model this passes null, which drops the observer for id 0.
                updateLiveDataRegistration(0, viewModelConfirmPasswordError);

                // safeUnbox turns a null LiveData or null value into false, so a missing flag
                // shows the normal underline.
                viewModelConfirmPasswordErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmPasswordError != null ? viewModelConfirmPasswordError.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelConfirmPasswordErrorValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: confirmPasswordError true gives et_underline_selected_error on
                // etConfirmPwd, while false or null gives et_underline_selector. No message view
                // is tied to this flag.
                viewModelConfirmPasswordUnderlineAndroidxAppcompatContentResResOfViewModelConfirmPasswordU = androidx.appcompat.content.res.AppCompatResources.getDrawable(etConfirmPwd.getContext(), (viewModelConfirmPasswordErrorValue) ? (R.drawable.et_underline_selected_error) : (R.drawable.et_underline_selector));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPasswordError
                    viewModelNewPasswordError = viewModel.newPasswordError;
                }
                updateLiveDataRegistration(1, viewModelNewPasswordError);

                viewModelNewPasswordErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewPasswordError != null ? viewModelNewPasswordError.getValue() : null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelNewPasswordErrorValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                // The new-password flag also controls tvNewPwdMessage: true makes it VISIBLE and
                // false makes it GONE.
                viewModelNewPasswordErrorViewVisibleViewGone = ((viewModelNewPasswordErrorValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelNewPasswordUnderlineAndroidxAppcompatContentResResOfViewModelNewPasswordU = androidx.appcompat.content.res.AppCompatResources.getDrawable(etNewPwd.getContext(), (viewModelNewPasswordErrorValue) ? (R.drawable.et_underline_selected_error) : (R.drawable.et_underline_selector));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.oldPasswordError
                    viewModelOldPasswordError = viewModel.oldPasswordError;
                }
                updateLiveDataRegistration(2, viewModelOldPasswordError);

                viewModelOldPasswordErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOldPasswordError != null ? viewModelOldPasswordError.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelOldPasswordErrorValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // Same pattern for the old password: one flag sets both etPwd's underline and
                // tvOldPwdMessage's visibility.
                viewModelOldPasswordErrorViewVisibleViewGone = ((viewModelOldPasswordErrorValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelOldPasswordUnderlineAndroidxAppcompatContentResResOfViewModelOldPasswordU = androidx.appcompat.content.res.AppCompatResources.getDrawable(etPwd.getContext(), (viewModelOldPasswordErrorValue) ? (R.drawable.et_underline_selected_error) : (R.drawable.et_underline_selector));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.oldPasswordMessage
                    viewModelOldPasswordMessage = viewModel.oldPasswordMessage;
                }
                updateLiveDataRegistration(3, viewModelOldPasswordMessage);

                // A null message LiveData leaves the text null, which setText shows as empty.
                if (viewModelOldPasswordMessage != null) {
                    viewModelOldPasswordMessageJavaLangString = viewModelOldPasswordMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newPasswordMessage
                    viewModelNewPasswordMessage = viewModel.newPasswordMessage;
                }
                updateLiveDataRegistration(4, viewModelNewPasswordMessage);

                if (viewModelNewPasswordMessage != null) {
                    viewModelNewPasswordMessageJavaLangString = viewModelNewPasswordMessage.getValue();
                }
            }
        }
        // View writes use the same masks as the reads, so locals still at their defaults are never
        // applied.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etConfirmPwd, viewModelConfirmPasswordUnderlineAndroidxAppcompatContentResResOfViewModelConfirmPasswordU);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etNewPwd, viewModelNewPasswordUnderlineAndroidxAppcompatContentResResOfViewModelNewPasswordU);
            this.tvNewPwdMessage.setVisibility(viewModelNewPasswordErrorViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etPwd, viewModelOldPasswordUnderlineAndroidxAppcompatContentResResOfViewModelOldPasswordU);
            this.tvOldPwdMessage.setVisibility(viewModelOldPasswordErrorViewVisibleViewGone);
        }
        // Text is set whatever the error flag says. For example, newPasswordMessage "Too short"
        // with newPasswordError false updates the text while tvNewPwdMessage stays GONE.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewPwdMessage, viewModelNewPasswordMessageJavaLangString);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOldPwdMessage, viewModelOldPasswordMessageJavaLangString);
        }
    }
    // dirty flags: 0x1 confirmPasswordError, 0x2 newPasswordError, 0x4 oldPasswordError,
    // 0x8 oldPasswordMessage, 0x10 newPasswordMessage, 0x20 viewModel, 0x40 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
