package com.galrador.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.galrador.usermoudle.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c;
import razerdp.util.animation.h_2;

/**
 * 官方账户弹窗
 */
public class OfficalAccountPopup extends BasePopupWindow {

    public OfficalAccountPopup(Context context) {
        super(context);
        M0(R.layout.mine_offical_account_popup_layout);
    }

    /**
     * 弹窗显示动画
     */
    @Override
    public Animation a0() {
        // Show and hide both pass 200 to h; change both if the two should stay in step.
        return c.a()
                .e(h_2.D.h(200))
                .f();
    }

    /**
     * 弹窗隐藏动画
     */
    @Override
    public Animation e0() {
        return c.a()
                .e(h_2.z.h(200))
                .h();
    }

    /**
     * 初始化内容视图
     * @param contentView 内容视图
     */
    @Override
    public void t0(@NonNull View contentView) {
        super.t0(contentView);
        // 设置弹窗在屏幕底部显示
        E1(Gravity.BOTTOM);
    }
}
