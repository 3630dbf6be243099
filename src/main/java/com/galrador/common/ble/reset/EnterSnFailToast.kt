/*
 * Rx consumer that shows the enter-SN failure string as a short toast for each value it receives;
 * each value must be a Number or the cast throws.
 */
package com.galrador.common.ble.reset

import com.galrador.common.R
import com.galrador.common.utils.ToastUtils2
import io.reactivex.rxjava3.functions.Consumer

class EnterSnFailToast(private val activity: QrCodeVerifyActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val result = (t as Number).toLong()
        showEnterSnFailToast(result)
    }

    private fun showEnterSnFailToast(result: Long) {
        val enterSnFail = activity.getString(R.string.switch_reset_enter_sn_fail)
        ToastUtils2.showShort(enterSnFail)
    }
}
