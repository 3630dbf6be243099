/*
 * Authenticates a Bluetooth device item without showing a dialog, and reports the outcome through
 * optional success and failure callbacks. bleAuth checks the item first. It then succeeds at once,
 * or queries ODM status through bleAuthOdm, or queries auth status through bleAuthWithRetry. The
 * status reply chooses between the OMOS flow and bleAuthNormal. Outcomes of those two flows, and
 * of the no-verification case, go to uploadAuthLog, which drops codes 111 and 112 and posts the
 * rest with the user id and serial number. The only mutable shared state is bleReAuthCallback,
 * which bleAuthNormal reads to decide automatic authentication.
 */
package com.galrador.common.helper

import api.BaseResponseObserver
import app.config.AppChannelHelper
import app.device.DeviceSnUtils
import app.ble.callback.BleCommand
import app.matter.ApiService
import app.util.BackgroundRunner
import app.util.DateUtils2
import app.util.XlogLogger
import ble.auth.AuthCommand
import ble.auth.BleAuthHelper
import ble.auth.BleAuthStore
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.ble.BluetoothAuthLogBean
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ble.packet.Packet

/**
 * 无弹窗的蓝牙认证辅助类
 */
object EFBleAuthNoDialogHelper {

    private const val TAG = "EFBleAuthNoDialogHelper"

    /**
     * Serves both as the retry count for the log upload and as the starting number of remaining
     * retries for the auth status query.
     */
    private const val LOG_UPLOAD_RETRY_TIME = 2L

    /**
     * Read by bleAuthNormal on each call; while it is null, every device counts as not yet authed.
     */
    var bleReAuthCallback: AuthChecker? = null

    interface AuthChecker {
        /**
         * 判断蓝牙设备是否已经鉴权过了
         */
        fun isAuthed(sn: String?): Boolean
    }

    /**
     * 发起蓝牙认证
     */
    @JvmOverloads
    fun bleAuth(
        bean: BleDeviceItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false
    ) {
        // Runs before the input is checked, so the ODM switch is updated even when the call then
        // fails with 111.
        BleAuthHelper.setOdmAuthEnabled(AppChannelHelper.isProApp())

        // Invalid input reports 111 synchronously, and no log is uploaded for it.
        if (bean == null || bean.bleAddress.isNullOrEmpty() || bean.sn.isNullOrEmpty()) {
            XlogLogger.debugTagged(TAG, "bleAuth: DeviceListItemBean == $bean")
            failedBlock?.invoke(111)
            return
        }

        // A device without verification succeeds immediately. The 112 log is only passed on when a
        // success callback exists, and shouldUploadStatus then drops it.
        if (!bean.isSupportVerified) {
            XlogLogger.debugTagged(TAG, "bleAuth: 不需要认证")
            if (succeedBlock != null) {
                succeedBlock.invoke()
                uploadAuthLog(bean.sn, 112)
            }
            return
        }

        XlogLogger.debugTagged(TAG, "bleAuth: ------ 开始认证 ------ encryptType: ${bean.encryptType}")
        // Product group 90 uses the ODM status query, which has no retries. All other products use
        // the retried status query, starting with LOG_UPLOAD_RETRY_TIME remaining retries.
        if (DeviceSnUtils.isProduct90(bean.productType)) {
            //ODM认证
            XlogLogger.debugTagged(TAG, "odm 开始认证,先获取鉴权状态!!!")
            bleAuthOdm(bean, succeedBlock, failedBlock, autoAuthIfUnAuth)
        } else {
            // 获取鉴权状态，
            bleAuthWithRetry(bean, failedBlock, succeedBlock, autoAuthIfUnAuth, LOG_UPLOAD_RETRY_TIME.toInt())
        }
    }

    /**
     * Hands the item's fields to BleAuthHelper.bleUnbindWithCallbacks; a null item returns without
     * invoking either callback.
     */
    @JvmOverloads
    fun checkAuthStatus(
        bean: BleDeviceItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: (() -> Unit)? = null
    ) {
        if (bean == null) return
        BleAuthHelper.bleUnbindWithCallbacks(
            DeviceSnUtils.isProductGroupO1(bean.productType),
            bean.bleAddress,
            bean.isSupportVerified,
            succeedBlock,
            failedBlock,
            bean.productType
        )
    }

