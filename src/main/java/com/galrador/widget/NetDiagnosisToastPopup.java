package com.galrador.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.galrador.usermoudle.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 网络诊断提示弹窗
 * 显示短暂提示信息后自动消失
 */
public class NetDiagnosisToastPopup extends BasePopupWindow {
    // 用于延迟消失的Handler
    public Handler handler;

    public NetDiagnosisToastPopup(Context context) {
        super(context);
        setContentView(R.layout.mine_toast_pop_layout);
    }

    /**
     * 显示弹窗时处理
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        if (handler == null) {
            // Created once on the calling thread's looper and shared by both showPopupWindow overloads. A thread with
            // no looper cannot create it.
            handler = new Handler(Looper.myLooper());
        }
        // 1.5秒后自动关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

    /**
     * 带视图参数显示时同样延迟关闭
     * @param contentView 视图
     */
    @Override
    public void showPopupWindow(View contentView) {
        super.showPopupWindow(contentView);
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        // 1.5秒后自动关闭
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1500);
    }

    /**
     * 弹窗关闭时处理
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        // 移除所有延迟任务
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so no close
            // fires after dismissal.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
