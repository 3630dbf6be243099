/*
 * Shows queued popups one at a time. enqueue adds to a FIFO queue, and showNext displays the head
 * only when no popup is current. A dismiss listener then clears the current popup and shows the
 * next one. A single shared instance is created when the nested holder class is first used.
 */
package com.galrador.common.utils;

import java.util.ArrayDeque;
import java.util.Queue;

import razerdp.basepopup.BasePopupWindow;

public class PopupQueueManager {
    /**
     * ArrayDeque rejects nulls, so enqueue(null) throws NullPointerException.
     */
    public Queue<BasePopupWindow> queue = new ArrayDeque<>();
    public BasePopupWindow currentPopup;
    public static final String TAG = "PopupQueueManager";
    public static PopupQueueManager getInstance(){
        return SingletonHolder.getInstance();
    }
    public PopupQueueManager(){};
    public static class SingletonHolder{
        public static PopupQueueManager getInstance() {
            return INSTANCE;
        }
        // 静态内部类形式的单例模式
        public static final PopupQueueManager INSTANCE = new PopupQueueManager();
    }

    /**
     * Adding shows nothing; showNext must be called to start the chain.
     */
    public void enqueue(BasePopupWindow popup) {
        queue.offer(popup);
    }

    public void showNext() {
        // While a popup is current, this call does nothing, and the next one waits for the
        // dismissal.
        if (currentPopup == null) {
            currentPopup = queue.poll();
            if (currentPopup != null) {
                if (!currentPopup.isShowing()) {
                    currentPopup.showPopupWindow();
                }
                currentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        currentPopup = null;
                        showNext();
                    }
                });
            }
        }
    }
}
