/*
 * Authenticates a device over Bluetooth, reports the outcome to the caller, and logs the result to
 * the server. The deprecated bleAuth first checks the device's fields. It then reads the device's
 * auth status and sends the flow to bleAuthOmos or bleAuthNormal, depending on the reply packet.
 * Both flows show optional error dialogs through BleAuthDialogHelper, call the caller's callbacks
 * and pass the result code to uploadAuthLog, which drops the codes excluded by shouldUploadStatus.
 * checkBleAuth and bleBindAuth only pass the item's fields on to BleAuthHelper, and both do
 * nothing when the item is null.
 */
package com.galrador.common.helper

import android.app.Activity
import com.galrador.base.http.BaseResponse
import com.galrador.common.R
import com.galrador.common.bean.core.ble.BluetoothAuthLogBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.corebiz.bluetooth.EFBleManager
import api.BaseResponseObserver
import app.ble.callback.BleCommand
import app.device.DeviceSnUtils
import app.matter.ApiService
import app.util.DateUtils2
import app.util.XlogLogger
import ble.auth.AuthCommand
import ble.auth.BleAuthHelper
import ble.auth.BleAuthStore
import io.reactivex.rxjava3.schedulers.Schedulers
import errorcode.DeviceErrorType
import app.ble.packet.Packet

/**
 * 蓝牙认证功能
 *
 * bleAuth      蓝牙设备认证：1. 读取设备认证状态 2. 下发认证指令 3. 上传蓝牙认证状态日志
 * checkBleAuth 检查蓝牙认证信息
 * bleBindAuth  绑定蓝牙认证信息
 */
object EFBleAuthHelper {

    /** 日志的标识符 */
    private const val TAG = "EFBleAuthHelper"

    /** 上传蓝牙认证状态日志失败后重试次数 */
    private const val LOG_UPLOAD_RETRY_TIME = 2L

