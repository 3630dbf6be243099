/*
 * Screen where the user picks why they are deleting their account and then confirms the deletion.
 * The credential from the launch intent is read once in initView and used only when the request is
 * built. Each radio choice sets three view-model flags, exactly one of them true, and
 * submitCancellation later reads those flags to pick the reason text. The submit button opens a
 * confirmation popup, and its confirm button builds the request and passes it to
 * viewModel.cancelAccount. The activity observes cancelSuccessLiveData and unregisters push when
 * the result is true.
 */
package com.galrador.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.PushDelegate;
import com.galrador.bean.AccountCancellationRequest;
import com.galrador.common.BaseActivity;
import com.galrador.common.utils.UserPrefs;
import com.galrador.common.view.popup.CommonNewPopup;
import com.galrador.ui.viewmodel.ReasonsCancellationViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineReasonsCancellationActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.HmacUtils;
import app.util.RegionUtils;

import binding.BindingVariables;

public class ReasonsCancellationActivity extends BaseActivity<MineReasonsCancellationActivityBinding, ReasonsCancellationViewModel> {
    public String pwdOrCode;
    public CommonNewPopup popup;

    /**
     * Launch helper. The extra key "pwdOrCode" must match the key that initView reads, or the
     * activity receives null.
     */
    public static void start(Context context, String pwdOrCode) {
        Intent intent = new Intent(context, ReasonsCancellationActivity.class);
        intent.putExtra("pwdOrCode", pwdOrCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_reasons_cancellation_activity;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        // getStringExtra returns null when the extra is absent; submitCancellation's empty check
        // is the branch meant for that case.
        pwdOrCode = getIntent().getStringExtra("pwdOrCode");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitData() {
        super.onInitData();

        binding.titleBar.setTitle(R.string.privacy_cancel_account).showBackIcon().setOnBackClickListener(this::onBackClick);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelPopup();
            }
        });

        binding.etUserReasons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the length of the trimmed text, not the text itself. For example, "  hi "
                // stores 2.
                viewModel.selectedReasonIndexLiveData.setValue(s.toString().trim().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置触摸事件监听器，仅在可滑动时禁用外部滑动
        binding.etUserReasons.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are claimed only when the text can actually scroll inside the field, so
                // a short reason box does not block scrolling of the outer page.
                if (v.getId() == R.id.et_user_reasons && isEditTextScrollable(binding.etUserReasons)) {
                    // 阻止事件传递给父视图
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // 如果触摸事件是抬起，允许父视图重新获取触摸事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On release the parent may intercept touches again, so the next gesture
                        // outside the field can scroll the page.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the event itself, for cursor
                // placement and its own scrolling.
                return false;
            }
        });

        binding.rgReasons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch leaves exactly one flag true, and submitCancellation depends on that
                // to tell which reason was chosen. Any of the three choices enables submit.
                if (checkedId == R.id.cb_other_account) {
                    viewModel.agreeCheckedLiveData.setValue(true);
                    viewModel.confirmEnabledLiveData.setValue(false);
                    viewModel.verifyPassedLiveData.setValue(false);
                    enableConfirmButton();
                } else if (checkedId == R.id.cb_privacy) {
                    viewModel.agreeCheckedLiveData.setValue(false);
                    viewModel.confirmEnabledLiveData.setValue(true);
                    viewModel.verifyPassedLiveData.setValue(false);
                    enableConfirmButton();
                } else if (checkedId == R.id.cb_other_reasons) {
                    viewModel.agreeCheckedLiveData.setValue(false);
                    viewModel.confirmEnabledLiveData.setValue(false);
                    viewModel.verifyPassedLiveData.setValue(true);
                    enableConfirmButton();
                }
            }
        });
    }

    @Override
    public void observeData() {
        super.observeData();
        viewModel.cancelSuccessLiveData.observe(this, this::onCancelResult);
    }

    private void onCancelResult(Boolean isSuccess) {
        // Push is unregistered only once the deletion has succeeded; the first value, false, leaves it.
        if (Boolean.TRUE.equals(isSuccess)) {
            PushDelegate.INSTANCE.unregisterPush(ReasonsCancellationActivity.this);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Only enables the button; nothing in this file disables it again.
     */
    public final void enableConfirmButton() {
        binding.btnSubmit.setEnabled(true);
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    public final boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        // maxScrollY is the full text layout height minus the visible text area. For example, a
        // layout of 600 px in a 300 px view with 20 px padding top and bottom gives 600 - 260 =
        // 340.
        int maxScrollY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // Short text makes maxScrollY zero or negative. With -50, scrollY 0 fails both tests (0 >
        // 0 and 0 < -51), so the method returns false.
        return maxScrollY != 0 && (scrollY > 0 || scrollY < maxScrollY - 1);
    }

    public final void showCancelPopup() {
        // One popup instance is reused, and its listeners are assigned again on each show,
        // replacing the earlier ones.
        if (popup == null) {
            popup = new CommonNewPopup(this);
        }
        popup.getTitleView().setText(getString(R.string.privacy_cancel_account));
        popup.getTitleView().getPaint().setFakeBoldText(true);
        popup.getContentTextView().setText(getString(R.string.privacy_cancel_tip));
        popup.getConfirmButton().setText(getString(R.string.button_confirm));
        popup.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built from the current state of the radio group and text field
                // when confirm is tapped, and only then is the popup dismissed.
                submitCancellation();
                popup.dismiss();
            }
        });

        popup.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        showPopup(popup, Gravity.CENTER);
    }

    private void submitCancellation() {

        AccountCancellationRequest cancelRequest = new AccountCancellationRequest();
        // The account is identified by the email stored in UserPrefs, not by anything typed on
        // this screen.
        cancelRequest.setAccount(UserPrefs.INSTANCE.getEmail());
        // When StringUtils.isEmpty accepts pwdOrCode, both credential fields are sent empty.
        if (StringUtils.isEmpty(pwdOrCode)) {
            cancelRequest.setPassword2("");
            cancelRequest.setCode("");
        } else if (RegionUtils.isChinaRegion()) {
            // The region decides whether the value is a verification code or a password
            cancelRequest.setCode(pwdOrCode);
            cancelRequest.setPassword2("");
        } else {
            cancelRequest.setCode("");
            // Outside the China region the value is treated as a password and sent only in its
            // double-HMAC hex form, with the code field cleared.
            cancelRequest.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(pwdOrCode));
        }

        // Order matters: the other-account flag is checked first, then the privacy flag. The final
        // branch covers the other-reasons choice, which is the only case that sends the typed
        // text, trimmed.
        if (viewModel.agreeCheckedLiveData.getValue()) {
            cancelRequest.setItemName(StringUtils.getString(R.string.me_cancel_reasons_other_account));
            cancelRequest.setOtherReasons("");
        } else if (viewModel.confirmEnabledLiveData.getValue()) {
            cancelRequest.setItemName(StringUtils.getString(R.string.me_cancel_reasons_privacy));
            cancelRequest.setOtherReasons("");
        } else {
            cancelRequest.setItemName(StringUtils.getString(R.string.me_account_other_reasons));
            cancelRequest.setOtherReasons(binding.etUserReasons.getText().toString().trim());
        }
        // The application context is passed rather than the activity.
        viewModel.cancelAccount(cancelRequest, getApplicationContext());
    }
}
