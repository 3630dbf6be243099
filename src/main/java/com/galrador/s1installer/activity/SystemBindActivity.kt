/*
 * Runs the device binding flow on one screen and shows its progress, success or failure. initData
 * resolves the device, registers a connection listener and either starts binding at once or
 * connects first; a later connect also starts binding. startBind sends a start command over the
 * device link and hands the returned signature to the view model; bindResult then drives
 * confirmBind, whose acknowledgement leads to uploadServer and the uploadResult observer. Every
 * failure along the way ends in changeBindStatus with status 2. The view model's isBinding flag
 * spans each device command, and mShowFailed keeps a failure page from being overwritten by later
 * non-forced errors.
 */
package com.galrador.s1installer.activity

import android.view.View
import androidx.annotation.IntRange
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.pro.AppEventReport
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.BleAuthOMOSHelper
import com.galrador.common.utils.AddressGenerator
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.applyOmosOffset
import com.galrador.corebiz.bluetooth.bean.BindResponseBean
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.report.ReportUtils
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.detail.S1DeviceMainActivity
import com.galrador.s1installer.activity.devices.dc.DcMainActivity
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.SystemBindViewModel
import com.galrador.s1installer.bean.BindBean
import com.galrador.s1installer.databinding.ActivitySystemBindBinding
import com.galrador.s1installer.utils.Dc303Cmd
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger
import app.ble.callback.BleCommand
import app.command.CommandSender
import app.installer.InstallerApp
import app.markers.BindSystemEvent
import errorcode.DeviceErrorMessage
import errorcode.DeviceErrorType
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import app.ble.packet.Packet
import org.greenrobot.eventbus.EventBus

@Route(path = "/S1InstallerApp/SystemBindActivity")
class SystemBindActivity : BaseSystemActivity<ActivitySystemBindBinding, SystemBindViewModel>(), View.OnClickListener {

    // 绑定数据
    var mItemData: SystemDeviceBean? = null
    // 开始绑定返回的签名信息
    var mCurBindBean: BindBean? = null
    // 绑定返回的状态信息
    var mCurBindResponseBean: BindResponseBean? = null
    /**
     * Set true when the failure page is shown and false on the progress or success page;
     * showErrorPage reads it to skip non-forced updates of an already visible failure.
     */
    var mShowFailed: Boolean = false

    // 连接回调
    private val multiConnectStateListener: MultiConnectListener = object : MultiConnectListener {
        // Any new connection starts binding unless the status is already 1 (success), so
        // reconnecting after a failure retries the bind by itself.
        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(TAG, "onDeviceConnected: connectType = $connectType key = $key, curBindSttaus: ${mViewModel.curBindStatus}")
            if (mViewModel.curBindStatus != 1) {
                startBind()
            }
            XlogLogger.debugTagged(TAG, "onDeviceConnected connectType = $connectType key = $key")
            setConnectState()
        }

