/*
 * Shows a scale-animated dialog for editing an account name and passes the trimmed result to a
 * caller-supplied OnCheckListener. The constructor inflates the layout and onViewCreated binds the
 * views. It also wires the delete, cancel and confirm clicks and a text watcher, and
 * setAccountName can prefill only after that binding. While the user types, the watcher clears any
 * shown error and enables confirm only for non-blank text. Confirm either calls the listener or
 * shows the length error, and it never dismisses the popup itself.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;

import app.util.StringHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ModifyAccountNamePopup extends BasePopupWindow {

    private EditText nameEdit;
    private ImageView deleteIcon;
    private Button cancelButton;
    private Button confirmButton;
    private TextView titleView;
    private TextView errorView;
    private OnCheckListener checkListener;

    public ModifyAccountNamePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_modify_account_name);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toDismiss();
    }

    /**
     * Views are assigned only in onViewCreated, so call this after onViewCreated has run. A null or empty name leaves
     * the text as it is and disables confirm. A longer name keeps its first 30 chars: 35 chars
     * become 30.
     */
    public void setAccountName(String name) {
        if (TextUtils.isEmpty(name)) {
            confirmButton.setEnabled(false);
            return;
        }

        if (name.length() > 30) {
            name = name.substring(0, 30);
        }
        confirmButton.setEnabled(true);
        nameEdit.setText(name);
        nameEdit.setSelection(name.length());
        // Focus plus showSoftInput opens the keyboard with the caret after the prefilled text, for
        // example at index 30 for a truncated name.
        nameEdit.requestFocus();
        KeyboardUtils.showSoftInput();
    }

    public void setTitle(String title) {
        // Unlike setAccountName, this tolerates a call made before onViewCreated, but such a call
        // is dropped rather than remembered.
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public interface OnCheckListener {
        void onCheck(String checkedName);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        nameEdit = view.findViewById(R.id.modify_name_edit);
        deleteIcon = view.findViewById(R.id.modify_name_delete);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);
        titleView = view.findViewById(R.id.tv_title);
        errorView = view.findViewById(R.id.tv_error);

        deleteIcon.setOnClickListener(this::clearName);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 输入过程中重置错误信息
                if (errorView.getText().toString().trim().length() > 0) {
                    // Any edit wipes a previous error, such as the message set by onConfirmClick,
                    // so it does not stay over corrected input.
                    errorView.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only text count as empty, so "   " disables confirm
                // while "a " enables it.
                confirmButton.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
            }

        });
    }

    private void clearName(View v) {
        // setText also fires the watcher, and the explicit disable and error reset repeat its
        // effect so all three states are cleared together.
        nameEdit.setText("");
        confirmButton.setEnabled(false);
        errorView.setText("");
    }

    private void onCancelClick(View v) {
        KeyboardUtils.hideSoftInput(nameEdit);
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The listener gets the trimmed text, so " Bob " arrives as "Bob". The keyboard is hidden
        // only after onCheck returns, and dismissing is left to the caller.
        String nickName = nameEdit.getText().toString().trim();
        if (checkListener != null && StringHelper.isLengthValid(nickName)) {
            checkListener.onCheck(nickName);
            KeyboardUtils.hideSoftInput(nameEdit);
        } else {
            // This message appears both when isLengthValid rejects the name and when no listener
            // has been set.
            errorView.setText(StringUtils.getString(R.string.me_profile_name_modify_fail_too_long));
        }
    }
}
