package com.galrador.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.i1_2;
import com.blankj.utilcode.util.y_2;
import com.galrador.common.R;
import com.galrador.common.config.AppConfig2;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c;
import razerdp.util.animation.g_2;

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
        M0(R.layout.login_welcome_popup);
        appContext = context;
    }

    @Override
    public void t0(View contentView) {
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
        // Each link label and the title passed to linkListener come from the same string resource;
        // keep them in step. Links are joined by " & " and framed by the first and last tip parts.
        SpanUtils builder = SpanUtils.c0(tipView)
                .a(i1_2.d(R.string.privacy_tips_first_part))
                .a("  ")
                .a(i1_2.d(R.string.device_user_signup_ua))
                .x(y_2.a(R.color.color_108DE2), true, this::onUserAgreementClick)
                .a(" & ")
                .G(y_2.a(R.color.color_108DE2))
                .a(i1_2.d(R.string.device_user_signup_pp))
                .x(y_2.a(R.color.color_108DE2), true, this::onSignupPrivacyClick)
                .a(" & ")
                .G(y_2.a(R.color.color_108DE2))
                .a(i1_2.d(R.string.me_about_ptou))
                .x(y_2.a(R.color.color_108DE2), true, this::onTermsOfUseClick)
                .a(" & ")
                .G(y_2.a(R.color.color_108DE2))
                .a(i1_2.d(R.string.eco_iot_privacy_policy))
                .x(y_2.a(R.color.color_108DE2), true, this::onPrivacyPolicyClick)
                .a( "  \n")
                .a(i1_2.d(R.string.privacy_tips_last_part));
        builder.p();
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
        // linkListener is used without a null check and must be set before any link can be
        // clicked.
        linkListener.onLinkClick(AppConfig2.getInstance().getUserAgreementUrl(),i1_2.d(R.string.device_user_signup_ua));
    }
    private void onSignupPrivacyClick(View view) {
        linkListener.onLinkClick(AppConfig2.getInstance().getPrivacyPolicyUrl(),i1_2.d(R.string.device_user_signup_pp));
    }
    @Override
    public boolean U() {
        // With a backListener, the listener runs first, then h(), and U returns true. Without one,
        // the base behaviour applies.
        if (backListener != null) {
            backListener.onBack();
            h();
            return true;
        } else {
            return super.U();
        }
    }

    @Override
    public Animation e0() {
        return c.a()
                .d(g_2.w.h(150))
                .h();
    }

    public final void onTermsOfUseClick(View view) {
        linkListener.onLinkClick(AppConfig2.getInstance().getTermsOfUseUrl(),i1_2.d(R.string.me_about_ptou));
    }

    public final void onPrivacyPolicyClick(View view) {
        linkListener.onLinkClick(AppConfig2.getInstance().getIotPrivacyPolicyUrl(),i1_2.d(R.string.eco_iot_privacy_policy));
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
        // Reject and close share one listener, so both act as cancel.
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