    /**
     * Decides whether authentication may run automatically, then delegates to
     * BleAuthHelper.autoAuthentication. The caller's autoAuthIfUnAuth is kept when the device is
     * authed or not shared. For an unauthed shared device, it is replaced by whether BleAuthStore
     * does not yet list the address. Example: isAuthed false, isShareDevice 1 and an unlisted
     * address give autoAuth true, even if the caller passed false. A null bean falls back to
     * isShare 0 and productType 0.
     */
    fun bleAuthNormal(
        bean: BleDeviceItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false,
        alreadyAuth: Boolean = false
    ) {
        // 是否已鉴权
        val isAuthed = bleReAuthCallback?.isAuthed(bean?.sn) ?: false
        // 是否共享设备
        val isShare = bean?.isShareDevice ?: 0
        // 蓝牙是否自动鉴权
        val autoAuth = if (isAuthed || isShare == 0) {
            autoAuthIfUnAuth
        } else {
            // 未鉴权，且为共享设备：则自动鉴权
            !BleAuthStore.isAuthorizedAddress(bean?.bleAddress)
        }

        BleAuthHelper.autoAuthentication(
            isV3 = DeviceSnUtils.isProductGroupO1(bean?.productType ?: 0),
            bleAddress = bean?.bleAddress,
            secretKey = UserPrefs.getDeviceIdentifier(isShare, bean?.sn),
            succeedBlock = {
                // 写入回调成功标记位
                bean?.sn?.let { sn ->
                    XlogLogger.debugTagged(TAG, "bleAuthNormal: 写入鉴权成功标记位：$sn")
                    // The flag is written before the caller's callback runs, and even when no
                    // success callback was supplied; the log upload happens only when one was.
                    BleAuthStore.setAuthFlag(sn, true)
                }

                if (succeedBlock != null) {
                    succeedBlock.invoke()
                    // Logs the code delivered by the success callback, not a fixed value.
                    uploadAuthLog(bean?.sn, it)
                }
            },
            failedBlock = {
                failedBlock?.invoke(it)
                uploadAuthLog(bean?.sn, it)
            },
            autoAuthIfUnAuth = autoAuth,
            alreadyAuth = alreadyAuth,
            productType = bean?.productType ?: 0,
        )
    }

    /**
     * 蓝牙 OMOS 鉴权
     */
    fun bleAuthOMOS(
        itemBean: BleDeviceItemBean,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false
    ) {
        // On success, stores the address with BleAuthStore.saveAuth and logs status 0; failures
        // log the code they receive.
        BleAuthOMOSHelper.authenticate(
            itemBean.bleAddress,
            itemBean.sn,
            callbackSuccess = {
                BleAuthStore.saveAuth(itemBean.bleAddress)
                if (succeedBlock != null) {
                    succeedBlock.invoke()
                    uploadAuthLog(itemBean.sn, 0)
                }
            },
            callbackFail = {
                failedBlock?.invoke(it)
                uploadAuthLog(itemBean.sn, it)
            }
        )
    }

