package com.galrador.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.usermoudle.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 网络诊断退出弹窗
 */
public class NetDiagnosisExitPopup extends BasePopupWindow {
    // 内容视图
    public TextView contentView;
    // 退出按钮
    public Button exitButton;
    // 继续按钮
    public Button continueButton;

    public NetDiagnosisExitPopup(Context context) {
        super(context);
        setContentView(R.layout.mine_exit_pop_layout);
    }

    /**
     * 获取退出按钮
     * @return 退出按钮控件
     */
    public Button getExitButton() {
        // These getters return null until onViewCreated has bound the views; callers attach their click
        // handling through them.
        return exitButton;
    }

    /**
     * 获取继续按钮
     * @return 继续按钮控件
     */
    public Button getContinueButton() {
        return continueButton;
    }

    /**
     * 获取内容视图
     * @return 内容视图控件
     */
    public TextView getContentTextView() {
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Each field assumes the layout uses that view type for the id; any other type throws
        // ClassCastException.
        this.contentView = findViewById(R.id.mine_content);
        this.exitButton = findViewById(R.id.mine_exit);
        this.continueButton = findViewById(R.id.mine_continue);
    }
}
