/*
 * Bottom-anchored popup that shows a fixed layout. It slides up from the bottom on show and back
 * down on dismiss, each over 200 milliseconds. It holds no state and exposes no callbacks.
 */
package com.galrador.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrador.usermoudle.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 官方账户弹窗
 */
public class OfficalAccountPopup extends BasePopupWindow {

    public OfficalAccountPopup(Context context) {
        super(context);
        setContentView(R.layout.mine_offical_account_popup_layout);
    }

    /**
     * 弹窗显示动画
     */
    @Override
    public Animation onCreateShowAnimation() {
        // Show and hide both pass 200 to duration; change both if the two should stay in step.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    /**
     * 弹窗隐藏动画
     */
    @Override
    public Animation onCreateDismissAnimation() {
        // TO_BOTTOM reverses FROM_BOTTOM, so the popup leaves the way it came in.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    /**
     * 初始化内容视图
     * @param contentView 内容视图
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // 设置弹窗在屏幕底部显示
        setPopupGravity(Gravity.BOTTOM);
    }
}
