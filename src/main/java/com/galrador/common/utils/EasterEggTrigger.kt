/*
 * Turns a view's clicks into a hidden trigger, so the callback runs only after the given number of
 * taps, each less than 1000 ms after the one before.
 */
package com.galrador.common.utils

import android.view.View

object EasterEggTrigger {
    const val DEFAULT_TRIGGER_EGG_HITS = 5

    /**
     * 彩蛋功能-连续点击进入彩蛋界面
     * @param view 点击的控件
     * @param hits 点击次数
     * @param onClickListener 彩蛋页面跳转
     */
    fun setEggClickListener(view: View, hits: Int = DEFAULT_TRIGGER_EGG_HITS, onClickListener: View.OnClickListener) {
        var lastClickTimeStamp: Long = 0 // 时间戳
        var hitCount = 0
        view.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 1s内连续点hits才会跳转
            if (currentTime - lastClickTimeStamp < 1000) hitCount++
            else {
                hitCount = 1
            }
            lastClickTimeStamp = currentTime
            // With hits 5, taps 300 ms apart count 1 to 5 and fire the callback, then both
            // counters reset so the next tap starts over.
            if (hitCount >= hits) {
                hitCount = 0
                lastClickTimeStamp = 0L
                onClickListener.onClick(view)
            }
        }
    }
}
