/*
 * Drives an email sign-up screen with email, password, confirm-password and region fields, an
 * agreement checkbox and a register button. Validation methods write error text and error flags
 * into the view model's LiveData fields, and the observers set up in observeViewModel turn those
 * values into underline drawables and error labels. refreshSubmitState runs on edits, blurs and
 * region changes to enable the button only when every field is acceptable. A register tap needs
 * the agreement ticked, either directly or through a dialog, and then asks the view model to check
 * the email. When resultLiveData reports success, submitRegistration validates once more and
 * passes the email and password to the view model's email verification step. The region comes back
 * from SelectRegionActivity and is saved to MmkvStore, and analytics events mark page start and
 * end and each button or popup click.
 */
package com.galrador.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.bean.CommonResultBean;
import com.galrador.bean.WeChatBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.dialog.MessageDialog;
import com.galrador.ui.viewmodel.RegisterForOverseasViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginRegisterForOverseasActivityBinding;
import com.galrador.utils.PrivacyConsent;
import com.galrador.utils.UserAgreementHelper;
import com.gyf.immersionbar.ImmersionBar;

import widget.base.AutoSizeTextHelper;
import app.util.MmkvStore;
import app.util.SafeClickListener;
import app.util.StringHelper;

import java.util.HashMap;

/**
 * The binding and viewModel fields used throughout come from BaseLifeActivity, typed by the two
 * generic arguments: the generated layout binding and RegisterForOverseasViewModel.
 */
public class RegisterForOverseasActivity extends BaseLifeActivity<LoginRegisterForOverseasActivityBinding, RegisterForOverseasViewModel> {
    /**
     * Size bounds passed to AutoSizeTextHelper.applyTextAutoSize for the region text.
     */
    public final int regionTextMinSize = 16;
    public final int regionTextMaxSize = 19;

