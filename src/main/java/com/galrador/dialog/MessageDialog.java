/*
 * Builds a configurable dialog with a title, a message, icons, an optional text input, a
 * horizontal pair of buttons, a vertical pair of buttons and a bottom icon-and-text row. Setters
 * store values in fields and also update the matching view when that view already exists. Views
 * exist only after onCreate() inflates the layout and initViews() applies every stored field.
 * Several setters only store a field, so setInput, setBottomIcon, setBottomText, setExtraIconRes,
 * setExtraMessage, setInputType and setGravity must be called before the first show(). Builder
 * forwards each call to one dialog created in its constructor, and show() displays that dialog
 * only for a live Activity and then registers it with DialogManager.
 */
package com.galrador.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.galrador.button.EcoButton;
import com.galrador.widgetmodule.R;

import app.util.SafeClickListener;

import app.util.DensityUtils;

public class MessageDialog extends Dialog {
    /**
     * These fields hold configuration captured before the views exist; initViews() reads each of
     * them once, and a null or empty string hides or skips the matching view.
     */
    public String title, message, extraMessage, leftText, inputText, hint, rightText, firstButtonText, secondButtonText;
    /**
     * -1 means no image; only values above 0 are used as drawable ids.
     */
    public int iconRes = -1, extraIconRes = -1;
    public ButtonClickListener leftListener, rightListener, firstListener, secondListener;
    /**
     * hasLeftButton and hasRightButton become true on any setLeftButton() or setRightButton()
     * call, even one with empty text, and they decide which horizontal buttons show;
     * buttonBarVisible is set only by setButtons() and controls the vertical pair.
     */
    public boolean inputVisible = false, hasRightButton = false, hasLeftButton = false, buttonBarVisible;
    public TextChangeListener textChangeListener;
    /**
     * 0 means initViews() installs no length limit.
     */
    public int maxLength = 0;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public TextView messageView;
    public EcoButton leftButton, rightButton;
    public TextView titleView;
    public LinearLayout buttonContainer;
    public LinearLayout contentLayout;
    public EcoButton firstButton, secondButton;
    public EditText input;
    public ImageView bottomIcon;
    public ImageView iconView;
    public int bottomIconRes = -1;
    public TextView bottomText, errorInfo;
    public String bottomMessage;
    /**
     * Read only in onAttachedToWindow() and applied to the window layout there.
     */
    public int gravity = Gravity.CENTER;
    public ButtonClickListener bottomIconListener;
    public String errorText, infoText;
    /**
     * Used by show() for the Activity-alive check and by onAttachedToWindow() for the dp-to-pixel
     * conversion.
     */
    public Context context;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.EcoDialog);
        this.context = context;
    }

    /**
     * The int overloads in this class treat the argument as a string resource id and resolve it
     * through the dialog context before delegating.
     */
    public void setHint(int hint) {
        setHint(getContext().getString(hint));
    }

    public void setHint(String hint) {
        this.hint = hint;
        // Before onCreate only the field is kept, and initViews() applies it when the input is
        // shown.
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconView == null) {
            return;
        }
        // Uses the same rule as initViews(): 0 or -1 hides the icon view.
        if (iconRes > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconRes));
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setErrorText(int errorText) {
        setErrorText(getContext().getString(errorText));
    }

    public void setErrorText(String errorText) {
        // Switches the shared error/info view to the error color before writing; a null or empty
        // string is still written and so clears any info text shown there.
        if (errorInfo != null) {
            errorInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.widget_color_ffff3d00));
        }
        this.errorText = errorText;
        if (errorInfo != null) {
            errorInfo.setText(errorText);
        }
    }

    public void setInputText(int inputText) {
        setInputText(getContext().getString(inputText));
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
        // Empty text does not clear a live input, and the value reaches the view only once the
        // view exists.
        if (!TextUtils.isEmpty(this.inputText) && input != null) {
            input.setText(this.inputText);
        }

    }

    public void setInputType(int inputType) {
        // Only stored; initViews() applies it once, so a change after onCreate does not reach the
        // EditText.
        this.inputType = inputType;
    }

    public void setMessage(int message) {
        setMessage(getContext().getString(message));
    }

    public void setMessage(CharSequence message) {
        // A null argument throws from toString(). The live view receives the original CharSequence
        // with any spans, but initViews() only has the stored plain String, so spans set before
        // onCreate are lost.
        this.message = message.toString();
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * Picked over the CharSequence overload for String arguments; null is accepted and, before
     * onCreate, leaves the message view hidden.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public void alignMessageLeft() {
        // Takes effect only after onCreate; earlier calls find messageView null and do nothing,
        // and initViews() does not apply it again.
        applyMessageStartGravity();
    }

    public final void applyMessageStartGravity() {
        if (messageView != null) {
            messageView.setGravity(Gravity.START);
        }
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setLeftButton(int textStringRes, ButtonClickListener listener) {
        setLeftButton(getContext().getString(textStringRes), listener);
    }

    public void setLeftButton(String text, ButtonClickListener listener) {
        // The flag is set before the empty-text check, so an empty label still makes initViews()
        // show this button, but without text or a click listener.
        hasLeftButton = true;
        this.leftText = text;
        this.leftListener = listener;
        if (TextUtils.isEmpty(this.leftText)) {
            return;
        }
        if (leftButton != null) {
            leftButton.setText(leftText);
            leftButton.setGravity(Gravity.CENTER);
            // After onCreate this replaces the SafeClickListener set by initViews() with a plain
            // method reference to onLeftClick.
            leftButton.setOnClickListener(this::onLeftClick);
        }
    }

    public void setRightButton(int resId, ButtonClickListener listener) {
        setRightButton(getContext().getString(resId), listener);
    }

    public void setRightButton(String text, ButtonClickListener listener) {
        hasRightButton = true;
        this.rightText = text;
        this.rightListener = listener;
        if (TextUtils.isEmpty(rightText)) {
            return;
        }
        if (rightButton != null) {
            rightButton.setText(rightText);
            rightButton.setGravity(Gravity.CENTER);
            rightButton.setOnClickListener(this::onRightClick);
        }
    }

    public void setRightEnabled(boolean enabled) {
        // Needs rightButton, which is null until onCreate() has run.
        rightButton.setEnabled(enabled);
    }

    public void setRightButtonColor(int colorId) {
        if (rightButton != null) {
            // The argument is passed directly as a color value to both the text color call and the
            // button color call.
            rightButton.setTextColor(colorId);
            rightButton.setEcoButtonColor(colorId);
        }
    }

    public void setInfoText(int id) {
        setInfoText(getContext().getString(id));
    }

    public void setInfoText(String info) {
        this.infoText = info;
        // Empty info returns before the view is touched, so it does not clear text already shown
        // there; setErrorText() writes to the same view.
        if (TextUtils.isEmpty(infoText)) {
            return;
        }
        if (errorInfo != null) {
            errorInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.widget_color_ffffff_65));
            errorInfo.setText(infoText);
        }
    }

    public final void onLeftClick(View v) {
        // leftListener is read at click time, so the most recently set listener is the one that
        // runs.
        if (leftListener != null) {
            leftListener.onClick(this);
        }
    }

    public final void onRightClick(View v) {
        if (rightListener != null) {
            rightListener.onClick(this);
        }
    }

    public void setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

    }

    /**
     * Sends resource titles to the custom title view instead of the window title.
     */
    @Override
    public void setTitle(int titleId) {
        setTitleText(getContext().getString(titleId));
    }

    /**
     * All four fields are stored first, so the early returns taken while firstButton or
     * secondButton is still null only skip the live binding, and initViews() binds both buttons
     * from the fields later. A null firstButton also skips the second branch.
     */
    public void setButtons(final String btn1, final String btn2, final ButtonClickListener btn1Listener, final ButtonClickListener btn2Listener) {
        this.firstButtonText = btn1;
        this.secondButtonText = btn2;
        this.firstListener = btn1Listener;
        this.secondListener = btn2Listener;
        if (!TextUtils.isEmpty(firstButtonText)) {
            // Only a non-empty label turns the vertical bar on; two empty labels leave
            // buttonBarVisible as it was.
            buttonBarVisible = true;
            if (firstButton == null) {
                return;
            }

            firstButton.setText(firstButtonText);
            firstButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (null != btn1Listener) {
                        btn1Listener.onClick(MessageDialog.this);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(secondButtonText)) {
            buttonBarVisible = true;
            if (secondButton == null) {
                return;
            }

            secondButton.setText(secondButtonText);
            secondButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (null != btn2Listener) {
                        btn2Listener.onClick(MessageDialog.this);
                    }
                }
            });
        }
    }

    //在初始化View前调用
    public void setInput(boolean inputVisible, String hint) {
        // The second argument is stored in inputText rather than hint, so initViews() writes it
        // into the field as prefilled text; setHint() is what sets the placeholder.
        this.inputVisible = inputVisible;
        this.inputText = hint;
    }

    public boolean isBottomIconSelected() {
        // Reflects the toggle done in onBottomIconClick(); bottomIcon is null before onCreate(),
        // so the call needs a created dialog.
        return bottomIcon.isSelected();
    }

    public EditText getInputField() {
        return input;
    }

    public String getInputText() {
        // Requires the view created in onCreate(); before that, input is null and this call
        // throws.
        return input.getText().toString();
    }

    public TextView getMessageView() {
        return messageView;
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        LinearLayout btnContainer = findViewById(R.id.ll_btn_container);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        View btnInterval = findViewById(R.id.view_btn_interval);
        input = findViewById(R.id.et_input);
        iconView = findViewById(R.id.img_icon);
        ImageView extraIcon = findViewById(R.id.img_extra);
        TextView extraMessageView = findViewById(R.id.tv_extra_message);
        buttonContainer = findViewById(R.id.verticalBtnContainer);
        firstButton = findViewById(R.id.firstBtn);
        secondButton = findViewById(R.id.secondBtn);
        contentLayout = findViewById(R.id.ll_content);
        bottomIcon = findViewById(R.id.img_bottom);
        bottomText = findViewById(R.id.tv_bottom);
        // Bound before the visibility checks, so the icon toggles whenever it is shown and a
        // listener is set.
        bottomIcon.setOnClickListener(this::onBottomIconClick);

        if (iconRes > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

        if (extraIconRes > 0) {
            extraIcon.setVisibility(View.VISIBLE);
            extraIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), extraIconRes));
        } else {
            extraIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(this.extraMessage)) {
            extraMessageView.setVisibility(View.GONE);
        } else {
            extraMessageView.setVisibility(View.VISIBLE);
            extraMessageView.setText(this.extraMessage);
        }

        // The horizontal pair has four cases: with neither flag the container is hidden, with only
        // one flag the divider and the other button are hidden, and with both flags everything
        // shows. Example: setRightButton("OK", l) alone gives container visible, left gone, right
        // visible.
        if (!hasLeftButton && !hasRightButton) {
            btnContainer.setVisibility(View.GONE);
        } else if (hasLeftButton && !hasRightButton) {
            btnContainer.setVisibility(View.VISIBLE);
            btnInterval.setVisibility(View.GONE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        }

        if (hasLeftButton == false && hasRightButton == true) {
            btnContainer.setVisibility(View.VISIBLE);
            btnInterval.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        }

        if (hasLeftButton && hasRightButton) {
            btnContainer.setVisibility(View.VISIBLE);
            btnInterval.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        }

        // Labels and listeners are bound only for non-empty text, and the listener fields are read
        // at click time, so setters called later still take effect.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
            leftButton.setGravity(Gravity.CENTER);
            leftButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (leftListener != null) {
                        leftListener.onClick(MessageDialog.this);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            rightButton.setGravity(Gravity.CENTER);
            rightButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (rightListener != null) {
                        rightListener.onClick(MessageDialog.this);
                    }
                }
            });
        }

        // Only setButtons() sets buttonBarVisible, so the vertical pair stays hidden unless
        // setButtons() received a non-empty label before onCreate().
        buttonContainer.setVisibility(buttonBarVisible ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(firstButtonText)) {
            firstButton.setText(firstButtonText);
            firstButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (null != firstListener) {
                        firstListener.onClick(MessageDialog.this);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(secondButtonText)) {
            secondButton.setText(secondButtonText);
            secondButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (null != secondListener) {
                        secondListener.onClick(MessageDialog.this);
                    }
                }
            });
        }

        RelativeLayout editTextContainer = findViewById(R.id.rl_edittext_container);
        ImageView imgInputClear = findViewById(R.id.img_edit_clear);
        errorInfo = findViewById(R.id.tv_edit_error_info);
        // The bottom row shows if either the text or a positive icon id is set, and each part is
        // then filled only when its own value is present.
        if (TextUtils.isEmpty(bottomMessage) && bottomIconRes <= 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bottomMessage)) {
            bottomText.setText(bottomMessage);
        }

        if (bottomIconRes > 0) {

            bottomIcon.setImageResource(bottomIconRes);
        }

        // Everything tied to the input, including the watcher and the right-button gating, is set
        // up only when setInput(true, ...) ran before onCreate().
        if (inputVisible) {
            editTextContainer.setVisibility(View.VISIBLE);


            if (TextUtils.isEmpty(hint) == false) {
                input.setHint(hint);
            }
            if (TextUtils.isEmpty(inputText) == false) {
                input.setText(inputText);
            }
            if (maxLength > 0) {
                // Replaces any filters from the layout with a single length limit; for example,
                // maxLength 20 keeps at most 20 characters whether they are typed or pasted.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            input.setInputType(inputType);
            imgInputClear.setOnClickListener(this::onClearInput);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (null != textChangeListener) {
                        textChangeListener.onBeforeTextChanged(MessageDialog.this, s, start, count, after);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty text enables a visible right button; emptying the field again
                    // does not disable it in this method.
                    if (!TextUtils.isEmpty(s.toString())) {
                        if (rightButton != null && rightButton.getVisibility() == View.VISIBLE) {
                            rightButton.setEnabled(true);
                            rightButton.setClickable(true);
                        }
                    }
                    if (null != textChangeListener) {
                        textChangeListener.onTextChanged(MessageDialog.this, s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (null != textChangeListener) {
                        textChangeListener.onAfterTextChanged(MessageDialog.this, s);
                    }
                }
            });

            // errorText takes precedence over infoText when both are set, and the text color
            // distinguishes them on the shared view.
            if (!TextUtils.isEmpty(errorText)) {
                errorInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.widget_color_ffff3d00));
                errorInfo.setText(errorText);
            } else if (!TextUtils.isEmpty(infoText)) {
                errorInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.widget_color_ffffff_65));
                errorInfo.setText(infoText);
            }
            // Starts the right button disabled while the field is empty, so it waits for the first
            // character, which the watcher above then turns back on.
            if (TextUtils.isEmpty(input.getText().toString())) {
                if (rightButton != null && rightButton.getVisibility() == View.VISIBLE) {
                    rightButton.setEnabled(false);
                    rightButton.setClickable(false);
                }
            }
        } else {
            editTextContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Clears the decor padding before sizing. The width is 343.5 dp converted to pixels
        // through the constructor context, the height wraps the content, and the gravity comes
        // from the stored field.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(context, 343.5f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews(), which calls methods on the views it finds
        // without null checks, so a missing id throws.
        setContentView(R.layout.widget_eco_dialog_base_layout);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void onBottomIconClick(View v) {
        if (bottomIconListener != null) {
            // Selection toggles only when a listener is set, so without one the icon keeps its
            // initial state and isBottomIconSelected() never changes.
            v.setSelected(!v.isSelected());
            bottomIconListener.onClick(this);
        }
    }

    public void setBottomIcon(int resId, ButtonClickListener listener) {
        // Only stored; initViews() reads it, so a call after onCreate changes neither the shown
        // icon nor the row's visibility.
        bottomIconRes = resId;

        bottomIconListener = listener;
    }

    public void setBottomText(String text) {
        bottomMessage = text;
    }


    public final void onClearInput(View v) {
        // The empty text also passes through the TextWatcher, which runs the textChangeListener
        // callbacks but does not disable the right button.
        input.setText("");
    }

    public interface ButtonClickListener {
        void onClick(MessageDialog dialog);
    }

    public void setMaxLength(int maxLength) {
        // On a live input the filter is set for any value, unlike initViews(), which skips values
        // of 0 or below.
        this.maxLength = maxLength;
        if (input != null) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

    }

    public void setExtraIconRes(int extraIconRes) {
        this.extraIconRes = extraIconRes;
    }

    public void setExtraMessage(int message) {
        setExtraMessage(getContext().getString(message));
    }

    public void setExtraMessage(String message) {
        this.extraMessage = message;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void show() {
        // When ActivityUtils.isActivityAlive(context) returns false the dialog is not shown and onCreate never runs.
        if (!ActivityUtils.isActivityAlive(context)) return;
        // super.show() creates the dialog first, so onCreate and initViews have run by the time
        // DialogManager.add registers it.
        super.show();
        DialogManager.add(this);
    }

    /**
     * A class with empty method bodies rather than an interface, so callers override only the
     * callbacks they need; each callback receives the dialog plus the TextWatcher arguments.
     */
    public static class TextChangeListener {

        public void onBeforeTextChanged(MessageDialog dialog, CharSequence s, int start, int beforeCount, int afterCount) {

        }

        public void onTextChanged(MessageDialog dialog, CharSequence s, int start, int beforeCount, int afterCount) {

        }

        public void onAfterTextChanged(MessageDialog dialog, Editable s) {
        }
    }

    public static class Builder {
        /**
         * Created once in the constructor; every setter changes this one instance and build()
         * returns it, so calling build() twice yields the same dialog.
         */
        public final MessageDialog dialog;

        public Builder(Context context) {
            dialog = new MessageDialog(context);
        }

        public Builder setInfoText(int info) {
            dialog.setInfoText(info);
            return this;
        }

        /*
         * 输入框下方提示文字
         */
        public Builder setInfoText(String info) {
            dialog.setInfoText(info);
            return this;
        }

        public Builder setTitle(int titleId) {
            dialog.setTitle(titleId);
            return this;
        }

        public Builder setTitleText(String title) {
            dialog.setTitleText(title);
            return this;
        }

        /*
         *  作用：在初始化View前call
         *  @inputVisible  为true显示输入框，false 不显示
         */
        public Builder setInput(boolean inputVisible, String hint) {
            dialog.setInput(inputVisible, hint);
            return this;
        }

        public MessageDialog build() {
            return dialog;
        }

        public TextView getMessageView() {

            // Returns null until the built dialog has been created by its first show(), since
            // messageView is assigned in initViews().
            return dialog.getMessageView();
        }

        public Builder setBottomIcon(int icon, ButtonClickListener listener) {
            dialog.setBottomIcon(icon, listener);
            return this;
        }

        /*
         * 底部文字
         */
        public Builder setBottomText(String text) {
            dialog.setBottomText(text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /*
         * 设置可以输入的字数
         */
        public Builder setMaxLength(int count) {
            dialog.setMaxLength(count);
            return this;
        }

        public Builder setExtraIconRes(int iconRes) {
            dialog.setExtraIconRes(iconRes);
            return this;
        }

        /*
         * textView下方给出提示
         */
        public Builder setExtraMessage(String message) {
            dialog.setExtraMessage(message);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.setGravity(gravity);
            return this;
        }

        public Builder setHint(int hint) {
            dialog.setHint(hint);
            return this;
        }

        public Builder setHint(String hint) {
            dialog.setHint(hint);
            return this;
        }

        public Builder setIconRes(int resId) {
            dialog.setIconRes(resId);
            return this;
        }

        /*
         * 作用：输入框下方错误提示信息
         */
        public Builder setErrorText(String msg) {
            dialog.setErrorText(msg);
            return this;
        }

        public Builder setInputText(int hint) {
            dialog.setInputText(hint);
            return this;
        }

        public Builder setInputText(String hint) {
            dialog.setInputText(hint);
            return this;
        }

        public Builder setInputType(int inputType) {
            dialog.setInputType(inputType);
            return this;
        }

        public Builder setMessage(int msg) {
            dialog.setMessage(msg);
            return this;
        }

        public Builder setMessage(CharSequence charSequence) {
            dialog.setMessage(charSequence);
            return this;
        }


        public Builder setMessage(String msg) {
            dialog.setMessage(msg);
            return this;
        }


        public Builder setTextChangeListener(TextChangeListener listener) {
            dialog.setTextChangeListener(listener);
            return this;
        }

        //------------------按钮布局-------------
        //最多显示两个按钮，标准横向显示
        public Builder setLeftButton(int textStringRes, ButtonClickListener listener) {
            dialog.setLeftButton(textStringRes, listener);
            return this;
        }

        public Builder setLeftButton(String text, ButtonClickListener listener) {
            dialog.setLeftButton(text, listener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setRightButton(int resId, ButtonClickListener listener) {
            dialog.setRightButton(resId, listener);
            return this;
        }

        public Builder setRightButton(String text, ButtonClickListener listener) {
            dialog.setRightButton(text, listener);
            return this;
        }
    }
}
