/*
 * Declares the view references and the ChangePwdViewModel variable for the change-password layout,
 * plus static factories that inflate that layout or bind to it. The factories that take no
 * component fall back to DataBindingUtil's default component. All of them end in inflateInternal
 * or the base bind with R.layout.mine_change_pwd_activity and cast the result to this type.
 * setViewModel is left abstract so the concrete binding can mark its own dirty bits when the model
 * is set.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Each view field is final and is filled once by the constructor. Code can use the views directly
 * without findViewById.
 */
public abstract class MineChangePwdActivityBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final android.widget.CheckBox cbCheckConfirmPwd;
    @NonNull
    public final android.widget.CheckBox cbCheckNewPwd;
    @NonNull
    public final android.widget.CheckBox cbCheckPwd;
    @NonNull
    public final android.widget.EditText etConfirmPwd;
    @NonNull
    public final android.widget.EditText etNewPwd;
    @NonNull
    public final android.widget.EditText etPwd;
    @NonNull
    public final android.widget.LinearLayout llConfirmPwd;
    @NonNull
    public final android.widget.LinearLayout llEmailPwd;
    @NonNull
    public final android.widget.LinearLayout llNewPwd;
    @NonNull
    public final android.widget.LinearLayout llPwd;
    @NonNull
    public final com.galrador.widget.eftoolbar.EFToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvConfirmPwdTip;
    @NonNull
    public final android.widget.TextView tvOldPwdMessage;
    @NonNull
    public final android.widget.TextView tvFinishBtn;
    @NonNull
    public final android.widget.TextView tvNewPwdTip;
    @NonNull
    public final android.widget.TextView tvPwdError;
    @NonNull
    public final android.widget.TextView tvNewPwdMessage;
    @NonNull
    public final android.widget.TextView tvPwdTip;
    // variables
    @Bindable
    public com.galrador.ui.viewmodel.ChangePwdViewModel mViewModel;

    /**
     * The views arrive already found by the subclass. _localFieldCount sizes the base class's
     * table of observed fields. This parameter order is the order the subclass's positional casts
     * must follow.
     */
    public MineChangePwdActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cbCheckConfirmPwd
        , android.widget.CheckBox cbCheckNewPwd
        , android.widget.CheckBox cbCheckPwd
        , android.widget.EditText etConfirmPwd
        , android.widget.EditText etNewPwd
        , android.widget.EditText etPwd
        , android.widget.LinearLayout llConfirmPwd
        , android.widget.LinearLayout llEmailPwd
        , android.widget.LinearLayout llNewPwd
        , android.widget.LinearLayout llPwd
        , com.galrador.widget.eftoolbar.EFToolbar toolbar
        , android.widget.TextView tvFinishBtn
        , android.widget.TextView tvPwdError
        , android.widget.TextView tvOldPwdMessage
        , android.widget.TextView tvNewPwdMessage
        , android.widget.TextView tvConfirmPwdTip
        , android.widget.TextView tvNewPwdTip
        , android.widget.TextView tvPwdTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheckConfirmPwd = cbCheckConfirmPwd;
        this.cbCheckNewPwd = cbCheckNewPwd;
        this.cbCheckPwd = cbCheckPwd;
        this.etConfirmPwd = etConfirmPwd;
        this.etNewPwd = etNewPwd;
        this.etPwd = etPwd;
        this.llConfirmPwd = llConfirmPwd;
        this.llEmailPwd = llEmailPwd;
        this.llNewPwd = llNewPwd;
        this.llPwd = llPwd;
        this.toolbar = toolbar;
        this.tvFinishBtn = tvFinishBtn;
        this.tvPwdError = tvPwdError;
        this.tvOldPwdMessage = tvOldPwdMessage;
        this.tvNewPwdMessage = tvNewPwdMessage;
        this.tvConfirmPwdTip = tvConfirmPwdTip;
        this.tvNewPwdTip = tvNewPwdTip;
        this.tvPwdTip = tvPwdTip;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind; getViewModel only
     * returns the stored field.
     */
    public abstract void setViewModel(@Nullable com.galrador.ui.viewmodel.ChangePwdViewModel viewModel);
    @Nullable
    public com.galrador.ui.viewmodel.ChangePwdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static MineChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout params and the inflated tree is not added
     * to it.
     */
    @NonNull
    public static MineChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through data binding and returns the binding made
        // for it. The cast relies on this layout producing this class.
        return (MineChangePwdActivityBinding)androidx.databinding.ViewDataBinding.<MineChangePwdActivityBinding>inflateInternal(inflater, R.layout.mine_change_pwd_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MineChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MineChangePwdActivityBinding)androidx.databinding.ViewDataBinding.<MineChangePwdActivityBinding>inflateInternal(inflater, R.layout.mine_change_pwd_activity, null, false, bindingComponent);
    }
    /**
     * Binds to a view tree already inflated from mine_change_pwd_activity instead of inflating a
     * new one.
     */
    public static MineChangePwdActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineChangePwdActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's id so the lookup picks this layout's binding class for the view.
        return (MineChangePwdActivityBinding)bind(bindingComponent, view, R.layout.mine_change_pwd_activity);
    }
}