    /**
     * Starts the screen with a plain intent and no extras. The region is not passed in here; it
     * comes from MmkvStore in onResume or from the region picker's result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterForOverseasActivity.class));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Makes the agreement sentence clickable, using the LoginProtocol style and the same
        // "register_page" source tag the dialog and tracking calls use.
        new UserAgreementHelper().bindAgreementText(this.binding.agreementText, StringUtils.getString(com.galrador.common.R.string.device_user_signup_agree), R.style.LoginProtocol, "register_page");
    }

    @Override
    public void initView() {
        // Fires every time initView runs, separate from the page start and end events sent from
        // onResume and onPause.
        TrackingManager.getInstance().trackEvent("signup-create_new_account_sign_up");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // The title bar's back icon goes through action_btnback, which records a "back" click and
        // then finishes the activity.
        this.binding.titleBar.showBackIcon().setOnBackClickListener(view -> {
            action_btnback(view);
        });
        // The button starts disabled. Only setSubmitEnabled(true), reached through
        // refreshSubmitState, turns it on.
        this.binding.registerButton.setEnabled(false);
        // Both password fields start masked to match the unchecked state of their visibility
        // toggles. The toggle listeners switch between this method and
        // HideReturnsTransformationMethod.
        this.binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.binding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Observers are bound with the activity as the lifecycle owner, so LiveData delivers to
        // them only while the activity is at least started.
        bindClickListeners();
        observeViewModel();
    }

    private void bindClickListeners() {
        // setText("") also fires the email TextWatcher below, which resets sendingLiveData to
        // false and calls refreshSubmitState. Clearing the field therefore also removes the email
        // error and disables the button.
        this.binding.emailClear.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                RegisterForOverseasActivity.this.binding.emailEdit.setText("");
                RegisterForOverseasActivity.this.binding.emailClear.setVisibility(View.GONE);
            }
        });
        this.binding.registerButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The click is tracked before the agreement check, so taps that end in the consent
                // dialog are recorded as well.
                RegisterForOverseasActivity.this.trackButtonClick("register");
                // The existence check runs asynchronously in the view model. Its answer arrives
                // through resultLiveData, whose observer calls submitRegistration on success.
                if (RegisterForOverseasActivity.this.binding.agreementCheckbox.isChecked()) {
                    RegisterForOverseasActivity.this.viewModel.checkEmailExists(RegisterForOverseasActivity.this.binding.emailEdit.getText().toString().trim());
                } else {
                    // With the box unticked, "agree" ticks it, records consent and then runs the
                    // same email check as the ticked path. "Disagree" only records the choice and
                    // closes the dialog, so no check is sent.
                    new UserAgreementHelper().showDisagreeDialog(RegisterForOverseasActivity.this, R.string.button_agree, new MessageDialog.ButtonClickListener() {

                        @Override
                        public void onClick(MessageDialog messageDialog) {
                            RegisterForOverseasActivity.this.binding.agreementCheckbox.setChecked(true);
                            PrivacyConsent.Companion.acceptPrivacyPolicy();
                            RegisterForOverseasActivity.this.viewModel.checkEmailExists(RegisterForOverseasActivity.this.binding.emailEdit.getText().toString().trim());
                            RegisterForOverseasActivity.this.trackPopupClick("agree");
                            messageDialog.dismiss();
                        }
                    }, new MessageDialog.ButtonClickListener() {

                        @Override
                        public void onClick(MessageDialog messageDialog) {
                            RegisterForOverseasActivity.this.trackPopupClick("disagree");
                            messageDialog.dismiss();
                        }
                    }, "register_page");
                }
            }
        });
        // Each toggle switches only its own field between masked and plain text.
        this.binding.passwordToggle.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onPasswordVisibilityChanged(compoundButton, isChecked);
        });
        this.binding.confirmPasswordToggle.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onConfirmVisibilityChanged(compoundButton, isChecked);
        });
        this.binding.emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus gain the error line hides and the underline switches to the selected
                // style. For an empty field the floating label animates in and the hint is cleared
                // so the two do not overlap.
                if (hasFocus) {
                    RegisterForOverseasActivity.this.binding.emailError.setVisibility(View.GONE);
                    RegisterForOverseasActivity.this.binding.emailEdit.setBackground(RegisterForOverseasActivity.this.getDrawable(R.drawable.et_underline_selected));
                    if (RegisterForOverseasActivity.this.binding.emailEdit.getText().toString().trim().length() == 0) {
                        RegisterForOverseasActivity.this.animateFormIn();
                        RegisterForOverseasActivity.this.binding.emailEdit.setHint("");
                        RegisterForOverseasActivity.this.binding.emailClear.setVisibility(View.GONE);
                    } else {
                        RegisterForOverseasActivity.this.binding.emailClear.setVisibility(View.VISIBLE);
                    }
                    // When the confirm-password error still shows the message from the last failed
                    // result, focusing the email clears that stale text. Both branches return, so
                    // nothing below runs on focus gain.
                    if (RegisterForOverseasActivity.this.viewModel.resultLiveData.getValue() != null && TextUtils.equals(RegisterForOverseasActivity.this.binding.confirmPasswordError.getText(), RegisterForOverseasActivity.this.viewModel.resultLiveData.getValue().getMessage())) {
                        RegisterForOverseasActivity.this.binding.confirmPasswordError.setText("");
                        return;
                    }
                    return;
                }
                // On blur an empty field hides its label again and restores the prompt hint,
                // returning to the state it had before focus.
                if (RegisterForOverseasActivity.this.binding.emailEdit.getText().toString().trim().length() == 0) {
                    RegisterForOverseasActivity.this.binding.emailLabel.setAlpha(0.0f);
                    RegisterForOverseasActivity.this.binding.emailEdit.setHint(StringUtils.getString(R.string.email_enter_prompt));
                }
                RegisterForOverseasActivity.this.binding.emailClear.setVisibility(View.GONE);
                RegisterForOverseasActivity.this.binding.emailEdit.setBackground(RegisterForOverseasActivity.this.getDrawable(R.drawable.et_underline_unselected));
                // Only non-empty emails are checked on blur, so leaving the field blank shows no
                // error. An invalid email has already had its error shown by validateEmail, and
                // the button is disabled.
                if (RegisterForOverseasActivity.this.binding.emailEdit.getText().toString().trim().length() > 0) {
                    if (RegisterForOverseasActivity.this.validateEmail()) {
                        RegisterForOverseasActivity.this.refreshSubmitState();
                    } else {
                        RegisterForOverseasActivity.this.setSubmitEnabled(false);
                    }
                }
            }
        });
        // Runs on every keystroke. It hides the error, shows the clear button only for non-blank
        // text, resets the email error flag and recomputes the button state. Whitespace-only text
        // counts as empty because it is trimmed.
        this.binding.emailEdit.addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                RegisterForOverseasActivity.this.binding.emailError.setVisibility(View.GONE);
                if (charSequence.toString().trim().length() == 0) {
                    RegisterForOverseasActivity.this.binding.emailClear.setVisibility(View.GONE);
                } else {
                    RegisterForOverseasActivity.this.binding.emailClear.setVisibility(View.VISIBLE);
                }
                RegisterForOverseasActivity.this.viewModel.sendingLiveData.setValue(false);
                RegisterForOverseasActivity.this.refreshSubmitState();
            }
        });
        // refreshSubmitState runs first. A non-blank password then only shows its toggle. A blank
        // one hides the toggle, disables the button and clears the password error text and flag,
        // so an emptied field shows no stale error.
        this.binding.passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                RegisterForOverseasActivity.this.refreshSubmitState();
                if (charSequence.toString().trim().length() > 0) {
                    RegisterForOverseasActivity.this.binding.passwordToggle.setVisibility(View.VISIBLE);
                    return;
                }
                RegisterForOverseasActivity.this.binding.passwordToggle.setVisibility(View.GONE);
                RegisterForOverseasActivity.this.setSubmitEnabled(false);
                RegisterForOverseasActivity.this.viewModel.passwordLiveData.setValue("");
                RegisterForOverseasActivity.this.viewModel.agreeCheckedLiveData.setValue(false);
                // The tag is null until a validator sets it. A mismatch error on the confirm field
                // no longer applies once the password is empty, so only that kind is hidden here.
                // Format errors on the confirm field stay visible.
                if (RegisterForOverseasActivity.this.binding.confirmPasswordError.getTag(R.id.TEXT_TAG) != null && ((ViewType) RegisterForOverseasActivity.this.binding.confirmPasswordError.getTag(R.id.TEXT_TAG)) == ViewType.PWD_MISMATCH) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setVisibility(View.GONE);
                    RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setBackground(RegisterForOverseasActivity.this.getDrawable(R.drawable.et_underline_unselected));
                }
            }
        });
        this.binding.passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus gain clears the password error and animates the label in. Blur falls
                // through to the code below.
                if (hasFocus) {
                    RegisterForOverseasActivity.this.binding.passwordError.setVisibility(View.GONE);
                    RegisterForOverseasActivity.this.binding.passwordEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selected));
                    RegisterForOverseasActivity.this.animateTextFadeIn(RegisterForOverseasActivity.this.binding.passwordLabel);
                    RegisterForOverseasActivity.this.binding.passwordEdit.setHint("");
                    return;
                }
                // Whitespace-only text is treated as empty, so on blur the label, hint and toggle
                // return to their idle state.
                if (RegisterForOverseasActivity.this.binding.passwordEdit.getText().toString().trim().length() == 0) {
                    RegisterForOverseasActivity.this.binding.passwordLabel.setAlpha(0.0f);
                    RegisterForOverseasActivity.this.binding.passwordEdit.setHint(StringUtils.getString(R.string.password_enter_prompt));
                    RegisterForOverseasActivity.this.binding.passwordToggle.setVisibility(View.GONE);
                }
                RegisterForOverseasActivity.this.binding.passwordEdit.setBackground(RegisterForOverseasActivity.this.getDrawable(R.drawable.et_underline_unselected));
                // A blank password short-circuits before validatePasswordFields, so blurring an
                // empty field disables the button but shows no error. A non-empty one is fully
                // validated and, if it passes, the button state is recomputed.
                if (RegisterForOverseasActivity.this.binding.passwordEdit.getText().toString().trim().length() <= 0 || !RegisterForOverseasActivity.this.validatePasswordFields()) {
                    RegisterForOverseasActivity.this.setSubmitEnabled(false);
                } else {
                    RegisterForOverseasActivity.this.refreshSubmitState();
                }
            }
        });
        // Clearing the confirm field empties codeLiveData and resets enableNextLiveData, which the
        // observers turn into a hidden confirm error and the normal underline. The button is
        // disabled because the two passwords can no longer match.
        this.binding.confirmPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                RegisterForOverseasActivity.this.refreshSubmitState();
                if (charSequence.toString().trim().length() > 0) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordToggle.setVisibility(View.VISIBLE);
                    return;
                }
                RegisterForOverseasActivity.this.binding.confirmPasswordToggle.setVisibility(View.GONE);
                RegisterForOverseasActivity.this.setSubmitEnabled(false);
                RegisterForOverseasActivity.this.viewModel.codeLiveData.setValue("");
                RegisterForOverseasActivity.this.viewModel.enableNextLiveData.setValue(false);
            }
        });
        // Mirrors the password focus handling for the confirm field, using its own label, hint and
        // validator.
        this.binding.confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override // android.view.View.OnFocusChangeListener
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setVisibility(View.GONE);
                    RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setBackground(RegisterForOverseasActivity.this.getDrawable(R.drawable.et_underline_selected));
                    RegisterForOverseasActivity.this.animateTextFadeIn(RegisterForOverseasActivity.this.binding.confirmPasswordLabel);
                    RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setHint("");
                    return;
                }
                if (RegisterForOverseasActivity.this.binding.confirmPasswordEdit.getText().toString().trim().length() == 0) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordLabel.setAlpha(0.0f);
                    RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setHint(StringUtils.getString(R.string.password_confirm_enter_prompt));
                    RegisterForOverseasActivity.this.binding.confirmPasswordToggle.setVisibility(View.GONE);
                }
                RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setBackground(RegisterForOverseasActivity.this.getDrawable(R.drawable.et_underline_unselected));
                // An empty confirm field on blur disables the button without calling
                // validateConfirmPassword, so no "format" error is shown for a field the user
                // simply left blank.
                if (RegisterForOverseasActivity.this.binding.confirmPasswordEdit.getText().toString().trim().length() <= 0 || !RegisterForOverseasActivity.this.validateConfirmPassword()) {
                    RegisterForOverseasActivity.this.setSubmitEnabled(false);
                } else {
                    RegisterForOverseasActivity.this.refreshSubmitState();
                }
            }
        });
        // Opens the region picker for a result. Its answer is handled in onActivityResult, matched
        // by SelectRegionActivity's request code.
        this.binding.regionText.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(@Nullable View view) {
                SelectRegionActivity.startForResult(RegisterForOverseasActivity.this, false);
            }
        });
        // Runs after the checkbox has already toggled itself, so isChecked reflects the new state.
        // Unticking does not withdraw consent here.
        this.binding.agreementCheckbox.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(@Nullable View view) {
                // A tap that ticks the box records consent; the checkbox itself handles the tick.
                if (RegisterForOverseasActivity.this.binding.agreementCheckbox.isChecked()) {
                    PrivacyConsent.Companion.acceptPrivacyPolicy();
                }
            }
        });
    }

    private void observeViewModel() {
        // True shows the email error line with the error underline. False restores the selector
        // underline and hides the line. Its text comes separately from emailLiveData.
        this.viewModel.sendingLiveData.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean showError) {
                if (showError.booleanValue()) {
                    RegisterForOverseasActivity.this.binding.emailEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selected_error));
                    RegisterForOverseasActivity.this.binding.emailError.setVisibility(View.VISIBLE);
                    return;
                }
                RegisterForOverseasActivity.this.binding.emailEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selector));
                RegisterForOverseasActivity.this.binding.emailError.setVisibility(View.GONE);
            }
        });
        this.viewModel.emailLiveData.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String message) {
                RegisterForOverseasActivity.this.binding.emailError.setText(message);
            }
        });
        // This flag controls only the password field's underline and error visibility. The error
        // text itself comes from passwordLiveData.
        this.viewModel.agreeCheckedLiveData.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean showError) {
                if (showError.booleanValue()) {
                    RegisterForOverseasActivity.this.binding.passwordEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selected_error));
                    RegisterForOverseasActivity.this.binding.passwordError.setVisibility(View.VISIBLE);
                    return;
                }
                RegisterForOverseasActivity.this.binding.passwordEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selector));
                RegisterForOverseasActivity.this.binding.passwordError.setVisibility(View.GONE);
            }
        });
        // An empty message hides the password error; any other message is shown.
        // validatePasswordFields sets this and agreeCheckedLiveData together so text and underline
        // stay in step.
        this.viewModel.passwordLiveData.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String message) {
                if (TextUtils.isEmpty(message)) {
                    RegisterForOverseasActivity.this.binding.passwordError.setVisibility(View.GONE);
                    return;
                }
                RegisterForOverseasActivity.this.binding.passwordError.setVisibility(View.VISIBLE);
                RegisterForOverseasActivity.this.binding.passwordError.setText(message);
            }
        });
        // Controls only the confirm field's underline. Whether the confirm error line shows is
        // decided by the codeLiveData observer.
        this.viewModel.enableNextLiveData.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean showError) {
                if (showError.booleanValue()) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selected_error));
                } else {
                    RegisterForOverseasActivity.this.binding.confirmPasswordEdit.setBackground(RegisterForOverseasActivity.this.getResources().getDrawable(R.drawable.et_underline_selector));
                }
            }
        });
        this.viewModel.codeLiveData.observe(this, new Observer<String>() {

            @Override
            public void onChanged(String message) {
                // Messages prefixed with the server marker show the text after it
                if (message.startsWith("from_server")) {
                    // split treats the marker as a regular expression with no special characters.
                    // For example "from_serverABC" splits into "" and "ABC", so "ABC" is shown. If
                    // the marker appears again later, only the text between the first and second
                    // marker is kept.
                    String serverMessage = message.split("from_server")[1];
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setText(serverMessage);
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(message)) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setVisibility(View.GONE);
                } else {
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setVisibility(View.VISIBLE);
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setText(message);
                }
            }
        });
        // A success result continues the flow by validating and submitting. A failure with a
        // message shows it in the confirm error line, where the email focus handler later compares
        // and clears it. A failure with no message changes nothing.
        this.viewModel.resultLiveData.observe(this, new Observer<CommonResultBean>() {

            @Override
            public void onChanged(CommonResultBean commonResultBean) {
                if (commonResultBean.isSuccess()) {
                    RegisterForOverseasActivity.this.submitRegistration();
                } else if (!TextUtils.isEmpty(commonResultBean.getMessage())) {
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setVisibility(View.VISIBLE);
                    RegisterForOverseasActivity.this.binding.confirmPasswordError.setText(commonResultBean.getMessage());
                }
            }
        });
    }

    /**
     * The toggle swaps its content description along with the masking, so accessibility services
     * announce the current mode.
     */
    private void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.binding.passwordToggle.setContentDescription(getString(R.string.accessibilityHint_password));
            this.binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.binding.passwordToggle.setContentDescription(getString(R.string.accessibilityHint_password_hide));
            this.binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // After the display mode changes, the cursor is put at the end, after any trailing
        // spaces.
        if (!TextUtils.isEmpty(this.binding.passwordEdit.getText())) {
            this.binding.passwordEdit.setSelection(this.binding.passwordEdit.getText().toString().length());
        }
    }

    /**
     * Same masking switch as the password toggle, but the confirm toggle's content description is
     * left unchanged.
     */
    public final void onConfirmVisibilityChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.binding.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.binding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (!TextUtils.isEmpty(this.binding.confirmPasswordEdit.getText())) {
            this.binding.confirmPasswordEdit.setSelection(this.binding.confirmPasswordEdit.getText().toString().length());
        }
    }

    /**
     * Records the back click before finishing, so the event is sent while the activity is still
     * running.
     */
    private void action_btnback(View view) {
        trackButtonClick("back");
        finish();
    }

    /**
     * Enabling also clears the confirm error through postValue, which is delivered on a later
     * main-thread pass. That clear therefore lands after any setValue made in the same call chain.
     * Disabling only changes the button and leaves every error as it is.
     */
    public final void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            this.binding.registerButton.setEnabled(true);
            this.viewModel.codeLiveData.postValue("");
            this.viewModel.enableNextLiveData.setValue(false);
            return;
        }
        this.binding.registerButton.setEnabled(false);
    }

    /**
     * Validates the trimmed text. A failure shows the error line directly and sets its message and
     * flag in the view model. A pass returns true without clearing an error that is already shown;
     * the watcher and focus handlers do that.
     */
    public final boolean validateEmail() {
        String email = this.binding.emailEdit.getText().toString().trim();
        if (!StringHelper.isValidEmail(!StringUtils.isEmpty(email) ? email.trim() : email)) {
            this.binding.emailError.setVisibility(View.VISIBLE);
            this.viewModel.emailLiveData.setValue(StringUtils.getString(R.string.device_user_signup_get_code_err_email));
            this.viewModel.sendingLiveData.setValue(true);
            return false;
        }
        return true;
    }

    /**
     * Checks the password first. Blank, failing StringHelper.isValidPassword, or containing an
     * inner space gives a password format error; spaces at either end are removed by trim before
     * the check, so only inner spaces count. With a good password, an empty confirm field passes,
     * because the confirm field is checked in its own blur handler. A non-empty confirm field must
     * equal the password, or it gets a format or mismatch error.
     */
    public final boolean validatePasswordFields() {
        String password = this.binding.passwordEdit.getText().toString().trim();
        String confirmPassword = this.binding.confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            this.viewModel.passwordLiveData.setValue(StringUtils.getString(R.string.error_format_pwd));
            this.viewModel.agreeCheckedLiveData.setValue(true);
            // Password errors also set the confirm error's tag to ERROR_FORMAT, replacing any
            // earlier PWD_MISMATCH tag, so the password watcher will no longer hide that line.
            this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.ERROR_FORMAT);
            return false;
        } else if (StringHelper.isValidPassword(password) && !password.contains(" ")) {
            if (!TextUtils.isEmpty(confirmPassword)) {
                // A match clears both the confirm error text and both error flags.
                // passwordLiveData is not reset here, so any password error text is cleared
                // elsewhere.
                if (password.equals(confirmPassword)) {
                    this.viewModel.codeLiveData.setValue("");
                    this.viewModel.agreeCheckedLiveData.setValue(false);
                    this.viewModel.enableNextLiveData.setValue(false);
                    return true;
                } else if (!StringHelper.isValidPassword(confirmPassword)) {
                    this.viewModel.codeLiveData.setValue(StringUtils.getString(R.string.error_format_pwd));
                    this.viewModel.enableNextLiveData.setValue(true);
                    this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.ERROR_FORMAT);
                    return false;
                } else {
                    this.viewModel.codeLiveData.setValue(StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch));
                    this.viewModel.enableNextLiveData.setValue(true);
                    this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.PWD_MISMATCH);
                    return false;
                }
            } else {
                this.viewModel.passwordLiveData.setValue("");
                this.viewModel.codeLiveData.setValue("");
                this.viewModel.agreeCheckedLiveData.setValue(false);
                this.viewModel.enableNextLiveData.setValue(false);
                return true;
            }
        } else {
            this.viewModel.passwordLiveData.setValue(StringUtils.getString(R.string.error_format_pwd));
            this.viewModel.agreeCheckedLiveData.setValue(true);
            this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.ERROR_FORMAT);
            return false;
        }
    }

    /**
     * Checks the confirm value on its own first: blank, containing an inner space, or failing
     * StringHelper.isValidPassword all give the same format error. Only then is it compared with
     * the password. An empty password lets a well-formed confirm value pass, so typing the fields
     * in reverse order shows no mismatch early.
     */
    public final boolean validateConfirmPassword() {
        String password = this.binding.passwordEdit.getText().toString().trim();
        String confirmPassword = this.binding.confirmPasswordEdit.getText().toString().trim();
        // The blur handler never calls this with an empty confirm field, so this branch is reached
        // only from submitRegistration.
        if (TextUtils.isEmpty(confirmPassword)) {
            this.viewModel.codeLiveData.setValue(StringUtils.getString(R.string.error_format_pwd));
            this.viewModel.enableNextLiveData.setValue(true);
            this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.ERROR_FORMAT);
            return false;
        } else if (confirmPassword.contains(" ")) {
            this.viewModel.codeLiveData.setValue(StringUtils.getString(R.string.error_format_pwd));
            this.viewModel.enableNextLiveData.setValue(true);
            this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.ERROR_FORMAT);
            return false;
        } else if (!StringHelper.isValidPassword(confirmPassword)) {
            this.viewModel.codeLiveData.setValue(StringUtils.getString(R.string.error_format_pwd));
            this.viewModel.enableNextLiveData.setValue(true);
            this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.ERROR_FORMAT);
            return false;
        } else if (!TextUtils.isEmpty(password)) {
            // A match resets all four view-model values, clearing errors on both password fields
            // at once.
            if (password.equals(confirmPassword)) {
                this.viewModel.passwordLiveData.setValue("");
                this.viewModel.codeLiveData.setValue("");
                this.viewModel.agreeCheckedLiveData.setValue(false);
                this.viewModel.enableNextLiveData.setValue(false);
                return true;
            }
            this.viewModel.codeLiveData.setValue(StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch));
            this.viewModel.enableNextLiveData.setValue(true);
            this.binding.confirmPasswordError.setTag(R.id.TEXT_TAG, ViewType.PWD_MISMATCH);
            return false;
        } else {
            this.viewModel.passwordLiveData.setValue("");
            this.viewModel.codeLiveData.setValue("");
            this.viewModel.agreeCheckedLiveData.setValue(false);
            this.viewModel.enableNextLiveData.setValue(false);
            return true;
        }
    }

    // Submit is enabled only for a valid email, two matching valid passwords and a chosen region
    public final void refreshSubmitState() {
        // Shows no errors; it only decides the button state. Validation messages come from the
        // validate methods on blur and submit.
        boolean passwordsValid;
        String email = this.binding.emailEdit.getText().toString().trim();
        boolean canSubmit = false;
        boolean isValidEmail = StringHelper.isValidEmail(!TextUtils.isEmpty(email) ? email.trim() : email);
        String password = this.binding.passwordEdit.getText().toString().trim();
        String confirmPassword = this.binding.confirmPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            setSubmitEnabled(false);
            passwordsValid = false;
        } else if (!StringHelper.isValidPassword(password) || !StringHelper.isValidPassword(confirmPassword)) {
            setSubmitEnabled(false);
            passwordsValid = false;
        } else if (password.equals(confirmPassword)) {
            passwordsValid = true;
        } else {
            setSubmitEnabled(false);
            passwordsValid = false;
        }
        // passwordsValid is true only when both passwords are non-empty, valid and equal. For
        // example, a valid email with two valid but different passwords gives false.
        if (isValidEmail && passwordsValid) {
            canSubmit = true;
        }
        if (canSubmit) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
        // Checked after setSubmitEnabled. With no region the button is forced off, but if
        // setSubmitEnabled(true) just ran, its clearing of the confirm error has already been
        // queued.
        if (TextUtils.isEmpty(this.binding.regionText.getText().toString())) {
            this.binding.registerButton.setEnabled(false);
        }
    }

    /**
     * Sends a "register_page" event whose map carries the clicked button's name.
     */
    private void trackButtonClick(String buttonName) {
        HashMap hashMap = new HashMap();
        hashMap.put("button_name", buttonName);
        EFEventTrackManager.getInstance().trackEvent("register_page", hashMap);
    }

    /**
     * Same payload as trackButtonClick, but recorded under the "popupclick" subtype for the
     * consent dialog's buttons.
     */
    public final void trackPopupClick(String buttonName) {
        HashMap hashMap = new HashMap();
        hashMap.put("button_name", buttonName);
        EFEventTrackManager.getInstance().trackEvent("register_page", "popupclick", hashMap);
    }

    /**
     * Called from the resultLiveData observer after a successful email check. The validators
     * short-circuit in order, so a bad email stops before either password check and leaves their
     * errors untouched.
     */
    public final void submitRegistration() {
        if (validateEmail() && validatePasswordFields() && validateConfirmPassword()) {
            // The trimmed email is stored through setPhone and the trimmed password through
            // setPassword. The confirm error is cleared before the view model moves to email
            // verification.
            WeChatBean weChatBean = new WeChatBean(false);
            this.viewModel.codeLiveData.setValue("");
            String email = this.binding.emailEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(email)) {
                email = email.trim();
            }
            String password = this.binding.passwordEdit.getText().toString().trim();
            weChatBean.setPhone(email);
            weChatBean.setPassword(password);
            this.viewModel.openEmailVerification(this, weChatBean);
        }
    }

    /**
     * Fades the email label from transparent to opaque while sliding it up from 50 pixels below
     * its place, both over 100 ms.
     */
    private void animateFormIn() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.binding.emailLabel, "alpha", 0.0f, 1.0f);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(this.binding.emailLabel, "translationY", 50.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, slideUp);
        animatorSet.setDuration(100L);
        animatorSet.start();
    }

    /**
     * The same 100 ms fade-and-slide as animateFormIn, applied to whichever label is passed in.
     * The password fields use it on focus.
     */
    private void animateTextFadeIn(TextView textView) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(textView, "translationY", 50.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, slideUp);
        animatorSet.setDuration(100L);
        animatorSet.start();
    }

    @Override
    public LoginRegisterForOverseasActivityBinding createBinding() {
        return LoginRegisterForOverseasActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on the region picker's request code with a non-null intent. resultCode is not
        // checked, so any returned intent is applied.
        if (requestCode == SelectRegionActivity.Companion.getRequestCode() && intent != null) {
            String region = intent.getStringExtra("region");
            AutoSizeTextHelper.INSTANCE.applyTextAutoSize(this.binding.regionText, this.regionTextMinSize, this.regionTextMaxSize, region);
            String dataCenterDomain = intent.getStringExtra("data_center_domain");
            String countryCode = intent.getStringExtra("country_code");
            // The domain extra is saved under the "service_host" key, next to the country and data
            // center codes.
            MmkvStore.getInstance().putValue("country_code", countryCode);
            MmkvStore.getInstance().putValue("service_host", dataCenterDomain);
            String dataCenterCode = intent.getStringExtra("data_center_code");
            // Android calls onActivityResult before onResume, which then applies the "region"
            // value from MmkvStore to regionText as well.
            MmkvStore.getInstance().putValue("data_center_code", dataCenterCode);
            this.binding.regionLabel.setVisibility(View.VISIBLE);
            // Picking a region may be the last missing input, so the button state is recomputed
            // without waiting for another edit.
            refreshSubmitState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("register_page", null);
        // The region is read from MmkvStore on every resume, so the text follows whatever value is
        // stored there.
        String region = MmkvStore.getInstance().getString("region");
        AutoSizeTextHelper.INSTANCE.applyTextAutoSize(this.binding.regionText, this.regionTextMinSize, this.regionTextMaxSize, region);
        // A shown region hides the hint it would be drawn over.
        if (!TextUtils.isEmpty(this.binding.regionText.getText().toString())) {
            this.binding.regionHint.setVisibility(View.GONE);
        }
        // The label follows the stored value, while the hint above follows the view's text. Both
        // depend on applyTextAutoSize having set that text.
        if (!TextUtils.isEmpty(region)) {
            this.binding.regionLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EFEventTrackManager.getInstance().trackPageEnd("register_page");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Kinds of confirm-password error, stored as a view tag under R.id.TEXT_TAG on
     * confirmPasswordError. The password watcher reads it to hide only mismatch errors.
     */
    public enum ViewType {
        ERROR_FORMAT,
        PWD_MISMATCH
    }
}
