/*
 * Shows a privacy consent popup with reject and agree actions. Its tip text places three tappable
 * links (user agreement, privacy policy and product terms) between two text parts. onViewCreated
 * finds the four views, runs the setupViews hook and then builds the linked tip text, so an
 * override of setupViews can adjust the views before the spans are set. A link tap looks up a URL
 * from AppConfig2 and passes it, together with the link title, to the UrlClickListener; reject,
 * agree and the back key are forwarded to listeners set by the caller. updateTipViewHeight scales
 * the tip's height caps down on screens no taller than the tip's original 497 dp maximum.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.galrador.common.R;
import com.galrador.common.config.AppConfig2;

import app.util.DensityUtils;

import feature.FeatureManager;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import app.util.SafeClickListener;
import app.util.XlogLogger;

public class PrivacyProtocolPopup extends BasePopupWindow {

    /**
     * Log tag used by updateTipViewHeight.
     */
    public static final String TAG = PrivacyProtocolPopup.class.getSimpleName();
    public TextView titleView;
    public TextView tipView;
    public TextView rejectView;
    public TextView agreeView;

    public BackClickListener backClickListener;

    /**
     * Must be set before any link is tapped, because the link handlers call it without a null
     * check.
     */
    public UrlClickListener urlClickListener;

    public PrivacyProtocolPopup(Context context) {
        super(context);
        setContentView(R.layout.login_welcome_popup);
    }

    /**
     * 设置了返回监听时，按返回键先回调监听，再关闭弹窗并消费返回事件
     */
    @Override
    public boolean onBackPressed() {
        if (backClickListener != null) {
            backClickListener.onClick();
            dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM.duration(150L)).toDismiss();
    }

    public void setupProtocolSpans() {
        // Each setClickSpan or setForegroundColor call styles the text appended just before it.
        // The three link titles become tappable, underlined and drawn in the accent color, and
        // each " & " separator is colored to match.
        SpanUtils.with(tipView)
                .append(StringUtils.getString(R.string.privacy_tips_first_part))
                .append("  ")
                .append(StringUtils.getString(R.string.device_user_signup_ua))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onUserAgreementClicked)
                .append(" & ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_108DE2))
                .append(StringUtils.getString(R.string.device_user_signup_pp))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onPrivacyPolicyClicked)
                .append(" & ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_108DE2))
                .append(StringUtils.getString(R.string.me_about_ptou))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onTermsClicked)
                .append("  \n")
                .append(StringUtils.getString(R.string.privacy_tips_last_part))
                .create();
    }

    // 空实现，子类可重写
    public void setupViews() {

    }

    /**
     * Each link passes its URL from AppConfig2, plus the same string resource that is shown as the
     * link text as the title.
     */
    public final void onUserAgreementClicked(View v) {
        urlClickListener.onClick(AppConfig2.getInstance().termUrl(), StringUtils.getString(R.string.device_user_signup_ua));
    }

    public final void onPrivacyPolicyClicked(View v) {
        urlClickListener.onClick(AppConfig2.getInstance().privacyUrl(), StringUtils.getString(R.string.device_user_signup_pp));
    }

    public final void onTermsClicked(View v) {
        urlClickListener.onClick(AppConfig2.getInstance().productTermUrl(), StringUtils.getString(R.string.me_about_ptou));
    }

    /**
     * The reject, agree and title text setters take string resource ids and dereference the views
     * directly, so onViewCreated must have run first.
     */
    public void setRejectText(int resId) {
        rejectView.setText(resId);
    }

    public void setAgreeText(int resId) {
        agreeView.setText(resId);
    }

    public void setOnUrlClickListener(UrlClickListener onUrlClickListener) {
        this.urlClickListener = onUrlClickListener;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void onShowing() {
        super.onShowing();
    }

    /**
     * Resets the tip view to wrap its content, then applies two caps scaled by the same ratio:
     * matchConstraintMaxHeight based on 497 dp, and the view's own max height based on 360 dp. It
     * reads tipView, so onViewCreated must have run.
     */
    public void updateTipViewHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tipView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设计稿高度与实际屏幕高度
        int screenDesignHeight = DensityUtils.dp2px(getContext(), 844);
        int screenHeight = FeatureManager.getInstance().getScreenHeight();
        // 原始的最大高度
        int tipOriginMaxHeight = DensityUtils.dp2px(getContext(), 497);
        //比例
        float ratio = (1.0F * tipOriginMaxHeight) >= screenHeight ? screenHeight * 1.0F / screenDesignHeight : 1.0F;
        // At density 3, 497 dp is 1491 px and 844 dp is 2532 px. A 1400 px screen gives a ratio of
        // 1400/2532 ≈ 0.553, a constraint cap of 824 px and a max height of 597 px (from 360 dp,
        // which is 1080 px). A 2400 px screen keeps the ratio at 1, giving 1491 px and 1080 px.
        layoutParams.matchConstraintMaxHeight = (int) (DensityUtils.dp2px(getContext(), 497) * ratio);
        XlogLogger.debugTagged(TAG, "updateTipViewHeight screenHeight: " + screenHeight + ", ratio: " + ratio);
        // Reapplies the edited params so the layout picks up the new height and constraint cap.
        tipView.setLayoutParams(layoutParams);
        tipView.setMaxHeight((int) (DensityUtils.dp2px(getContext(), 360) * ratio));
    }

    public void setOnBackClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    /**
     * Reject is wired straight through and does not dismiss the popup by itself; this and
     * setOnConfirmListener do nothing before onViewCreated.
     */
    public void setOnCancelListener(View.OnClickListener cancelClickListener) {
        if (rejectView != null) {
            rejectView.setOnClickListener(cancelClickListener);
        }
    }

    /**
     * Agree goes through SafeClickListener's onSafeClick rather than a plain click listener, and a
     * null confirmListener turns taps into no-ops.
     */
    public void setOnConfirmListener(View.OnClickListener confirmListener) {
        if (agreeView != null) {
            agreeView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View rootView) {
        titleView = rootView.findViewById(R.id.tvPrivacyTitle);
        tipView = rootView.findViewById(R.id.tvPrivacyTip);
        rejectView = rootView.findViewById(R.id.tvPrivacyReject);
        agreeView = rootView.findViewById(R.id.tvPrivacyAgree);
        setupViews();
        setupProtocolSpans();
    }

    public interface UrlClickListener {
        void onClick(String url, String title);
    }

    public interface BackClickListener {
        void onClick();
    }
}