    /**
     * @deprecated 已弃用，使用可能会有问题
     */
    @Deprecated("已弃用，使用可能会有问题")
    @JvmOverloads
    fun bleAuth(
        context: Activity,
        itemBean: DeviceListItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false,
        isShowDefaultErrorWindow: Boolean = false,
        isNeedGuide: Boolean = false,
    ) {
        // A missing item, Bluetooth address or serial fails at once with 111 and sends nothing to
        // the device. Nothing is uploaded, so the caller only learns of it through failedBlock.
        if (itemBean == null || itemBean.bleAddress.isNullOrEmpty() || itemBean.sn.isNullOrEmpty()) {
            XlogLogger.debugTagged(TAG, "bleAuth: DeviceListItemBean == $itemBean")
            failedBlock?.invoke(111)
            return
        }

        // Devices without verification support count as a success without any Bluetooth exchange.
        // The success path only runs when the caller passed a succeedBlock.
        if (!itemBean.isSupportVerified) {
            XlogLogger.debugTagged(TAG, "bleAuth: 不需要认证")
            if (succeedBlock != null) {
                succeedBlock.invoke()
                // shouldUploadStatus filters out 112, so this call only writes a debug line and
                // makes no network request.
                uploadAuthLog(itemBean.sn, 112)
            }
            return
        }

        XlogLogger.debugTagged(TAG, "bleAuth: ------ 开始认证 ------")

        // Reads the device's auth status first. The reply packet, not the product type, decides
        // which flow handles the device.
        AuthCommand.getAuthStatus(
            itemBean.bleAddress,
            DeviceSnUtils.isProductGroupO1(itemBean.productType),
            object : BleCommand.BleCommandListener {
                // The listener is the only place the flow continues. Every later callback and
                // dialog comes from this reply.
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.errorTagged(TAG, "onResult: getAuthStatus code = $code packet = $packet")
                    if (packet != null) {
                        // An empty payload fails with 101. A second byte equal to 1 picks the Omos
                        // flow. Anything else, including a one-byte payload, takes the normal
                        // flow. For example, data [0, 1] goes to bleAuthOmos, while [0, 0] or [5]
                        // goes to bleAuthNormal.
                        if (packet.data.size == 0) {
                            failedBlock?.invoke(101)
                        } else if (packet.data.size >= 2 && packet.data[1].toInt() == 1) {
                            bleAuthOmos(context, itemBean, succeedBlock, failedBlock, autoAuthIfUnAuth, isShowDefaultErrorWindow)
                        } else {
                            bleAuthNormal(context, itemBean, succeedBlock, failedBlock, autoAuthIfUnAuth, isShowDefaultErrorWindow, isNeedGuide)
                        }
                    } else {
                        XlogLogger.errorTagged(TAG, "onResult: getAuthStatus 失败 code = $code isShowDefaultErrorWindow：$isShowDefaultErrorWindow")
                        // With no packet, code 1001 is reported to the caller as 102, and any
                        // other code passes through unchanged. On this path the device is then
                        // removed from EFBleManager, so a later attempt must reconnect.
                        if (code == 1001) {
                            failedBlock?.invoke(102)
                        } else {
                            failedBlock?.invoke(code)
                        }

                        // 判断是否要直接这里拉起弹窗
                        if (isShowDefaultErrorWindow) {
                            // The dialog is shown in addition to failedBlock, not in place of it.
                            BleAuthDialogHelper.showVerifyFailWindow(context)
                        }

                        // 读取认证状态失败，移除该设备
                        EFBleManager.removeDevice(itemBean.bleAddress, null)
                    }
                }
            },
            productType = itemBean.productType
        )
    }

    /**
     * Other产品的认证逻辑
     */
    fun bleAuthNormal(
        context: Activity,
        itemBean: DeviceListItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false,
        isShowDefaultErrorWindow: Boolean = false,
        isNeedGuide: Boolean = false,
    ) {
        // A null item counts as not shared (0). This value also picks the identifier that
        // UserPrefs.getDeviceIdentifier returns.
        val isShareDevice = itemBean?.isShareDevice ?: 0
        // 分享设备按认证地址的状态决定是否自动认证
        val realAutoAuthIfUnAuth = if (isShareDevice != 0) {
            // For a shared device the caller's autoAuthIfUnAuth is ignored. It auto-authenticates
            // only when BleAuthStore has not yet marked its address as authorized.
            !BleAuthStore.isAuthorizedAddress(itemBean?.bleAddress)
        } else {
            autoAuthIfUnAuth
        }
        // Parameter order matters: product-group flag, address, identifier, success lambda,
        // failure lambda, the auto-auth flag, a fixed false, and the product type (0 when the item
        // is null).
        BleAuthHelper.autoAuthentication(
            DeviceSnUtils.isProductGroupO1(itemBean?.productType ?: 0),
            itemBean?.bleAddress,
            UserPrefs.getDeviceIdentifier(isShareDevice, itemBean?.sn),
            { succeedCode ->
                if (itemBean != null) {
                    // The auth flag is stored under the serial before the caller is told of
                    // success. A null serial skips the flag but still reaches succeedBlock.
                    itemBean.sn?.let { sn ->
                        XlogLogger.debugTagged(TAG, "bleAuthNormal: 写入鉴权成功标记位：" + sn)
                        BleAuthStore.setAuthFlag(sn, true)
                    }
                }
                // Like the other success paths, the success code is uploaded only when a
                // succeedBlock was given.
                if (succeedBlock != null) {
                    succeedBlock.invoke()
                    uploadAuthLog(itemBean?.sn, succeedCode)
                }
            },
            {
                // Each failure first picks a dialog by code. Then failedBlock and the log upload
                // always run with the raw code, whichever branch was taken.
                XlogLogger.debugTagged(TAG, "bleAuthNormal error:$it")
                when (it) {
                    110 -> {
                        // The rebind prompt for 110 (type 2) appears only when auto-auth was off
                        // and dialogs are allowed. With auto-auth on, the caller gets only the
                        // code.
                        if (!realAutoAuthIfUnAuth) {
                            if (isShowDefaultErrorWindow) {
                                BleAuthDialogHelper.showDeviceAuthKeyMismatchWindow(
                                    context,
                                    itemBean,
                                    R.string.device_bt_binding_readd_description,
                                    R.string.device_bt_binding_readd,
                                    2,
                                    isNeedGuide
                                )
                            }
                        }
                    }

                    // For 10006 the dialog depends on the product. The product-42 popup ignores
                    // isShowDefaultErrorWindow. The other two dialogs respect it.
                    10006 -> {
                        // Product type is checked before the serial, so a device matching both
                        // shows only the bound-device popup.
                        if (itemBean != null && DeviceSnUtils.isProduct42(itemBean.productType)) {
                            BleAuthDialogHelper.showBoundDevicePopup(
                                context,
                                itemBean
                            )
                        } else if (itemBean != null && DeviceSnUtils.isHw51Sn(itemBean.sn)) {
                            // Hw51 serials get the reset-with-flag window instead of the generic
                            // mismatch window.
                            if (isShowDefaultErrorWindow) {
                                BleAuthDialogHelper.showBoundResetWindowWithFlag(
                                    context,
                                    itemBean,
                                    isNeedGuide
                                )
                            }
                        } else if (isShowDefaultErrorWindow) {
                            // Mismatch window type 1 with the bound/reset strings. Compare 110,
                            // which uses type 2 with the re-add strings.
                            BleAuthDialogHelper.showDeviceAuthKeyMismatchWindow(
                                context,
                                itemBean,
                                R.string.device_bt_binding_bound_prompt,
                                R.string.device_bt_binding_reset,
                                1,
                                isNeedGuide
                            )
                        }
                    }

                    else -> {
                        // Any other failure code shows the delayed binding-failure dialog, if
                        // dialogs are allowed.
                        if (isShowDefaultErrorWindow) {
                            BleAuthDialogHelper.showBindingFailureDelayed(context)
                        }
                    }
                }
                // Runs after any dialog has been requested, so failedBlock cannot stop the dialog
                // from showing.
                failedBlock?.invoke(it)
                uploadAuthLog(itemBean?.sn, it)
            },
            realAutoAuthIfUnAuth,
            false,
            itemBean?.productType ?: 0
        )
    }

    /**
     * Omos产品的认证逻辑
     */
    fun bleAuthOmos(
        context: Activity,
        itemBean: DeviceListItemBean,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: ((Int) -> Unit)? = null,
        autoAuthIfUnAuth: Boolean = false,
        isShowDefaultErrorWindow: Boolean = false
    ) {
        // Unlike the normal flow, the Omos path receives no auto-auth or product-type value.
        // autoAuthIfUnAuth is only passed along to the retries below.
        BleAuthOMOSHelper.authenticate(
            itemBean.bleAddress,
            itemBean.sn,
            {
                /** 清楚认证标记位信息 */
                BleAuthStore.clearAuth(itemBean.bleAddress)
                // The log upload always sends status 0 here, whatever code the helper reported.
                if (succeedBlock != null) {
                    succeedBlock.invoke()
                    uploadAuthLog(itemBean.sn, 0)
                }
            },
            {

                // Dialogs are chosen from the error's type as given by DeviceErrorType.typeOf.
                // failedBlock and the log still receive the raw code.
                when (DeviceErrorType.typeOf(it)) {
                    -2 -> {
                        // 移除设备并提示无网络
                        EFBleManager.removeDevice(itemBean.bleAddress, null)
                        // Type -2 is the only branch that removes the device. It does so even when
                        // dialogs are off.
                        if (isShowDefaultErrorWindow) {
                            BleAuthDialogHelper.showNoInternetWindow(context)
                        }
                    }

                    2 -> {
                        // 验证服务器错误
                        if (isShowDefaultErrorWindow) {
                            // Confirming reruns the whole Omos flow with the same arguments.
                            // failedBlock and the upload below have already run for this failure,
                            // so a retry can call the callbacks again.
                            BleAuthDialogHelper.showDeviceInternalError(context, object :
                                BleAuthDialogHelper.ConfirmListener {
                                override fun onConfirm(isConfirm: Boolean) {
                                    if (isConfirm) {
                                        // The recursion has no depth limit. Each confirmed retry
                                        // can show the same dialog again on the next failure.
                                        bleAuthOmos(
                                            context,
                                            itemBean,
                                            succeedBlock,
                                            failedBlock,
                                            autoAuthIfUnAuth,
                                            isShowDefaultErrorWindow
                                        )
                                    }
                                }
                            })
                        }
                    }

                    3 -> {
                        // 已被其他用户绑定
                        if (isShowDefaultErrorWindow) {
                            BleAuthDialogHelper.showOtherBoundError(context)
                        }
                    }

                    4 -> {
                        // 安装人员未扫描
                        if (isShowDefaultErrorWindow) {
                            BleAuthDialogHelper.showInstallerMissingError(context)
                        }
                    }

                    5 -> {
                        // 提示信息错误
                        if (isShowDefaultErrorWindow) {
                            BleAuthDialogHelper.showIncorrectMessageError(context, object :
                                BleAuthDialogHelper.ConfirmListener {
                                override fun onConfirm(isConfirm: Boolean) {
                                    if (isConfirm) {
                                        bleAuthOmos(
                                            context,
                                            itemBean,
                                            succeedBlock,
                                            failedBlock,
                                            autoAuthIfUnAuth,
                                            isShowDefaultErrorWindow
                                        )
                                    }
                                }
                            })
                        }
                    }

                    else -> {
                        if (isShowDefaultErrorWindow) {
                            BleAuthDialogHelper.showVerifyFailWindow(context)
                        }
                    }
                }
                // Reached for every error type, including those whose dialog offers a retry.
                failedBlock?.invoke(it)
                uploadAuthLog(itemBean.sn, it)
            }
        )
    }

    /**
     * 检查蓝牙认证信息
     *
     * @param itemBean [DeviceListItemBean]
     * @param succeedBlock 解绑成功回调
     * @param failedBlock 解绑失败回调
     */
    @JvmOverloads
    fun checkBleAuth(
        itemBean: DeviceListItemBean?,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: (() -> Unit)? = null
    ) {
        // A null item returns without calling either callback.
        if (itemBean == null) {
            return
        }
        // Passes the product-group flag and verification support, so BleAuthHelper decides what to
        // do with the address.
        BleAuthHelper.bleUnbindWithCallbacks(
            DeviceSnUtils.isProductGroupO1(itemBean.productType),
            itemBean.bleAddress,
            itemBean.isSupportVerified,
            succeedBlock,
            failedBlock,
            itemBean.productType
        )
    }

    /**
     * 绑定蓝牙认证信息
     * @param itemBean [DeviceListItemBean]
     * @param sn [String]
     */
    @JvmOverloads
    fun bleBindAuth(
        itemBean: DeviceListItemBean?,
        sn: String? = null,
        succeedBlock: (() -> Unit)? = null,
        failedBlock: (() -> Unit)? = null
    ) {
        // A null item returns without calling either callback, so the caller gets no signal at
        // all.
        if (itemBean == null) {
            return
        }
        // Product-90 devices use the ODM path, which takes no product type or group flag. All
        // other products pass both.
        if (DeviceSnUtils.isProduct90(itemBean.productType)) {
            BleAuthHelper.unbindOdmDeviceWithCallbacks(
                itemBean.bleAddress,
                sn,
                itemBean.isSupportVerified,
                succeedBlock,
                failedBlock
            )
        } else {
            // sn defaults to null, and the item's own serial is not used in its place.
            BleAuthHelper.unbindDeviceVerified(
                itemBean.bleAddress,
                sn,
                itemBean.isSupportVerified,
                succeedBlock,
                failedBlock,
                itemBean.productType,
                DeviceSnUtils.isProductGroupO1(itemBean.productType)
            )
        }

    }

    /**
     * 判断当前认证状态码是否需要上传
     *
     * @param statusCode 状态码
     *
     * @return 是否需要上传 true 上传 false 不上传
     */
    private fun shouldUploadStatus(statusCode: Int?): Boolean {
        // A null code is never uploaded. uploadAuthLog already returns before this for null, so
        // the check only matters for other callers.
        if (statusCode == null) {
            return false
        }
        // For example, 0 and 110 give true, while 111 and 112 give false.
        return statusCode != 112 && statusCode != 111
    }

    /**
     * 上传蓝牙认证状态日志
     * @param sn [String]
     * @param statusCode [Int]
     */
    private fun uploadAuthLog(sn: String?, statusCode: Int?) {
        // Logs and drops the upload when either value is missing. Because the log is keyed by
        // serial, an empty serial cannot be recorded.
        if (sn.isNullOrEmpty() || statusCode == null) {
            XlogLogger.debugTagged(TAG, "uploadAuthLog: sn: $sn statusCode = $statusCode")
            return
        }
        // 针对statusCode = 112/111 不需要上传到服务端
        // 112：不需要认证时的状态码
        // 111：设备信息无效时的状态码
        if (!shouldUploadStatus(statusCode)) {
            XlogLogger.debugTagged(TAG, "uploadAuthLog: 不需要上传的状态码: statusCode = $statusCode")
            return
        }
        // The user id is read from UserPrefs when this line runs, so the log is tied to whoever is
        // signed in at that moment.
        val logBean = BluetoothAuthLogBean(UserPrefs.userId, sn, statusCode)
        XlogLogger.debugTagged(TAG, "uploadAuthLog: logBean = $logBean")
        // retry(2) resubscribes after an error up to twice, giving at most three requests. The
        // request runs on the IO scheduler, and results arrive through the IO-to-main transformer.
        // No one holds the subscription, so the upload runs on its own and no caller sees the
        // result.
        ApiService
            .getInstance()
            .postBluetoothAuthLog(logBean)
            .retry(LOG_UPLOAD_RETRY_TIME)
            .subscribeOn(Schedulers.io())
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<Any>() {
                // A delivered response can still carry a failure. isSuccess tells the two cases
                // apart, and both are only logged.
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    if (baseResponse.isSuccess) {
                        XlogLogger.infoTagged(TAG, "onResponse: 上传蓝牙认证日志成功")
                    } else {
                        XlogLogger.errorTagged(TAG, "onResponse: 上传蓝牙认证日志失败 ${baseResponse.code}")
                    }
                }

                // Reached only after the retries are used up. super.onFailure runs first, before
                // the message is logged.
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    XlogLogger.errorTagged(TAG, "onThrowable: ${throwable.message}")
                }
            })
    }
}
