package com.galrador.common.ble.reset

import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import app.command.BleCommandSender
import app.permission.PermissionHelper
import app.util.XlogLogger
import bluetooth.callback.BleCallback
import com.galrador.addDisposable
import com.galrador.base.BaseLifeActivity
import com.galrador.common.R
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.databinding.DeviceActivityMa100QrCodeVerifyActivityBinding
import com.galrador.common.ui.viewmodel.MaBleResetViewModel
import com.galrador.common.utils.ToastUtils2
import com.galrador.corebiz.bluetooth.EFBleManager
import event.ExitPageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Reset by QR code, the scan page: with the camera granted, the device's QR code is scanned; a
 * code naming the device (its SN) unbinds it from the account ([UnbindSuccessAction] /
 * [UnbindFailedAction]), then the BLE link is dropped ([BleDisconnectCallback]) and made again with
 * verification, the reset command goes out, and the result is shown ([TimerConsumer]).
 */
class QrCodeVerifyActivity :
    BaseLifeActivity<DeviceActivityMa100QrCodeVerifyActivityBinding, MaBleResetViewModel>() {

    @JvmField
    val TAG = "QrCodeVerifyActivity"

    private val disposables = CompositeDisposable()
    private var mDevice: DeviceListItemBean? = null

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_RECONNECT) {
                reconnect()
            }
        }
    }

    override fun createBinding(): DeviceActivityMa100QrCodeVerifyActivityBinding =
        DeviceActivityMa100QrCodeVerifyActivityBinding.inflate(layoutInflater)

    override fun initPrepare() {
        super.initPrepare()
        mDevice = intent.getParcelableExtra("data")
    }

    override fun initView() {
        PermissionHelper.requestCameraPermission(this, PermissionListener(this))
    }

    fun getDeviceBean(): DeviceListItemBean? = mDevice

    fun getLoadingView(): View? = binding.root.findViewById(R.id.loadingView)

    /** The camera is granted: the scanner opens and hands back the code it read. */
    fun onPermissionGranted() {
        try {
            startActivityForResult(Intent(SCAN_ACTION), REQUEST_SCAN)
        } catch (e: ActivityNotFoundException) {
            XlogLogger.errorTagged(TAG, "no scanner: ${e.message}")
            ToastUtils2.showShort(getString(R.string.switch_reset_enter_sn_fail))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_SCAN) return
        if (resultCode != RESULT_OK) {
            finish()
            return
        }
        onCodeScanned(data?.getStringExtra(SCAN_RESULT))
    }

    /** A code naming this device starts the reset; any other code is refused. */
    fun onCodeScanned(code: String?) {
        XlogLogger.debugTagged(TAG, "scanned: $code")
        if (!viewModel.isSameDevice(code, mDevice?.sn)) {
            resultView()?.text = getString(R.string.common_qr_reset_sn_mismatch)
            ToastUtils2.showShort(getString(R.string.common_qr_reset_sn_mismatch))
            return
        }
        getLoadingView()?.visibility = View.VISIBLE
        viewModel.unbind(mDevice?.sn) { success ->
            if (success) UnbindSuccessAction(this).invoke() else UnbindFailedAction(this).invoke()
        }
    }

    /** Links the device again, verified when the disconnect asked for it, and sends the reset. */
    private fun reconnect() {
        val device = mDevice ?: return
        XlogLogger.debugTagged(TAG, "reconnect, verify = ${viewModel.isNeedVerify()}")
        EFBleManager.connect(device.toBleDeviceItemBean(viewModel.isNeedVerify()), ProtocolFactory(), object : BleCallback {
            override fun onConnectSuccess(device: BluetoothDevice) {
                sendReset()
            }

            override fun onConnectFail(device: BluetoothDevice?, state: Int, msg: String) {
                XlogLogger.errorTagged(TAG, "reconnect failed: $state $msg")
                UnbindFailedAction.scheduleIdleReset(this@QrCodeVerifyActivity)
            }
        })
    }

    private fun sendReset() {
        BleCommandSender.getInstance().sendResetCommand(mDevice?.bleAddress)
        Observable.timer(RESULT_DELAY_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerConsumer(this), ErrorConsumer(this))
            .addDisposable(disposables)
    }

    /** The reset is over: the result is shown; a reset device leaves the reset pages. */
    fun showResetResult() {
        getLoadingView()?.visibility = View.GONE
        viewModel.resetInProgress().postValue(false)
        viewModel.postIdle()
        if (viewModel.isUnbindFailed()) {
            resultView()?.text = getString(R.string.switch_reset_enter_sn_fail)
            return
        }
        resultView()?.text = getString(R.string.common_qr_reset_done)
        ToastUtils2.showShort(getString(R.string.common_qr_reset_done))
        EventBus.getDefault().post(ExitPageEvent())
        finish()
    }

    private fun resultView(): TextView? = binding.root.findViewById(R.id.tvResetResult)

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        disposables.clear()
    }

    companion object {
        /** The reconnect message BleDisconnectCallback queues. */
        const val MSG_RECONNECT = 257
        const val REQUEST_SCAN = 0x51
        /** The public scan intent of the ZXing barcode scanner; the code comes back as SCAN_RESULT. */
        const val SCAN_ACTION = "com.google.zxing.client.android.SCAN"
        const val SCAN_RESULT = "SCAN_RESULT"
        /** How long the device is given to reset before the result is shown. */
        const val RESULT_DELAY_SECONDS = 3L

        @JvmStatic
        fun logTag(activity: QrCodeVerifyActivity): String = activity.TAG

        @JvmStatic
        fun viewModel(activity: QrCodeVerifyActivity): MaBleResetViewModel = activity.viewModel

        @JvmStatic
        fun handler(activity: QrCodeVerifyActivity): Handler = activity.handler

        @JvmStatic
        fun disposables(activity: QrCodeVerifyActivity): CompositeDisposable = activity.disposables
    }
}