    /**
     * 超时时每隔1秒重试，retryCount 为剩余重试次数
     */
    private fun bleAuthWithRetry(
        bean: BleDeviceItemBean,
        failedBlock: ((Int) -> Unit)?,
        succeedBlock: (() -> Unit)?,
        autoAuthIfUnAuth: Boolean,
        retryCount: Int
    ) {
        // A reply code of -3 with retries left schedules another query. With the initial count of
        // 2, this allows at most three queries, each later one after a one-second pause.
        AuthCommand.getAuthStatus(bean.bleAddress, DeviceSnUtils.isProductGroupO1(bean.productType), object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "getAuthStatus onResult code = $code, packet = $packet, retryCount = $retryCount")
                if (-3 == code && retryCount > 0) {
                    // The pause and the next query run through BackgroundRunner rather than inside
                    // this listener, and the return skips the reply handling below.
                    BackgroundRunner.execute {
                        //睡眠1秒
                        val millis = 1000L
                        java.lang.Thread.sleep(millis)
                        bleAuthWithRetry(bean, failedBlock, succeedBlock, autoAuthIfUnAuth, retryCount - 1)
                    }
                    return
                }
                // The payload chooses the flow. An empty payload gives 101. A second byte of 1
                // selects OMOS. Otherwise bleAuthNormal runs with alreadyAuth set when the first
                // byte is 1. Example: [1,0] runs bleAuthNormal with alreadyAuth true, and [0,1]
                // runs OMOS.
                if (packet != null) {
                    if (packet.payload.isEmpty()) {
                        failedBlock?.invoke(101)
                    } else if (packet.payload.size >= 2 && 1 == packet.payload[1].toInt()) {
                        bleAuthOMOS(bean, succeedBlock, failedBlock, autoAuthIfUnAuth)
                    } else {
                        bleAuthNormal(bean, succeedBlock, failedBlock, autoAuthIfUnAuth, packet.payload[0] == 1.toByte())
                    }
                } else {
                    XlogLogger.errorTagged(TAG, "onResult: getAuthStatus 失败 code = $code")
                    // With no packet, code 1001 is reported as 102 and other codes unchanged.
                    // These failures go to the caller without a log upload, and the device is then
                    // disconnected.
                    if (code == 1001) {
                        failedBlock?.invoke(102)
                    } else {
                        failedBlock?.invoke(code)
                    }
                    EFBleManager.disconnectDevice(bean.bleAddress, null)
                }
            }
        }, productType = bean.productType)
    }

    /**
     * Handles the reply as bleAuthWithRetry does, except that no code is retried and there is no
     * OMOS branch: any non-empty payload goes to bleAuthNormal.
     */
    private fun bleAuthOdm(
        bean: BleDeviceItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false
    ) {
        AuthCommand.getOdmAuthStatus(bean?.bleAddress, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.errorTagged(TAG, "onResult: getOdmAuthStatus code = $code packet = $packet")
                if (packet != null) {
                    if (packet.payload.isEmpty()) {
                        failedBlock?.invoke(101)
                    } else {
                        bleAuthNormal(bean, succeedBlock, failedBlock, autoAuthIfUnAuth, packet.payload[0] == 1.toByte())
                    }
                } else {
                    XlogLogger.errorTagged(TAG, "onResult: getAuthStatus 失败 code = $code")
                    if (code == 1001) {
                        failedBlock?.invoke(102)
                    } else {
                        failedBlock?.invoke(code)
                    }
                    EFBleManager.disconnectDevice(bean?.bleAddress, null)
                }
            }
        })
    }

    /**
     * 是否需要上传日志。状态码 111 和 112 不进行上传
     */
    private fun shouldUploadStatus(statusCode: Int?): Boolean {
        // Null, 111 and 112 are not uploaded; every other code, including 0, is.
        if (statusCode == null) {
            return false
        }
        return statusCode != 112 && statusCode != 111
    }

    /**
     * 上传蓝牙鉴权日志
     */
    private fun uploadAuthLog(sn: String?, statusCode: Int?) {
        // A missing serial number or status code skips the upload; it is only logged.
        if (sn.isNullOrEmpty() || statusCode == null) {
            XlogLogger.debugTagged(TAG, "uploadAuthLog: sn: $sn statusCode = $statusCode")
            return
        }
        if (!shouldUploadStatus(statusCode)) {
            XlogLogger.debugTagged(TAG, "uploadAuthLog: 不需要上传的状态码: statusCode = $statusCode")
            return
        }
        val logBean = BluetoothAuthLogBean(
            UserPrefs.userId,
            sn,
            statusCode
        )
        XlogLogger.debugTagged(TAG, "uploadAuthLog: logBean = $logBean")
        // retry(LOG_UPLOAD_RETRY_TIME) resubscribes up to two more times on error before onFailure
        // is reached. The request is subscribed on the io scheduler, and
        // RxSchedulerUtils.IoMainTransformer is then applied.
        ApiService.getInstance()
            .postBluetoothAuthLog(logBean)
            .retry(LOG_UPLOAD_RETRY_TIME)
            .subscribeOn(Schedulers.io())
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<Any?>() {
                override fun onSuccess(baseResponse: BaseResponse<Any?>) {
                    // A delivered response can still carry a failure code; it is only logged, and
                    // nothing is retried or reported to the auth callbacks.
                    if (baseResponse.isSuccess) {
                        XlogLogger.infoTagged(TAG, "onResponse: 上传蓝牙认证日志成功")
                    } else {
                        XlogLogger.errorTagged(TAG, "onResponse: 上传蓝牙认证日志失败 ${baseResponse.code}")
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    // The base observer's failure handling runs before the message is logged.
                    super.onFailure(throwable)
                    XlogLogger.errorTagged(TAG, "onThrowable: ${throwable.message}")
                }
            })
    }
}
