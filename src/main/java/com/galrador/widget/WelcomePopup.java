/*
 * Privacy-consent popup that fills its tip text with four clickable link spans. Each link reports
 * a URL from AppConfig2 and its title to a LinkClickListener. The agree, reject and close views
 * get their click listeners from the caller through setOnConfirmListener and setOnCancelListener.
 * Those setters do nothing if called before onViewCreated has bound the views. The back key can be
 * routed to a BackListener, and the popup slides in from the bottom.
 */
package com.galrador.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;
import com.galrador.common.config.AppConfig2;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Welcome 弹窗
 * 功能：展示隐私政策提示，提供用户协议和隐私政策链接
 */
public class WelcomePopup extends BasePopupWindow {
    public Context appContext;
    public TextView titleView;
    public ImageView closeView;
    public TextView tipView;
    public TextView rejectView;
    public TextView agreeView;
    public LinkClickListener linkListener;
    public BackListener backListener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public WelcomePopup(Context context) {
        super(context);
        setContentView(R.layout.login_welcome_popup);
        // appContext is assigned after setContentView, so it is still null while onViewCreated
        // runs.
        appContext = context;
    }

    @Override
    public void onViewCreated(View contentView) {
        titleView = contentView.findViewById(R.id.tvPrivacyTitle);
        closeView = contentView.findViewById(R.id.iv_close);
        tipView = contentView.findViewById(R.id.tvPrivacyTip);
        rejectView = contentView.findViewById(R.id.tvPrivacyReject);
        agreeView = contentView.findViewById(R.id.tvPrivacyAgree);
        // 设置隐私政策文本
        setupPrivacyText();
    }

    /**
     * 设置隐私政策文本
     * 包含可点击的链接部分
     */
    private void setupPrivacyText() {
        // Spans are appended in order: the lead-in, then four links separated by " & ", then a
        // line break and the closing part. Each setClickSpan and setForegroundColor styles the
        // segment appended just before it. So the " & " separators are colored like the links but
        // are not clickable.
        SpanUtils builder = SpanUtils.with(tipView)
                .append(StringUtils.getString(R.string.privacy_tips_first_part))
                .append("  ")
                .append(StringUtils.getString(R.string.device_user_signup_ua))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onUserAgreementClick)
                .append(" & ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_108DE2))
                .append(StringUtils.getString(R.string.device_user_signup_pp))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onSignupPrivacyClick)
                .append(" & ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_108DE2))
                .append(StringUtils.getString(R.string.me_about_ptou))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onTermsOfUseClick)
                .append(" & ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_108DE2))
                .append(StringUtils.getString(R.string.eco_iot_privacy_policy))
                .setClickSpan(ColorUtils.getColor(R.color.color_108DE2), true, this::onPrivacyPolicyClick)
                .append( "  \n")
                .append(StringUtils.getString(R.string.privacy_tips_last_part));
        // create() applies the built text to tipView, the view SpanUtils was started with; without
        // this call the spans are never set on the view.
        builder.create();
    }

    /**
     * 隐私政策链接点击回调接口
     */
    public interface LinkClickListener {
        /**
         * 链接点击回调
         * @param url 链接地址
         * @param title 链接标题
         */
        void onLinkClick(String url, String title);
    }

    /**
     * 返回键回调接口
     */
    public interface BackListener {
        /**
         * 返回键回调
         */
        void onBack();
    }

    /* ************点击事件************ */
    private void onUserAgreementClick(View view) {
        // Each link handler passes linkListener a URL from AppConfig2 together with the same
        // string shown in the link, so the opened page is titled like the link that was tapped.
        // linkListener is used without a null check, so setOnLinkClickListener must be called
        // before a link can be tapped.
        linkListener.onLinkClick(AppConfig2.getInstance().termUrl(),StringUtils.getString(R.string.device_user_signup_ua));
    }
    private void onSignupPrivacyClick(View view) {
        linkListener.onLinkClick(AppConfig2.getInstance().privacyUrl(),StringUtils.getString(R.string.device_user_signup_pp));
    }
    @Override
    public boolean onBackPressed() {
        // With a backListener, the listener runs first, then dismiss(), and onBackPressed returns true. Without one,
        // the base behaviour applies.
        if (backListener != null) {
            backListener.onBack();
            dismiss();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Only a show animation is defined here, so dismissal uses the library's default.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(150))
                .toShow();
    }

    public final void onTermsOfUseClick(View view) {
        linkListener.onLinkClick(AppConfig2.getInstance().productTermUrl(),StringUtils.getString(R.string.me_about_ptou));
    }

    public final void onPrivacyPolicyClick(View view) {
        linkListener.onLinkClick(AppConfig2.getInstance().iotPrivacyUrl(),StringUtils.getString(R.string.eco_iot_privacy_policy));
    }

    /**
     * 设置链接点击监听器
     * @param linkClickListener 链接点击监听器
     */
    public void setOnLinkClickListener(LinkClickListener linkClickListener) {
        this.linkListener = linkClickListener;
    }

    public void setOnBackClickListener(BackListener listener) {
        this.backListener = listener;
    }

    /**
     * 设置取消按钮点击监听器
     * @param listener 点击监听器
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        // Reject and close share one listener. A view that is still null is skipped, so the
        // listener is attached only to views that are already bound.
        if (rejectView != null) {
            rejectView.setOnClickListener(listener);
        }
        if (closeView != null) {
            closeView.setOnClickListener(listener);
        }
    }

    /**
     * 设置确认按钮点击监听器
     * @param listener 点击监听器
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        if (agreeView != null) {
            agreeView.setOnClickListener(listener);
        }
    }
}
