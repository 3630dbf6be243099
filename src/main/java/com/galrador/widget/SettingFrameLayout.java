/*
 * Frame layout that watches for taps on a settings row whose first CheckBox child is disabled, and
 * reports them through a TouchDisabledListener at most once per 200 milliseconds. Events are never
 * taken from the children; onInterceptTouchEvent only observes them on the way through.
 */
package com.galrador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 设置框架布局
 * 用于处理设置项的点击事件
 */
public class SettingFrameLayout extends FrameLayout {
    // 上次点击时间
    public long lastClickTime = 0;
    // 触摸事件回调
    public TouchDisabledListener callback;

    public SettingFrameLayout(Context context) {
        super(context);
    }

    public SettingFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 查找复选框视图
     * @return 复选框视图，未找到返回null
     */
    public View findCheckBox() {
        // Only direct children are checked and the first CheckBox found wins, so a CheckBox nested
        // deeper is not found.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof CheckBox) {
                return child;
            }
        }
        return null;
    }

    /**
     * 拦截触摸事件
     * @param event 触摸事件
     * @return 是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View checkBox = findCheckBox();
        if (checkBox != null){
            if (!checkBox.isEnabled()){
                long nowTime = System.currentTimeMillis();
                // 点击间隔200毫秒以上才触发回调
                if (nowTime - lastClickTime > 200 && callback != null) {
                    callback.onDisabledTap();
                    lastClickTime = System.currentTimeMillis();
                }
                // Returning false leaves the event with the children, so the disabled CheckBox
                // still receives it.
                return false;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * 触摸事件回调接口
     */
    public interface TouchDisabledListener {
        /**
         * 禁用状态下的点击回调
         */
        void onDisabledTap();
    }

    /**
     * 设置触摸事件回调
     * @param listener 回调监听器
     */
    public void setCallback(TouchDisabledListener listener) {
        this.callback = listener;
    }
}
