package com.galrador.reset

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

class StubResetSender : ResetSender {

    /**
     * Sends nothing: after 3000 ms on the main handler it shows a toast and completes.
     */
    override fun sendMessage(sn: String?, owner: LifecycleOwner, callback: ResetSender.Callback) {
        ThreadUtils.getMainHandler().postDelayed({
            ToastUtils.showShort("请自主实现iot消息发送")
            callback.onComplete()
        }, 3000)
    }

    override fun notifyError(code: Int, sn: String?, callback: ResetSender.Callback) {
        // ignored
    }

    /**
     * The posted callback is not removed, so onComplete still fires after cancel.
     */
    override fun cancel(sn: String?) {
    }

    override fun reset() {
        // ignored
    }

    override fun onDestroy() {
        // ignored
    }
}
