/*
 * Shows a dialog with a title, an optional body text, a left button and an optional right button,
 * and dismisses it with a scale animation. While the constructor inflates the layout,
 * onViewCreated finds the views; initViews then writes the cached field values into them and wires
 * the button clicks. The two click handlers only forward taps to the listeners the caller
 * registered, so closing the dialog on a tap is left to those listeners.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Two-button text dialog. The views come from onViewCreated, and the setters cache their values in fields so
 * the text survives whether or not the views exist yet.
 */
public class NormalTextPopupWindow extends BasePopupWindow {

    public TextView titleView;

    public TextView contentTextView;

    public TextView leftButton;

    public TextView rightButton;
    /**
     * initViews writes this empty default into the title view, which replaces any text that came
     * from the layout.
     */
    public String titleText = "";

    /**
     * Empty by default, so initViews hides the body view until setContent supplies text.
     */
    public String contentText = "";
    /**
     * initViews never applies this field, so the left button shows the layout's text until
     * setLeftButtonText is called.
     */
    public String leftButtonText;
    public String rightButtonText;

    public View verticalDivider;

    /**
     * initViews reads this for the right button and the vertical divider together;
     * setShowRightButton changes both of them later.
     */
    public boolean showRightButton = true;

    public Context context;

    public LeftClickListener leftClickListener;

    public RightClickListener rightClickListener;

    public NormalTextPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.layout_normal_text_popup_window);
        this.context = context;
        initViews();
    }

    private void initViews() {
        titleView.setText(titleText);
        contentTextView.setText(contentText);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the body.
        contentTextView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        verticalDivider.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        // A null or empty right label leaves the layout's text in place.
        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }
        leftButton.setOnClickListener(this::onLeftClicked);
        rightButton.setOnClickListener(this::onRightClicked);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toDismiss();
    }

    /**
     * Neither handler dismisses the popup; if no listener is set, a tap does nothing.
     */
    private void onLeftClicked(View v) {
        if (leftClickListener != null) {
            leftClickListener.onClick();
        }
    }

    public final void onRightClicked(View v) {
        if (rightClickListener != null) {
            rightClickListener.onClick();
        }
    }

    /**
     * null or an empty string hides the body view; any other text makes it visible again.
     */
    public NormalTextPopupWindow setContent(String content) {
        contentText = content;
        if (contentTextView != null) {
            contentTextView.setText(contentText);
            contentTextView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public NormalTextPopupWindow setLeftButtonText(String buttonLeftContent) {
        leftButtonText = buttonLeftContent;
        if (leftButton != null) {
            leftButton.setText(leftButtonText);
        }
        return this;
    }

    public NormalTextPopupWindow setRightButtonText(String buttonRightContent) {
        rightButtonText = buttonRightContent;
        if (rightButton != null) {
            rightButton.setText(rightButtonText);
        }
        return this;
    }

    public NormalTextPopupWindow setTitle(String title) {
        this.titleText = title;
        if (titleView != null) {
            titleView.setText(titleText);
        }
        return this;
    }

    /**
     * Unlike the other setters, this touches the views without a null check. onViewCreated must therefore
     * have run before it is called. The divider is hidden together with the right button.
     */
    public NormalTextPopupWindow setShowRightButton(boolean showRightButton) {
        this.showRightButton = showRightButton;
        rightButton.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        verticalDivider.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The listeners can be replaced at any time, because the click handlers read the field on each
     * tap.
     */
    public void setOnLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Only caches the five child views that initViews and the setters write into.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        titleView = contentView.findViewById(R.id.tv_title);
        contentTextView = contentView.findViewById(R.id.tv_content);
        leftButton = contentView.findViewById(R.id.tv_left_button);
        rightButton = contentView.findViewById(R.id.tv_right_button);
        verticalDivider = contentView.findViewById(R.id.v_line_vertical);
    }

    public interface LeftClickListener {
        void onClick();
    }

    public interface RightClickListener {
        void onClick();
    }


}