        // A drop while not yet bound becomes a failure whose code is the reason plus 10000, so
        // reason 8 shows as 10008. forceRefresh is false, so an earlier failure's text stays on
        // screen.
        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(TAG, "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key")
            XlogLogger.debugTagged(TAG, "onDeviceDisconnected: mViewModel.curBindStatus = " + mViewModel.curBindStatus)
            if (mViewModel.curBindStatus != 1) {
                changeBindStatus(2, reason + 10000, false)
            }
            XlogLogger.debugTagged(TAG, "onDeviceDisconnected connectType = $connectType reason = $reason key = $key")
            setConnectState()
        }
    }

    private fun initObserver() {
        // Receives the server's answer to requestBind. On success the data is kept for the retry
        // button and passed to confirmBind; a server error shows its own code, and a null response
        // shows 404.
        mViewModel.bindResult.observe(this, androidx.lifecycle.Observer { response: BaseResponse<BindResponseBean>? ->
            mViewModel.postIdle()
            XlogLogger.debugTagged(
                TAG,
                "initObserver: baseResponseBean = $response"
            )
            if (response != null) {
                if (response.isSuccess) {
                    mCurBindResponseBean = response.data
                    confirmBind(response.data)
                } else {
                    // 绑定失败
                    changeBindStatus(2, response.code, true)
                }
            }
            else {
                // 绑定失败
                changeBindStatus(2, 404, true)
            }
        })

        // Receives the answer to submitBind, the last step. On success the device is marked as
        // verified, its item is pushed back to EFBleManager, the success page is shown and an
        // InstallerApp event is posted; DC devices also get their clock set through Dc303Cmd.
        mViewModel.uploadResult.observe(this, androidx.lifecycle.Observer { response: BaseResponse<BindResponseBean>? ->
            mViewModel.postIdle()
            XlogLogger.debugTagged(
                TAG,
                "initObserver: baseResponseBean = $response"
            )
            if (response != null) {
                if (response.isSuccess) {
                    mCurBindResponseBean = response.data
                    mItemData?.isSupportVerified = true
                    mItemData?.let {
                        EFBleManager.updateDeviceItem(it.bleDeviceItemBean)
                    }
                    changeBindStatus(1, 0, true)
                    XlogLogger.debugTagged(TAG, "initObserver: ")
                    EventBus.getDefault().post(InstallerApp())
                    if (mItemData?.isDcDevice() == true) {
                        Dc303Cmd.syncRtcTime(mItemData?.bleAddress)
                    }
                }
                else {
                    // 绑定失败
                    changeBindStatus(2, response.code, true)
                }

            }
            else {
                // 绑定失败
                changeBindStatus(2, 404, true)
            }
        })

    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Fills the failure page. It does nothing when a failure is already shown and forceRefresh is
     * false. Device codes pass through applyOmosOffset before DeviceErrorType classifies them,
     * while the title shows the raw code. Types 2 and 5 share one message, and any type that is
     * not mapped shows the timeout text.
     */
    fun showErrorPage(code: Int, forceRefresh: Boolean, isDeviceError: Boolean = false) {
        if (forceRefresh || !mShowFailed) {
            val error = if (isDeviceError) applyOmosOffset(code) else code
            when (DeviceErrorType.typeOf(error)) {
                3 -> {
                    mBinding.tvBindFailedReason.text =
                        getString(R.string.authenticate_home_error_bind_device_other_bound)
                }
                2 -> {
                    mBinding.tvBindFailedReason.text =
                        getString(R.string.authenticate_home_error_device_parameter)
                }
                5 -> {
                    mBinding.tvBindFailedReason.text =
                        getString(R.string.authenticate_home_error_device_parameter)
                }
                6 -> {
                    mBinding.tvBindFailedReason.text =
                        getString(R.string.authenticate_home_error_wrong_key)
                }
                4 -> {
                    mBinding.tvBindFailedReason.text =
                        getString(R.string.authenticate_home_error_uninitialized)
                }
                else -> {
                    mBinding.tvBindFailedReason.text =
                        getString(R.string.authenticate_home_error_timeout)
                }
            }
            // The title is built as the step-3 error title, a dash and the unshifted code, for
            // example "...-10008" after a disconnect with reason 8.
            mBinding.tvBindFailedTitle.text =
                getString(R.string.error_paring_step3_title) + "-" + code
        } else {
            XlogLogger.debugTagged(TAG, "Jump to update the error page display, because it has been displayed before")
        }
    }

    /**
     * Second device step: sends the server's bind response over the device link. isBinding stays
     * true until the callback, and it blocks back navigation in the meantime. A null bean returns
     * before anything is sent.
     */
    fun confirmBind(bindResponseBean: BindResponseBean?) {
        if (bindResponseBean == null) {
            return
        }
        mViewModel.isBinding.set(true)
        CommandSender.confirmBind(
            mItemData?.bleAddress,
            bindResponseBean,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    mViewModel.isBinding.set(false)
                    XlogLogger.debugTagged(
                        TAG,
                        "onResult: code = $code packet = $packet"
                    )
                    // A packet means the device answered; without one, the transport code is shown
                    // as a non-device error.
                    if (packet != null) {
                        val moduleClusterInfo = IotComm.ConfirmBindAck.parseFrom(packet.payload)
                        XlogLogger.errorTagged(
                            TAG,
                            "confirmBind onResult: result = ${moduleClusterInfo.result} msg = ${DeviceErrorMessage.messageOf(moduleClusterInfo.result)}"
                        )
                        // A result of 0 means the device accepted. The user token it returns is
                        // stored under the SN before the final upload starts. Any other result is
                        // a device code and is shown with isDeviceError set, so it gets the
                        // offset.
                        if (moduleClusterInfo.result == 0) {
                            mItemData?.sn?.let {
                                BleAuthOMOSHelper.saveUserToken(it, moduleClusterInfo.userToken)
                            }
                            uploadServer()
                        } else {
                            // 绑定失败
                            changeBindStatus(2, moduleClusterInfo.result, true, true)
                        }
                    } else {
                        // 绑定失败
                        changeBindStatus(2, code, true)
                    }
                }
            }
        )
    }

    /**
     * Maps productType to a display name. 83, 86 and 85 each have their own string, and any other
     * type, including a null item, falls back to the same name as 83.
     */
    fun getDeviceName(): String {
        return when (mItemData?.productType) {
            83 -> {
                getString(R.string.devicename_jt303)
            }
            86 -> {
                getString(R.string.devicename_jt321)
            }
            85 -> {
                getString(R.string.devicename_dc303)
            }
            else -> {
                getString(R.string.devicename_jt303)
            }
        }

    }

    override fun createBinding(): ActivitySystemBindBinding {
        return ActivitySystemBindBinding.inflate(layoutInflater)
    }

    fun updateDeviceName() {
        mBinding.tvSystemName.text = getDeviceName()
    }

    /**
     * Puts an icon on the end of the name text, checked in order BLE, IoT, then AP; the first
     * active link wins, and with none the disconnected icon is shown.
     */
    fun setConnectState() {
        if (MultiConnectManager.isBleConnected(mItemData?.bleDeviceItemBean)) {
            XlogLogger.debugTagged(
                TAG,
                "setConnectState: isBleConnected = true"
            )
            mBinding.tvSystemName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_system_ble_18_blue,
                0
            )
        } else if (MultiConnectManager.isIotConnected(mItemData?.bleDeviceItemBean)) {
            XlogLogger.debugTagged(
                TAG,
                "setConnectState: isMqttConnected = true"
            )
            mBinding.tvSystemName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_system_wifi_18_blue,
                0
            )
        } else if (MultiConnectManager.isApConnected(mItemData?.bleDeviceItemBean)) {
            XlogLogger.debugTagged(TAG, "setConnectState: isApConnected = true")
            mBinding.tvSystemName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_system_ap_18_blue,
                0
            )
        } else {
            XlogLogger.debugTagged(TAG, "setConnectState: 没有连接 = false")
            mBinding.tvSystemName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.icon_system_disconnect_18,
                0
            )
        }
    }

    /**
     * First device step: asks the device to start binding. The report is sent before the command
     * so that every attempt is counted, retries included.
     */
    fun startBind() {

        mViewModel.isBinding.set(true)
        XlogLogger.debugTagged(
            TAG,
            "startBind: mItemData = $mItemData"
        )

        // 开始绑定上报：
        ReportUtils.report("CODE_BIND_SYSTEM", mItemData?.sn)

        CommandSender.startBind(
            mItemData?.bleAddress,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    mViewModel.isBinding.set(false)
                    XlogLogger.debugTagged(TAG, "onResult: code = $code packet = $packet")
                    if (packet != null) {
                        val moduleClusterInfo = IotComm.StartBindAck.parseFrom(packet.payload)
                        XlogLogger.errorTagged(TAG,
                            "onResult: moduleClusterInfo = $moduleClusterInfo"
                        )
                        // A result of 0 carries the signature digest and random code. Together
                        // with the SN they make the BindBean, which is kept for uploadServer and
                        // for the upload button, then sent to the server through requestBind.
                        if (moduleClusterInfo.result == 0) {
                            val signature = moduleClusterInfo.signatureDigest
                            val randomCode = moduleClusterInfo.randomCode
                            mCurBindBean = BindBean(signature, randomCode, mItemData!!.sn)
                            if (mCurBindBean != null) {
                                uploadBind(mCurBindBean!!)
                            } else {
                                // 绑定失败
                                changeBindStatus(
                                    2,
                                    moduleClusterInfo.result,
                                    true,
                                    true
                                )
                            }
                        } else {
                            // 绑定失败
                            changeBindStatus(2, moduleClusterInfo.result, true, true)
                        }
                    } else {
                        // 绑定失败
                        changeBindStatus(2, code, true)
                    }
                }
            }
        )

    }

    /**
     * Only forwards to the view model; the answer comes back through the bindResult observer.
     */
    fun uploadBind(bindBean: BindBean) {
        mViewModel.requestBind(bindBean)
    }

    /**
     * Takes the device from the base class's getSystemDeviceBean, or else from the "data"
     * parcelable extra through toSystemDeviceBean. Without a device the screen shows a toast and
     * closes.
     */
    override fun initData() {
        super.initData()
        mItemData = getSystemDeviceBean() ?: intent.getParcelableExtra<DeviceListItemBean?>("data")?.toSystemDeviceBean()
        XlogLogger.debugTagged(TAG, "initData: mItemData = $mItemData")
        if (mItemData != null) {
            // With no stored BLE address, one is derived from the SN by AddressGenerator, so every
            // later command and connection check has an address to use.
            if (mItemData?.bleAddress.isNullOrEmpty()) {
                mItemData?.let { item ->
                    val bleAddress = AddressGenerator.getBleAddress(item.sn)
                    item.bleAddress = bleAddress
                }
            }
            mBinding.tvSN.text = "SN:${mItemData?.sn}"
            // The listener is added before any connect call so that the connect callback is not
            // missed; onDestroy removes it.
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
            // Already connected means binding starts now. requestType 1 uses a remote connection.
            // Otherwise verification is cleared and a normal connect is made, and the listener
            // starts binding once it succeeds.
            if (MultiConnectManager.isConnected(mItemData?.bleDeviceItemBean)) {
                startBind()
            } else if (mItemData?.requestType == 1) {
                MultiConnectManager.connectRemote(mItemData?.bleDeviceItemBean, true)
            } else {
                mItemData?.isSupportVerified = false
                MultiConnectManager.connect(mItemData?.bleDeviceItemBean)
            }
            setConnectState()
        } else {
            XlogLogger.errorTagged(
                TAG,
                "设备信息为null"
            )
            showToast("设备信息错误")
            finish()
        }
        // Runs after finish() as well; with a null item getDeviceName takes its fallback branch.
        updateDeviceName()
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        mBinding.toolbar.setOnBackClickListener {
            onBackClicked(it)
        }
        mBinding.btnStartBind.setOnClickListener(this)
        mBinding.btnUploadServer.setOnClickListener(this)
        mBinding.btnConfirmBind.setOnClickListener(this)
        mBinding.btnFinish.setOnClickListener(this)
        initObserver()
    }

    /**
     * While a device command is pending, back presses are swallowed, so the screen stays open
     * until the callback clears isBinding.
     */
    override fun onBackPressed() {
        if (mViewModel.isBinding.get()) {
            XlogLogger.debugTagged(TAG, "isBinding ...")
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnStartBind -> {
                // 开始绑定
                startBind()
            }
            // Resends the saved BindBean to the server; nothing happens before a successful start
            // step has produced one.
            R.id.btnUploadServer -> {
                // 上传服务器
                if (mCurBindBean != null) {
                    uploadBind(mCurBindBean!!)
                }
            }
            R.id.btnConfirmBind -> {
                confirmBind(mCurBindResponseBean)
            }
            // The one button serves two roles, chosen by its text: changeBindStatus sets "finish"
            // on success and "retry" on failure.
            R.id.btnFinish -> {
                if (mBinding.btnFinish.text == getString(R.string.button_finish)) {
                    // Unless the base class says to skip it, opens the device's main page:
                    // DcMainActivity for DC devices and S1DeviceMainActivity for the rest. The
                    // BindSystemEvent is posted with the SN whether or not a page was opened.
                    if (!shouldSkipDevicePage()) {
                        mItemData?.let { data ->
                            if (data.isDcDevice()) {
                                BaseSystemActivity.start(this, DcMainActivity::class.java, data)
                            } else {
                                BaseSystemActivity.start(this, S1DeviceMainActivity::class.java, data)
                            }
                        }
                    }
                    EventBus.getDefault().post(BindSystemEvent(mItemData?.sn))
                    finish()
                } else {
                    // Retry: goes back to the progress page, then either binds at once if still
                    // connected or reconnects the same way initData does, which binds through the
                    // listener.
                    mItemData?.let { data ->
                        changeBindStatus(0, 0, true)
                        if (MultiConnectManager.isConnected(data.bleDeviceItemBean)) {
                            startBind()
                        } else {
                            if (data.requestType == 1) {
                                MultiConnectManager.connectRemote(
                                    data.bleDeviceItemBean,
                                    true
                                )
                            } else {
                                data.isSupportVerified = false
                                MultiConnectManager.connect(data.bleDeviceItemBean)
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Removes the listener added in initData so that later connection events no longer reach this
     * finished screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }

    /**
     * Last step, run after the device confirms. It needs the BindBean from the start step; without
     * one it shows failure code 1.
     */
    fun uploadServer() {
        if (mCurBindBean != null) {
            mViewModel.submitBind(mCurBindBean!!)
        } else {
            XlogLogger.debugTagged(
                TAG,
                "uploadServer: mCurBindBean = $mCurBindBean"
            )
            changeBindStatus(2, 1, true)
        }
    }

    /**
     * status: 0: 进度页面：
     *         1: 绑定成功页面
     *         2：绑定失败页面
     * @param isDeviceError：是否是设备返回，设备返回结果，需要偏移一下
     */
    fun changeBindStatus(@IntRange(from = 0, to = 2) status: Int, failedCode: Int, forceRefresh: Boolean = true, isDeviceError: Boolean = false) {
        // Status 0 is progress, 1 is success and 2 is failure. The view model stores the status,
        // which the connection listener checks against 1, and is set back to idle. failedCode and
        // isDeviceError only matter for status 2, where they go to showErrorPage.
        XlogLogger.debugTagged(TAG, "changeBindStatus: status = $status failedCode = $failedCode forceRefresh = $forceRefresh")
        mViewModel.updateBindStatus(status)
        mViewModel.postIdle()
        when (status) {
            0 -> {
                mBinding.ivBindStatus.setImageResource(R.drawable.device_binding)
                mBinding.tvCloseTip.visibility = View.VISIBLE
                mBinding.tvBinding.visibility = View.VISIBLE
                mBinding.llBindSucceed.visibility = View.GONE
                mBinding.llBindFailed.visibility = View.GONE
                mBinding.btnFinish.visibility = View.GONE
                mShowFailed = false
            }
            1 -> {
                mBinding.ivBindStatus.setImageResource(R.drawable.device_bind_succeed)
                mBinding.tvCloseTip.visibility = View.GONE
                mBinding.tvBinding.visibility = View.GONE
                mBinding.llBindSucceed.visibility = View.VISIBLE
                mBinding.llBindFailed.visibility = View.GONE
                mBinding.btnFinish.text = getString(R.string.button_finish)
                mBinding.btnFinish.visibility = View.VISIBLE
                mItemData?.let {
                    // Each time the success page is shown, an app event with the SN is reported.
                    mViewModel.reportAppEvent(AppEventReport(it.sn, "JT303_SYSTEM_ADD"))
                }
                mShowFailed = false
            }
            2 -> {
                mBinding.ivBindStatus.setImageResource(R.drawable.device_bind_failed)
                mBinding.tvCloseTip.visibility = View.GONE
                mBinding.tvBinding.visibility = View.GONE
                mBinding.llBindSucceed.visibility = View.GONE
                mBinding.llBindFailed.visibility = View.VISIBLE
                mBinding.btnFinish.text = getString(R.string.button_retry)
                mBinding.btnFinish.visibility = View.VISIBLE
                // showErrorPage runs before mShowFailed is set, so the first failure always fills
                // the page even when forceRefresh is false.
                showErrorPage(failedCode, forceRefresh, isDeviceError)
                mShowFailed = true
            }
        }
        // 设备上报
        XlogLogger.debugTagged(
            TAG,
            "requestType = ${mItemData?.requestType} sn = ${mItemData?.sn} 绑定结果：status =$status failedCode =$failedCode isConnected = ${EFBleManager.isConnected(mItemData?.bleAddress)}"
        )
    }
}
