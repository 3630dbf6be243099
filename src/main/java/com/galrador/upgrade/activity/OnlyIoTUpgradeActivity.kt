/*
 * Runs the firmware upgrade screen for one device. initView reads the launch extras and either
 * stops on a failure or no-network mode, or asks the view model for update info. observeData
 * passes the resulting UpgradeBean to updateUpgradeUi, which picks the Wi-Fi pack or else the
 * latest pack as the target. startUpgrade runs after interception, battery and DG200 checks, then
 * calls queryUpgradeDetail or queryUpgradeRecord. Progress arrives through MQTT messages,
 * progressLiveData and periodic MSG_POLL_STATUS requests, and all of it goes through
 * UpgradeHandler on the main looper. The isUpgrading, isWifiUpgradeStarted, isDeviceUpgradeStarted
 * and needRequestUpdateInfo flags are shared by these paths.
 */
package com.galrador.upgrade.activity

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.core.upgrade.MqttUpgradeBean
import com.galrador.common.bean.core.upgrade.TimingUpgradeBean
import com.galrador.common.bean.core.upgrade.UpdateStatusBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.core.upgrade.UpgradeInterceptParams
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.mr330.IOTDataBean
import com.galrador.common.bean.pro.UpgradeProgressBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.helper.UpgradeInterceptHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.EventTracker
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.common.utils.UserPrefs
import com.galrador.corebiz.mqtt.MqttHelper
import com.galrador.corebiz.mqtt.MqttSubscribeUtil
import com.galrador.dialog.MessageDialog
import com.galrador.upgrade.R
import com.galrador.upgrade.base.BaseUpgradeActivity
import com.galrador.upgrade.bean.ProgressText
import com.galrador.upgrade.bean.UiMode
import com.galrador.upgrade.bean.UpgradeState
import com.galrador.upgrade.popup.TimeScheduleConfigPopup
import com.google.gson.Gson
import app.config.AppChannelHelper
import app.config.ApNetworkChecker
import app.device.DeviceContext
import app.markers.BleBindEvent
import app.markers.DeviceCurBeanHolder
import app.markers.UnbindDeviceEvent
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.observers.DisposableObserver
import java.nio.charset.StandardCharsets
import app.ble.DeviceTopicHandler
import org.greenrobot.eventbus.ThreadMode
import app.device.DeviceSnUtils
import app.util.DateUtils2
import app.util.MmkvStore
import util.OnSingleClickListener
import app.util.XlogLogger
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Opened by ARouter under this path. The "data" extra reaches deviceItem twice: initView reads it
 * directly, and the generated syringe injected in onAfterCreate sets it only when the extra is
 * non-null.
 */
@Route(path = "/UpgradeModule/OnlyIoTUpgradeActivity")
class OnlyIoTUpgradeActivity : BaseUpgradeActivity<OnlyIoTUpgradeViewModel>() {

    /**
     * Many later methods use !! on this field, which throws if it is still null, for example the
     * skip button, navigateAfterDone and isSpecialUpgradeDevice.
     */
    @Autowired(name = "data")
    @JvmField var deviceItem: DeviceListItemBean? = null

    /**
     * All delayed work runs on this main-looper handler: status polling, progress requests, the
     * loading timeout and deferred success callbacks. Because of that, onDestroy can cancel all of
     * it with one removeCallbacksAndMessages(null) call.
     */
    private val handler = UpgradeHandler()

    /**
     * Comes from the "sn" extra, or from deviceItem.sn when that extra is absent. The MQTT
     * callback filters topics by this value, and it is passed to the progress subscription check.
     */
    private var deviceSn: String? = null

    /**
     * Holds the last non-null UpgradeBean. startUpgrade uses it only as a presence check and
     * reports a failure when it is null.
     */
    private var upgradeBean: UpgradeBean? = null
    private var cPackInfo: UpgradeBean.CPackInfo? = null
    /**
     * updateUpgradeUi refreshes these fields from every response. While the matching upgrade is
     * running, a missing value in the new response does not clear the old one.
     */
    private var latestPackList: UpgradeBean.LatestPackList? = null
    private var wifiPack: UpgradeBean.WifiPack? = null
    /**
     * From the NO_JUMP_WHEN_DONE extra. When true, the title skip button finishes without
     * navigating, and the Pro app hides history and shows skip.
     */
    private var noJumpWhenDone = false

    /**
     * Set true by refreshProgressUi and by in-progress handler messages. Set false on success,
     * failure and showUpToDate. It controls the back behaviour and the schedule entries, and tells
     * updateUpgradeUi to ask for status.
     */
    private var isUpgrading = false
    /**
     * Only ever set to true in this class, by handleUpgradeError. After an error, the back button
     * in the non-Pro app goes to the main screen.
     */
    private var hasUpgradeError = false
    /**
     * When true, the next matching MQTT progress message triggers one requestUpdateInfo and clears
     * this flag. It is set again after every success or error.
     */
    private var needRequestUpdateInfo = true
    /**
     * Set inside the start request's onNext before the response is checked. It decides which
     * status field the updateStatusLiveData observer reads, and whether updateUpgradeUi keeps the
     * previous pack.
     */
    private var isWifiUpgradeStarted = false
    private var isDeviceUpgradeStarted = false
    private var isBackToDeviceList = false
    /**
     * Defaults to true when the extra is absent. updateSkipButton and the Pro title buttons read
     * it.
     */
    private var showSkip = false

    private val upgradeInterceptHelper = UpgradeInterceptHelper()
    /**
     * Created and registered in onAfterCreate and unregistered in onDestroy.
     */
    private var mqttCallback: UpgradeMqttCallback? = null

    /**
     * The checks run in this order. Missing both item and sn gives the version-fetch failure.
     * requestType 3 without an 83/86 item gives failure or no-network. No real network gives
     * no-network with the setup button hidden. A missing item gives failure. Only past all of
     * these is update info requested and the notice text chosen.
     */
    override fun initView() {
        super.initView()
        setUpgradeMode(1)
        EFEventTrackManager.getInstance().trackPageStart("firmware_upgrade", null)

        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init()
        binding.mainLayout.tvSkip.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        deviceSn = intent.getStringExtra("sn")
        // The item from the extra replaces any injected value here. Later ARouter injection only
        // overwrites it with a non-null value.
        deviceItem = intent.getParcelableExtra("data")
        isBackToDeviceList = intent.getBooleanExtra("isBackToDeviceList", false)

        // 是否显示跳过按钮
        showSkip = intent.getBooleanExtra("showSkip", true)
        XlogLogger.debugTagged(TAG, "initView: showSkip = $showSkip")
        noJumpWhenDone = intent.getBooleanExtra("NO_JUMP_WHEN_DONE", false)

        if (deviceItem == null && deviceSn == null) {
            showUiMode(UiMode.UI_MODE_GET_VERSION_FAIL)
            return
        }
        // An explicit "sn" extra wins over the item's own sn.
        if (deviceSn == null && deviceItem != null) {
            deviceSn = deviceItem?.sn
        }
        binding.noNetworkLayout.btnSetupNetwork.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                EventTracker.track("firmware_network", "firmware_network_setup")
                startWifiSetup()
            }
        })
        // With requestType 3, only products 83/86 continue. Every other item stops here, and the
        // no-network layout keeps its setup button visible.
        if (DeviceContext.getInstance().requestType == 3
            && (deviceItem == null || !DeviceSnUtils.isProduct83Or86(deviceItem!!.productType))
        ) {
            if (deviceItem == null) {
                showUiMode(UiMode.UI_MODE_GET_VERSION_FAIL)
            } else {
                showUiMode(UiMode.UI_MODE_NO_NETWORK)
            }
            return
        }
        // Unlike the requestType branch above, this branch hides the setup button, so the user
        // only sees the no-network state.
        if (!ApNetworkChecker.isRealAvailable()) {
            showUiMode(UiMode.UI_MODE_NO_NETWORK)
            binding.noNetworkLayout.btnSetupNetwork.visibility = View.GONE
            return
        }
        if (deviceItem == null) {
            showUiMode(UiMode.UI_MODE_GET_VERSION_FAIL)
            return
        }
        // The result arrives asynchronously through upgradeLiveData. productType is assigned after
        // the request starts, and the notice branches below use it.
        viewModel.requestUpdateInfo()
        productType = deviceItem!!.productType
        // The first matching branch wins. Some checks read DeviceContext's productType or model
        // and others read deviceItem's. If nothing matches, the notice text keeps its layout
        // default.
        if (DeviceSnUtils.isProduct46(DeviceContext.getInstance().productType)) {
            binding.mainLayout.noticeText.text = getString(R.string.firmware_before_notice_bx100)
        } else if (DeviceSnUtils.isProduct45(DeviceContext.getInstance().productType)) {
            binding.mainLayout.noticeText.text = getString(R.string.firmware_before_notice_kt305)
        } else if (DeviceSnUtils.isProduct90(DeviceContext.getInstance().productType)) {         //AC305
            binding.mainLayout.noticeText.text = getString(R.string.device_ac305_settings_firmware_tip)
        } else if (DeviceSnUtils.isProduct14(DeviceContext.getInstance().productType)
            || DeviceSnUtils.isProductGroupX0(DeviceContext.getInstance().productType)
            || DeviceSnUtils.isProduct13(DeviceContext.getInstance().productType)
        ) {
            binding.mainLayout.noticeText.text = getString(R.string.firmware_before_notice_deltapro)
        } else if (DeviceSnUtils.isProduct83Or86(deviceItem!!.productType)) {
            binding.mainLayout.noticeText.text = getString(R.string.jt303_firmware_upgrade_note)
        } else if (DeviceSnUtils.isProduct85(deviceItem!!.productType)) {
            binding.mainLayout.noticeText.text = getString(R.string.device_dc_firmwware_update_note)
        } else if (DeviceSnUtils.isProduct83(deviceItem!!.productType)) {
            binding.mainLayout.noticeText.text = getString(R.string.jt303_firmware_upgrade_note)
        } else if (DeviceSnUtils.isProduct33(deviceItem!!.productType)) {     // FT308
            binding.mainLayout.noticeText.text = getString(R.string.ft308_firmware_update_note)
        } else if (DeviceSnUtils.isProduct32(productType)) {             // FT307
            binding.mainLayout.noticeText.text = getString(R.string.firmware_before_notice_ft307)
        } else if (DeviceSnUtils.isProduct75Model1(
                DeviceContext.getInstance().productType,
                DeviceContext.getInstance().model
            )
        ) {    // WN511 WN
            binding.mainLayout.noticeText.text = getString(R.string.wn511_wn_firmware_hint)
        } else if (DeviceSnUtils.isProduct75Model3(
                DeviceContext.getInstance().productType,
                DeviceContext.getInstance().model
            )
        ) {    // WN511 SP
            binding.mainLayout.noticeText.text = getString(R.string.wn511_sp_firmware_hint)
        }
    }

    /**
     * Registers the MQTT listener for deviceSn and checks the progress subscription. The Pro app
     * also posts an immediate progress request. Each resulting progressLiveData update then
     * schedules the next request 3 s later in onDeviceProgressChanged.
     */
    override fun onAfterCreate() {
        super.onAfterCreate()
        deviceItem?.let {
            productType = it.productType
        }
        mqttCallback = UpgradeMqttCallback(deviceSn)
        MqttHelper.getInstance().addListener(mqttCallback)
        MqttSubscribeUtil.checkProgressSubscription(deviceSn)
        // The generated syringe replaces deviceItem only when the "data" extra is non-null, so a
        // value set earlier is not cleared here.
        ARouter.getInstance().inject(this)
        if (AppChannelHelper.isProApp()) {
            sendRequestProgressMessage(0)
        }
    }

    /**
     * Wires the click handlers. A later setOnClickListener on the same view replaces an earlier
     * one, so the last assignment to each view is the one in effect.
     */
    override fun onInitData() {
        super.onInitData()
        // 跳过按钮
        binding.layoutTitle.btnSkip.setOnClickListener {
            // Posts an UnbindDeviceEvent for the item's sn, which throws if deviceItem is null. It
            // then navigates to device detail unless noJumpWhenDone is set.
            org.greenrobot.eventbus.EventBus.getDefault().post(UnbindDeviceEvent(deviceItem!!.sn))
            if (!noJumpWhenDone) navigateAfterDone()
            finish()
        }
        // 右上角x
        binding.mainLayout.tvSkip.setOnClickListener {
            // navigateAfterDone acts only for 83/86 products, so for other products this just
            // closes the screen.
            navigateAfterDone()
            finish()
        }
        // 返回箭头按钮
        binding.backButton.setOnClickListener {
            if (isUpgrading) {
                EventTracker.track("firmware_upgrade", "process_back")
            } else {
                EventTracker.track("firmware_upgrade", "back")
            }
            // During an upgrade, after an error, or when launched with isBackToDeviceList, the
            // non-Pro app returns to the main screen instead of the previous one. Otherwise the
            // screen just finishes.
            if (isUpgrading || isBackToDeviceList || hasUpgradeError) {
                if (AppChannelHelper.isProApp()) {
                    finish()
                } else {
                    ARouterJumpHelper.toMain("from")
                }
            } else {
                finish()
            }
        }
        // Only the Pro app changes these buttons. noJumpWhenDone or showSkip shows skip and hides
        // history. Otherwise history is shown and skip is removed from the layout.
        if (AppChannelHelper.isProApp()) {
            if (noJumpWhenDone) {
                binding.btnHistory.visibility = View.INVISIBLE
                binding.layoutTitle.btnSkip.visibility = View.VISIBLE
            } else {
                if (showSkip) {
                    // 显示跳过按钮 不显示历史
                    binding.btnHistory.visibility = View.INVISIBLE
                    binding.layoutTitle.btnSkip.visibility = View.VISIBLE
                } else {
                    // 隐藏跳过按钮 显示历史
                    binding.btnHistory.visibility = View.VISIBLE
                    binding.layoutTitle.btnSkip.visibility = View.GONE
                }
            }
        }
        // 历史按钮
        binding.btnHistory.setOnClickListener {
            EventTracker.track("firmware_upgrade", "upgrade_history")
            UpgradeHistoryActivity.launch(this, deviceSn)
        }

        // The first confirmation always goes through the intercept helper, which may run
        // startUpgrade later from its callback.
        binding.mainLayout.confirmView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                EventTracker.track("firmware_upgrade", "upgrade")
                checkInterceptAndUpgrade()
            }
        })
        binding.mainLayout.actionButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                EventTracker.track("firmware_upgrade", "retry")
                // A retry goes through interception only in the Pro app. Other builds call
                // startUpgrade directly.
                if (AppChannelHelper.isProApp()) {
                    checkInterceptAndUpgrade()
                } else {
                    startUpgrade()
                }
            }
        })
        binding.mainLayout.layoutUpgradeDetail.setOnClickListener {
            EventTracker.track("firmware_upgrade", "upgrade_detail")
            UpgradeContentDetailActivity.launch(
                this,
                binding.mainLayout.tvNewVersion.text.toString(),
                binding.mainLayout.tvCurrentVersion.text.toString(),
                binding.mainLayout.tipText.text.toString(),
                binding.mainLayout.newVersionTag.visibility == View.VISIBLE
            )
        }

        binding.mainLayout.layoutUpgradeDetail.setOnClickListener {
            EventTracker.track("firmware_upgrade", "upgrade_detail")
            UpgradeContentDetailActivity.launch(
                this,
                binding.mainLayout.tvNewVersion.text.toString(),
                binding.mainLayout.tvCurrentVersion.text.toString(),
                binding.mainLayout.tipText.text.toString(),
                binding.mainLayout.newVersionTag.visibility == View.VISIBLE
            )
        }
        binding.mainLayout.tvCancelSchedule.setOnClickListener { onCancelUpgradeClick(it) }
        binding.mainLayout.btnScheduleUpgrade.setOnClickListener { onScheduleClick(it) }
        binding.mainLayout.layoutUpgradeDetail.setOnClickListener { onViewDetailClick(it) }
        binding.mainLayout.tvCancelSchedule.setOnClickListener { onCancelScheduleClick(it) }
        binding.mainLayout.btnScheduleUpgrade.setOnClickListener { onScheduleUpgradeClick(it) }
    }

    /* JT303 start */
    private fun onScheduleUpgradeClick(view: View?) {
        EventTracker.track("firmware_upgrade", "scheduled_upgrade")
        val popup = TimeScheduleConfigPopup(this)
        popup.showPopupWindow()
        val bean = viewModel.timingUpgradeLiveData.value
        if (bean == null || TextUtils.isEmpty(bean.fromTime) || TextUtils.isEmpty(bean.toTime)) {
            popup.initWheelViews("02:00:00", "06:00:00")
        } else {
            popup.initWheelViews(bean.fromTime, bean.toTime)
        }
        popup.setOnTimeItemSelectListener { startTime, endTime ->
            saveTimingUpgrade(startTime, endTime)
        }
    }

    private fun saveTimingUpgrade(start: String?, end: String?) {
        viewModel.configTimingUpgrade(start, end, true)
    }

    private fun onViewDetailClick(view: View?) {
        EventTracker.track("firmware_upgrade", "upgrade_detail")
        UpgradeContentDetailActivity.launch(
            this,
            binding.mainLayout.tvNewVersion.text.toString(),
            binding.mainLayout.tvCurrentVersion.text.toString(),
            binding.mainLayout.tipText.text.toString(),
            binding.mainLayout.newVersionTag.visibility == View.VISIBLE
        )
    }

    /**
     * The confirm button disables the loaded timing config. Cancel only dismisses the dialog.
     */
    private fun onCancelScheduleClick(view: View?) {
        EventTracker.track("firmware_upgrade", "cancel_upgrade")
        MessageDialog.Builder(this)
            .setMessage(StringUtils.getString(R.string.jt303_scheduled_update_cancel_note))
            .setLeftButton(StringUtils.getString(R.string.common_cancel)) { m -> m.dismiss() }
            .setRightButton(StringUtils.getString(R.string.common_confirm)) { m -> onCancelScheduleConfirm(m) }
            .build().show()
    }

    private fun onCancelUpgradeClick(view: View?) {
        EventTracker.track("firmware_upgrade", "cancel_upgrade")
        MessageDialog.Builder(this)
            .setMessage(StringUtils.getString(R.string.jt303_scheduled_update_cancel_note))
            .setLeftButton(StringUtils.getString(R.string.common_cancel)) { m -> m.dismiss() }
            .setRightButton(StringUtils.getString(R.string.common_confirm)) { m -> onCancelUpgradeConfirm(m) }
            .build().show()
    }

    private fun onScheduleClick(view: View?) {
        EventTracker.track("firmware_upgrade", "scheduled_upgrade")
        val popup = TimeScheduleConfigPopup(this)
        popup.showPopupWindow()
        val bean = viewModel.timingUpgradeLiveData.value
        if (bean == null || TextUtils.isEmpty(bean.fromTime) || TextUtils.isEmpty(bean.toTime)) {
            popup.initWheelViews("02:00:00", "06:00:00")
        } else {
            popup.initWheelViews(bean.fromTime, bean.toTime)
        }
        popup.setOnTimeItemSelectListener { startTime, endTime ->
            saveTimingUpgradeFromPopup(startTime, endTime)
        }
    }

    private fun saveTimingUpgradeFromPopup(startTime: String?, endTime: String?) {
        viewModel.configTimingUpgrade(startTime, endTime, true)
    }

    /**
     * Shown when timingConflictLiveData emits true. It only has an OK button and changes no state.
     */
    private fun showGridConnectDialog() {
        MessageDialog.Builder(this)
            .setTitleText(StringUtils.getString(R.string.jt303_firmware_upgrade_grid_connect_title))
            .setMessage(StringUtils.getString(R.string.jt303_firmware_upgrade_grid_connect_note))
            .setRightButton(R.string.button_ok) { m -> m.dismiss() }
            .build().show()
    }

    /**
     * Only products 83 and 86 show this entry. binding.mainLayout.btnScheduleUpgrade and binding.mainLayout.layoutScheduleInfo are kept so that at
     * most one is visible.
     */
    private fun updateTimingUpgradeEntry(timingBean: TimingUpgradeBean?) {
        if (!DeviceSnUtils.isProduct83Or86(deviceItem!!.productType)) return
        // During an upgrade or in the Pro app, both entries are hidden whatever the config says.
        if (isUpgrading || AppChannelHelper.isProApp()) {
            binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
            binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
            return
        }
        if (timingBean == null) {
            binding.mainLayout.btnScheduleUpgrade.visibility = View.VISIBLE
            binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
            return
        }
        if (timingBean.isTimingUpgradeOn) {
            var fromTime = timingBean.fromTime
            var toTime = timingBean.toTime
            // Times are cut at the last colon, so "02:00:00" is shown as "02:00".
            if (!TextUtils.isEmpty(fromTime) && fromTime.contains(":")) {
                fromTime = fromTime.substring(0, fromTime.lastIndexOf(":"))
            }
            if (!TextUtils.isEmpty(toTime) && toTime.contains(":")) {
                toTime = toTime.substring(0, toTime.lastIndexOf(":"))
            }
            var formattedDate = timingBean.date
            // With at least three dash-separated parts, the third part is parsed as an Int, so
            // "07" becomes "7" before formatting. A non-numeric third part throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(formattedDate) && formattedDate.contains("-")) {
                val parts = formattedDate.split("-")
                if (parts.size >= 3) {
                    formattedDate = DateUtils2.formatYearMonthDay(
                        parts[0], parts[1],
                        parts[2].toInt().toString()
                    )
                }
            }
            // For example, "02:00-06:00", followed by the formatted date when there is one, is put
            // into the schedule note string.
            var content = "$fromTime-$toTime"
            if (!TextUtils.isEmpty(formattedDate)) {
                content += " $formattedDate"
            }
            content = String.format(
                StringUtils.getString(R.string.jt303_scheduled_update_note),
                content
            )
            binding.mainLayout.tvScheduleInfo.text = content
            binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
            binding.mainLayout.layoutScheduleInfo.visibility = View.VISIBLE
        } else {
            binding.mainLayout.btnScheduleUpgrade.visibility = View.VISIBLE
            binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
        }
    }

    /**
     * Fed by timingResultLiveData. On true while idle, it shows the info layout and reloads the
     * config, so updateTimingUpgradeEntry refreshes the text. false, null or an active upgrade
     * leaves the UI unchanged.
     */
    private fun updateTimingConflict(conflict: Boolean?) {
        if (isUpgrading || conflict == null || !conflict) return
        binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
        binding.mainLayout.layoutScheduleInfo.visibility = View.VISIBLE
        viewModel.requestTimingUpgradeConfig()
    }

    /* JT303 end */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMr330IotBean(n: IOTDataBean?) {
        viewModel.iotData = n
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeviceInfo(event: DeviceCurBeanHolder?) {
        // Forwards the bean only when both the holder and its bean are non-null. Otherwise it just
        // logs.
        if (event != null && event.deviceCurBean != null) {
            viewModel.setDeviceCurBean(event.deviceCurBean)
            return
        }
        XlogLogger.errorTagged(TAG, "updateDeviceInfo params invalid")
    }

    /**
     * Cancelling every handler message also drops the pending 18 s and 20 s success runnables and
     * the polling loop. The page-end event carries the sn only when deviceItem is known.
     */
    override fun onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        if (mqttCallback != null) {
            MqttHelper.getInstance().removeListener(mqttCallback)
        }
        if (deviceItem != null) {
            EFEventTrackManager.getInstance().trackPageEnd(
                "firmware_upgrade", ResetTrackingParams.create(
                    deviceItem!!.sn
                )
            )
        } else {
            EFEventTrackManager.getInstance().trackPageEnd("firmware_upgrade")
        }
        super.onDestroy()
    }

    private fun sendRequestProgressDelayed() {
        sendRequestProgressMessage(PROGRESS_RETRY_DELAY_MS)
    }

    /**
     * When handled, MSG_REQUEST_PROGRESS calls viewModel.requestUpgradeProgress. The delay is 0 on
     * creation and PROGRESS_RETRY_DELAY_MS otherwise.
     */
    private fun sendRequestProgressMessage(delayMillis: Int) {
        if (handler != null) {
            val msg = handler.obtainMessage()
            msg.what = MSG_REQUEST_PROGRESS
            handler.sendMessageDelayed(msg, delayMillis.toLong())
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.upgradeLiveData.observe(this, object : Observer<UpgradeBean?> {
            override fun onChanged(bean: UpgradeBean?) {
                // A null result does not clear the stored bean, but it is still passed on.
                // updateUpgradeUi then shows the fetch failure only if the loading layout is still
                // visible.
                if (bean != null) {
                    upgradeBean = bean
                }
                XlogLogger.debugTagged(TAG, "Upgrade upgradeBean: $upgradeBean")
                updateUpgradeUi(bean)
            }
        })
        viewModel.progressLiveData.observe(this, Observer<UpgradeProgressBean> { bean ->
            onDeviceProgressChanged(bean)
        })
        viewModel.updateStatusLiveData.observe(this, object : Observer<UpdateStatusBean?> {
            override fun onChanged(upgradeStatusBean: UpdateStatusBean?) {
                if (upgradeStatusBean != null) {
                    // The Wi-Fi flag is checked first, so while it is set the device status is
                    // ignored. Status 0 gives success, 1 or 244 gives an error with the matching
                    // code and retry flag, and any other value is ignored.
                    if (isWifiUpgradeStarted) {
                        if (upgradeStatusBean.wifiUpgradeStatus == 0) {
                            isUpgrading = false
                            onUpgradeSuccess("wifi", false)
                        } else if (upgradeStatusBean.wifiUpgradeStatus == 1
                            || upgradeStatusBean.wifiUpgradeStatus == 244) {
                            isUpgrading = false
                            handleUpgradeError(
                                upgradeStatusBean.wifiCode,
                                upgradeStatusBean.isWifiAbleRetry,
                                "wifi"
                            )
                        }
                    } else if (isDeviceUpgradeStarted) {
                        if (upgradeStatusBean.deviceUpgradeStatus == 0) {
                            isUpgrading = false
                            onUpgradeSuccess("device", false)
                        } else if (upgradeStatusBean.deviceUpgradeStatus == 1
                            || upgradeStatusBean.deviceUpgradeStatus == 244) {
                            isUpgrading = false
                            handleUpgradeError(
                                upgradeStatusBean.code,
                                upgradeStatusBean.isAbleRetry,
                                "device"
                            )
                        }
                    }
                }
            }
        })

        viewModel.timingUpgradeLiveData.observe(this) { bean ->
            updateTimingUpgradeEntry(bean)
        }
        // The boolean from timingResultLiveData is passed to updateTimingConflict, which reloads
        // the config on true.
        viewModel.timingResultLiveData.observe(this) { success ->
            updateTimingConflict(success)
        }
        viewModel.timingConflictLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(conflict: Boolean) {
                if (conflict == true) {
                    showGridConnectDialog()
                }
            }
        })
    }

    /**
     * Compares each report with the previous one in viewModel.upgradeProgress and posts
     * MSG_PROGRESS_UPDATE only when the handler has to act. Otherwise it stores the bean and asks
     * again 3 s later. A null bean skips straight to storing null and rescheduling.
     */
    private fun onDeviceProgressChanged(bean: UpgradeProgressBean?) {
        if (bean != null) {
            if (handler != null) {
                val msg = handler.obtainMessage()
                msg.what = MSG_PROGRESS_UPDATE
                msg.obj = null
                msg.arg2 = bean.deviceUpgradeStatus
                // Status -1 forwards the reported progress as arg1. The handler treats 0–99 as
                // progress and 100 as finished. arg2 keeps the status, which lets special devices
                // skip the finish path.
                if (bean.deviceUpgradeStatus == -1) {
                    msg.arg1 = bean.progress
                } else if (bean.deviceUpgradeStatus == 0) {
                    if (viewModel.upgradeProgress == null) {
                        viewModel.upgradeProgress = bean
                        sendRequestProgressDelayed()
                        return
                    } else if (viewModel.upgradeProgress!!.deviceUpgradeStatus == 0) {
                        viewModel.upgradeProgress = bean
                        sendRequestProgressDelayed()
                        return
                    } else {
                        msg.arg1 = 100
                    }
                } else {
                    if (viewModel.upgradeProgress == null) {
                        viewModel.upgradeProgress = bean
                        // A first report without a code is only stored, so the failure waits for a
                        // later report that has one.
                        if (TextUtils.isEmpty(bean.code)) {
                            viewModel.upgradeProgress = bean
                            sendRequestProgressDelayed()
                            return
                        } else {
                            msg.arg1 = -bean.deviceUpgradeStatus
                            val param = MqttUpgradeBean.ParamDTO()
                            param.code = bean.code
                            param.setAbleRetry(true)
                            msg.obj = param
                        }
                    } else {
                        if (bean.code == null) {
                            viewModel.upgradeProgress = bean
                            sendRequestProgressDelayed()
                            return
                        }
                        if (bean.code == viewModel.upgradeProgress!!.code) {
                            viewModel.upgradeProgress = bean
                            sendRequestProgressDelayed()
                            return
                        } else {
                            msg.arg1 = -bean.deviceUpgradeStatus
                            val param = MqttUpgradeBean.ParamDTO()
                            param.code = bean.code
                            param.setAbleRetry(true)
                            msg.obj = param
                        }
                    }
                }
                // After posting, control falls through to store the bean and reschedule. Progress
                // requests therefore continue even after a finish or failure message.
                msg.sendToTarget()
            }
        }
        viewModel.upgradeProgress = bean
        sendRequestProgressDelayed()
    }

    /**
     * True for products 83/86, 85 and 33. It reads deviceItem with !!, so it throws when the item
     * is null.
     */
    private val isSpecialUpgradeDevice: Boolean
        get() = DeviceSnUtils.isProduct83Or86(deviceItem!!.productType)
                || DeviceSnUtils.isProduct85(deviceItem!!.productType) || DeviceSnUtils.isProduct33(
            deviceItem!!.productType
        )

    /**
     * Reached through the loading timeout. It resets isUpgrading and asks for fresh info, so a
     * newer pack in the response can still replace the up-to-date screen.
     */
    private fun showUpToDate() {
        hideUpgradeLoading()
        isUpgrading = false
        showUiMode(UiMode.UI_MODE_UP_TO_DATE)
        updateButtons(UpgradeState.UPGRADE_STATE_CONFIRM)
        viewModel.requestUpdateInfo()
    }

    /**
     * Schedules a poll only when none is pending, so repeated calls do not stack. Each handled
     * poll schedules the next one 15 s later until an error, a success or startLoadingTimeout
     * removes it.
     */
    private fun startPolling() {
        if (!handler.hasMessages(MSG_POLL_STATUS)) {
            handler.sendEmptyMessageDelayed(MSG_POLL_STATUS, POLL_INTERVAL_MS)
        }
        refreshProgressUi()
    }

    /**
     * Stops polling and shows loading. If MSG_LOADING_TIMEOUT is handled 10 s later, it calls
     * showUpToDate whatever arrived in between.
     */
    private fun startLoadingTimeout() {
        handler.removeMessages(MSG_POLL_STATUS)
        showUiMode(UiMode.UI_MODE_LOADING)
        handler.sendEmptyMessageDelayed(MSG_LOADING_TIMEOUT, 10 * 1000L)
    }

    private fun hideUpgradeLoading() {
        binding.loadingLayout.root.visibility = View.GONE
    }

    /**
     * Passes true whenever the cache key is present, whatever value is stored under it. In the Pro
     * app with showSkip, that hides tvSkip after an error.
     */
    private fun restoreRemindWay() {
        val newState = MmkvStore.getInstance().hasKey(
            KEY_IS_REMIND_WAY_CACHE
        )
        updateSkipButton(newState)
    }

    /**
     * The value is cached before the view update. Outside the Pro app, or without showSkip,
     * binding.mainLayout.tvSkip is always hidden. Otherwise it is hidden when enforced, and shown only while
     * binding.mainLayout.progressView is not visible.
     */
    private fun updateSkipButton(isEnforceWay: Boolean?) {
        XlogLogger.debugTagged(TAG, "updateSkipButton: isEnforceWay = $isEnforceWay")
        MmkvStore.getInstance().putValue(KEY_IS_REMIND_WAY_CACHE, isEnforceWay)
        if (AppChannelHelper.isProApp() && showSkip) {
            if (isEnforceWay == true) {
                binding.mainLayout.tvSkip.visibility = View.GONE
            } else {
                XlogLogger.debugTagged(TAG, "updateSkipButton: upvView.getVisibility() = ${binding.mainLayout.progressView.visibility}")
                // While the progress view is visible, tvSkip keeps whatever visibility it already
                // had.
                if (binding.mainLayout.progressView.visibility != View.VISIBLE) {
                    binding.mainLayout.tvSkip.visibility = View.VISIBLE
                }
            }
        } else {
            binding.mainLayout.tvSkip.visibility = View.GONE
        }
    }

    /**
     * Reloads the timing config for 83/86 devices. It sets needRequestUpdateInfo so the next MQTT
     * message refreshes the info, stops polling, shows the failure with its code and retry flag,
     * resets the skip button, and records a failed result for the pack type.
     */
    fun handleUpgradeError(eCode: String?, error: Boolean, packType: String?) {
        if (DeviceSnUtils.isProduct83(DeviceContext.getInstance().productType)
            || DeviceSnUtils.isProduct86(DeviceContext.getInstance().productType)
        ) {
            viewModel.requestTimingUpgradeConfig()
        }
        needRequestUpdateInfo = true
        hasUpgradeError = true
        handler.removeMessages(MSG_POLL_STATUS)
        showUpgradeFailed(eCode, error, null)
        restoreRemindWay()
        viewModel.trackUpgradeResult(false, eCode, packType)
    }

    /**
     * Clears both started flags and stops polling. With inCompatibility, the "delay" success text
     * stays for 18 s before info is reloaded. Otherwise loading is shown and info is requested at
     * once. Either way a successful result is recorded for packType.
     */
    private fun onUpgradeSuccess(packType: String?, inCompatibility: Boolean) {
        EventTracker.track("firmware_upgrade", "success_back")
        needRequestUpdateInfo = true
        isWifiUpgradeStarted = false
        isDeviceUpgradeStarted = false
        handler.removeMessages(MSG_POLL_STATUS)
        if (inCompatibility) {
            updateProgress(100, ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL_DELAY)
        } else {
            updateProgress(100, ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL)
        }
        if (inCompatibility) {
            handler.postDelayed(Runnable {
                onUpgradeFinishedDelayed()
            }, 1000*18L)
        } else {
            showUiMode(UiMode.UI_MODE_LOADING)
            updateButtons(UpgradeState.UPGRADE_STATE_CONFIRM)
            viewModel.requestUpdateInfo()
        }
        viewModel.trackUpgradeResult(true, null, packType)
    }

    private fun onUpgradeFinishedDelayed() {
        showUiMode(UiMode.UI_MODE_LOADING)
        updateButtons(UpgradeState.UPGRADE_STATE_CONFIRM)
        viewModel.requestUpdateInfo()
    }

    /**
     * Switches the main layout into progress mode and fills version and notes from upgradeDetail,
     * or else wifiPack, or else latestPackList. If the detail progress brings the view model's
     * current progress to 100, the upgrade ends here. Product 83 waits 20 s for that, and the
     * method returns without showing the progress layout.
     */
    private fun refreshProgressUi() {
        updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS)
        if (DeviceSnUtils.isProduct83(DeviceContext.getInstance().productType) || DeviceSnUtils.isProduct86(
                DeviceContext.getInstance().productType
            )
        ) {
            binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
            binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
        }
        if (cPackInfo != null && cPackInfo!!.upgradeDetail != null) {
            binding.mainLayout.tvNewVersion.text = cPackInfo!!.upgradeDetail.version
            showTipText(cPackInfo!!.upgradeDetail.note)
            // 固件升级进度
            if (cPackInfo!!.upgradeDetail.upgradeProgress != null) {
                updateProgress(
                    cPackInfo!!.upgradeDetail.upgradeProgress.toInt(),
                    ProgressText.PROGRESS_TEXT_UPDATING
                )
                if (viewModel.getCurrentProgress() == 100) {
                    isUpgrading = false
                    if (deviceItem != null && DeviceSnUtils.isProduct83(deviceItem!!.productType)) {
                        // 延迟20S再更新升级结果
                        if (handler != null) {
                            handler.postDelayed({ finishUpgradeNow() }, 20 * 1000L)
                        }
                    } else {
                        onUpgradeSuccess(if (wifiPack != null) "wifi" else "device", false)
                    }
                    return
                }
            } else {
                updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING)
            }
        } else if (wifiPack != null) {
            binding.mainLayout.tvNewVersion.text = wifiPack!!.version
            showTipText(wifiPack!!.note)
        } else if (latestPackList != null) {
            binding.mainLayout.tvNewVersion.text = latestPackList!!.version
            showTipText(latestPackList!!.notes)
        }
        isUpgrading = true
        showUiMode(UiMode.UI_MODE_MAIN)
        binding.mainLayout.progressInfo.visibility = View.VISIBLE
        binding.mainLayout.failedInfo.visibility = View.GONE
    }

    private fun finishUpgradeNow() {
        onUpgradeSuccess(if (wifiPack != null) "wifi" else "device",  false)
    }

    /**
     * Product 85 opens the multi-connect Wi-Fi setup with the item. Every other product uses the
     * base implementation.
     */
    override fun startWifiSetup() {
        if (DeviceSnUtils.isProduct85(deviceItem!!.productType)) {
            ARouter.getInstance().build("/SynchronousModule/MultiConnectWifiSetUpActivity")
                .withParcelable("data", deviceItem)
                .navigation()
            return
        }
        super.startWifiSetup()
    }

    /**
     * A getter with a side effect. For the listed product groups outside loader state (both
     * moduleIsLoader lists null or empty), a SoC below MIN_BATTERY_SOC shows a dialog that cannot
     * be cancelled and returns false. For example, SoC 4 blocks and SoC 5 passes. Any other
     * product always returns true.
     */
    private val isUpgradeAllowed: Boolean
        get() {
            if (DeviceSnUtils.isProductGroupF1(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProduct14WithModel(
                    DeviceContext.getInstance().productType,
                    DeviceContext.getInstance().model
                )
                || DeviceSnUtils.isProductGroupZ0(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProductGroupM(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProductGroupX0(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProduct14(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProductGroupQ(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProductGroupK1(DeviceContext.getInstance().productType)
            ) {
                if ((wifiPack != null && wifiPack!!.moduleIsLoader != null && wifiPack!!.moduleIsLoader.size != 0)
                    || (latestPackList != null && latestPackList!!.moduleIsLoader != null && latestPackList!!.moduleIsLoader.size != 0)
                ) {
                    return true
                }
                // 非 loader 状态下电量低于5%时不能升级
                val soc = viewModel.getBatterySoc(deviceItem)
                if (soc < MIN_BATTERY_SOC) {
                    MessageDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.device_mh1_upgrade_error_battery_title)
                        .setMessage(R.string.upgrade_error_battery_concent)
                        .setRightButton(R.string.button_ok) { m -> m.dismiss() }
                        .build().show()
                    return false
                }
            }
            return true
        }

    /**
     * Returns true (block) only for product 31 outside loader state with deviceSoc below 25. For
     * example, 24 blocks and shows the battery dialog, while 25 passes. A null item returns false.
     */
    private fun checkLowBatteryForFd100(itemData: DeviceListItemBean?): Boolean {
        var result = false
        if (itemData == null) {
            XlogLogger.errorTagged(TAG, "lowBatteryLimitForFd100 itemData null")
            return false
        }
        if (!DeviceSnUtils.isProduct31(itemData.productType)) {
            XlogLogger.debugTagged(TAG, "lowBatteryLimitForFd100 not Fd100")
            return false
        }
        if ((wifiPack != null && wifiPack!!.moduleIsLoader != null && wifiPack!!.moduleIsLoader.size > 0)
            || (latestPackList != null && latestPackList!!.moduleIsLoader != null && latestPackList!!.moduleIsLoader.size > 0)) {
            XlogLogger.errorTagged(TAG, "lowBatteryLimitForFd100 on loader state")
            return false
        }
        // 非 loader 状态时检测电量
        val deviceSoc = viewModel.deviceSoc
        result = (deviceSoc < 25)
        if (result) {
            val builder = MessageDialog.Builder(this)
            builder.setMessage(getString(R.string.device_fd_1_upgrade_error_battery_concent))
            builder.setIconRes(R.drawable.ic_dialog_error)
            builder
                .setRightButton(getString(R.string.button_ok)) { m -> m.dismiss() }
                .also {
                    if (!it.build().isShowing && !isInvalidState) {
                        it.build().show()
                    }
                }
        }
        XlogLogger.debugTagged(TAG, "lowBatteryLimitForFd100 result: $result, itemData: $itemData")
        return result
    }

    /**
     * A non-empty version "x" is shown as "Vx(Wi-Fi)". An empty or null version hides the view.
     */
    @SuppressLint("SetTextI18n")
    private fun setWifiVersionText(version: String?) {
        if (TextUtils.isEmpty(version)) {
            binding.layoutTitle.tvTitleWifiVersion.visibility = View.GONE
        } else {
            binding.layoutTitle.tvTitleWifiVersion.visibility = View.VISIBLE
            binding.layoutTitle.tvTitleWifiVersion.text = "V$version(Wi-Fi)"
        }
    }

    private fun updateUpgradeUi(bean: UpgradeBean?) {
        // A null response switches to the fetch failure only while loading is still visible, so an
        // existing screen stays as it is.
        if (bean == null) {
            if (isLoadingVisible()) {
                hideUpgradeLoading()
                showUiMode(UiMode.UI_MODE_GET_VERSION_FAIL)
            }
            return
        }
        hideUpgradeLoading()
        cPackInfo = bean.cPackInfo
        // During a running upgrade, a response without the pack keeps the previous one, so the
        // progress UI still has its version and notes. A device upgrade reads latestPackInfo
        // instead of latestPackList.
        if (isWifiUpgradeStarted) {
            if (bean.wifiPack != null) {
                wifiPack = bean.wifiPack
            }
        } else {
            wifiPack = bean.wifiPack
        }
        if (isDeviceUpgradeStarted) {
            if (bean.latestPackInfo != null) {
                latestPackList = bean.latestPackInfo
            }
        } else {
            latestPackList = bean.latestPackList
        }
        // The current version shows cPackInfo's Wi-Fi version when a Wi-Fi pack is the target.
        // Otherwise it shows the device version, except for product 75 model 3, whose tags and
        // value are left untouched.
        if (cPackInfo != null) {
            if (wifiPack != null) {
                binding.mainLayout.tvCurrentVersion.text = cPackInfo!!.wifiVersion
            } else {
                if (deviceItem != null && !DeviceSnUtils.isProduct75Model3(deviceItem!!.productType, deviceItem!!.model)) {
                    binding.mainLayout.newVersionTag.visibility = View.INVISIBLE
                    binding.mainLayout.currentVersionTag.visibility = View.INVISIBLE
                    binding.mainLayout.tvCurrentVersion.text = cPackInfo!!.version
                }
            }
            if (deviceItem != null && !DeviceSnUtils.isProduct75Model3(deviceItem!!.productType, deviceItem!!.model)) {
                binding.layoutTitle.tvTitleVersion.text = "V" + cPackInfo!!.version
            } else {
                // WN511 SP 隐藏设备版本
                binding.layoutTitle.tvTitleVersion.visibility = View.GONE
            }

            // WIFI版本
            if (deviceItem != null && isSpecialUpgradeDevice) {
                binding.layoutTitle.tvTitleWifiVersion.visibility = View.GONE
            } else {
                binding.layoutTitle.tvTitleWifiVersion.visibility = View.VISIBLE
                setWifiVersionText(cPackInfo!!.wifiVersion)
            }

        }

        // Target priority is the Wi-Fi pack first, then a latest pack with a non-null version.
        // Product 75 model 3 shows up to date even when it has a latest pack. Each target sets
        // tvSkip from its own remind-way flag.
        if (wifiPack != null) {
            binding.mainLayout.tvNewVersion.text = wifiPack!!.version
            showTipText(wifiPack!!.note)
            showUiMode(UiMode.UI_MODE_MAIN)
            updateSkipButton(wifiPack!!.isRemindWay)
        } else if (latestPackList != null
            && latestPackList!!.getVersion() != null) {
            if (deviceItem != null &&
                !DeviceSnUtils.isProduct75Model3(deviceItem!!.productType, deviceItem!!.model)) {
                binding.mainLayout.tvNewVersion.text = latestPackList!!.version
                showTipText(latestPackList!!.notes)
                showUiMode(UiMode.UI_MODE_MAIN)
                updateSkipButton(latestPackList!!.isRemindWay)
            } else {
                showUiMode(UiMode.UI_MODE_UP_TO_DATE)
            }
        } else {
            // With no target, up to date is shown only when no upgrade was started. The skip
            // button is always updated with false.
            if (!isDeviceUpgradeStarted && !isWifiUpgradeStarted) {
                showUiMode(UiMode.UI_MODE_UP_TO_DATE)
            }
            updateSkipButton(false)
        }
        // If the server reports cPackInfo.isUpgrading, polling and the progress UI start, for
        // example when the screen reopens during an upgrade. If only the local flag says
        // upgrading, a status request goes to updateStatusLiveData instead.
        if (cPackInfo != null) {
            if (cPackInfo!!.isUpgrading) {
                XlogLogger.debug("Upgrade:showVersionData")
                startPolling()
            } else if (isUpgrading) {
                viewModel.requestUpdateStatus()
            }
        }
        // When idle, 83 and 86 devices reload their schedule config so the schedule entry matches
        // the server.
        if (!isUpgrading) {
            if (deviceItem != null && (DeviceSnUtils.isProduct83(deviceItem!!.productType) || DeviceSnUtils.isProduct86(
                    deviceItem!!.productType
                ))
            ) {
                viewModel.requestTimingUpgradeConfig()
            }
        }
    }

    /**
     * Special devices (83/86, 85, 33) take the 18 s delayed success path. Other devices reload
     * info at once.
     */
    private fun checkDeviceUpgradeStatus() {
        isUpgrading = false
        onUpgradeSuccess("device", isSpecialUpgradeDevice)
    }

    /**
     * Only 83/86 products open device detail with the item's type and model. For other products
     * this does nothing.
     */
    private fun navigateAfterDone() {
        if (DeviceSnUtils.isProduct83Or86(deviceItem!!.productType)) {
            if (JT303DataHelper.isNewDeviceHome(deviceItem!!.productType)) {
                ARouterJumpHelper.toDeviceDetail(deviceItem!!, deviceItem!!.productType, deviceItem!!.model)
            } else {
                ARouterJumpHelper.toDeviceDetail(deviceItem!!, deviceItem!!.productType, deviceItem!!.model)
            }
        }
    }

    /**
     * Disables the loaded timing config by its id. With no config loaded, it only dismisses the
     * dialog.
     */
    private fun onCancelUpgradeConfirm(m: MessageDialog) {
        m.dismiss()
        val timingBean = viewModel.timingUpgradeLiveData.value
        if (timingBean != null) {
            viewModel.switchTimingUpgradeState(timingBean.id, false)
        }
    }

    private fun onCancelScheduleConfirm(m: MessageDialog) {
        m.dismiss()
        val timingBean = viewModel.timingUpgradeLiveData.value
        if (timingBean != null) {
            viewModel.switchTimingUpgradeState(timingBean.id, false)
        }
    }

    /**
     * Gates run in order: group battery check, FD100 battery check, DG200 condition, then a loaded
     * upgradeBean. A Wi-Fi pack is preferred over the latest pack. If neither is set, only the
     * progress reset and the subscription check happen.
     */
    private fun startUpgrade() {
        if (!isUpgradeAllowed) return
        if (checkLowBatteryForFd100(deviceItem)) {
            XlogLogger.infoTagged(TAG, "toUpgrade lowBatteryLimitForFD100 return")
            return
        }

        if (showDg200Dialog()) {
            XlogLogger.infoTagged(TAG, "not matchUpdateConditionForDG200")
            return
        }

        if (upgradeBean == null) {
            if (DeviceSnUtils.isProduct83(DeviceContext.getInstance().productType)
                || DeviceSnUtils.isProduct86(DeviceContext.getInstance().productType)
            ) {
                binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
                binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
            }
            showUpgradeFailed(null, true, null)
            return
        }
        updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING)
        MqttSubscribeUtil.checkProgressSubscription(deviceSn)
        XlogLogger.debugTagged(TAG, "开始升级！")
        if (wifiPack != null) {
            XlogLogger.debugTagged(TAG, "Upgrade:升级WIFI")
            viewModel.queryUpgradeDetail(wifiPack!!.getWifiFirmwareId())
                .subscribe(object : DisposableObserver<BaseResponse<Any?>>() {
                    override fun onNext(response: BaseResponse<Any?>) {
                        XlogLogger.debug("upgrade:" + response.message)
                        // Set before the response is checked, so after a failed start the status
                        // observer still watches the Wi-Fi status.
                        isWifiUpgradeStarted = true
                        // Code 6021 is handled the same as success. Clearing the old upgrade
                        // detail makes refreshProgressUi, which startPolling runs, take version
                        // and notes from the pack instead of the previous detail.
                        if (response.isSuccess || response.code == 6021) {
                            // 清空上次的升级详情
                            if (cPackInfo != null) {
                                cPackInfo!!.setUpgradeDetail(null)
                            }
                            startPolling()
                        } else {
                            showUpgradeFailed("" + response.code, true, response.message)
                        }
                    }

                    // Network or parse errors show the failure with retry allowed. The started
                    // flag stays unset.
                    override fun onError(e: Throwable) {
                        XlogLogger.debug("upgrade:" + (e?.message ?: ""))
                        showUpgradeFailed(null, true, null)
                    }

                    override fun onComplete() {}
                })
        } else if (latestPackList != null) {
            XlogLogger.debugTagged(TAG, "Upgrade:升级大包")
            viewModel.queryUpgradeRecord(latestPackList!!.getId())
                .subscribe(object : DisposableObserver<BaseResponse<Any?>>() {
                    override fun onNext(response: BaseResponse<Any?>) {
                        XlogLogger.debug("upgrade:" + response.message)
                        isDeviceUpgradeStarted = true
                        if (response.isSuccess || response.code == 6021) {
                            // 清空上次的升级详情
                            if (cPackInfo != null) {
                                cPackInfo!!.setUpgradeDetail(null)
                            }
                            startPolling()
                        } else {
                            // For 83 and 86, the schedule entries are hidden so they do not show
                            // next to the failure layout.
                            if (DeviceSnUtils.isProduct83(DeviceContext.getInstance().productType)
                                || DeviceSnUtils.isProduct86(DeviceContext.getInstance().productType)
                            ) {
                                binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
                                binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
                            }
                            showUpgradeFailed("" + response.code, true, response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        XlogLogger.debug("upgrade:" + (e?.message ?: ""))
                        if (DeviceSnUtils.isProduct83(DeviceContext.getInstance().productType)
                            || DeviceSnUtils.isProduct86(DeviceContext.getInstance().productType)
                        ) {
                            binding.mainLayout.btnScheduleUpgrade.visibility = View.GONE
                            binding.mainLayout.layoutScheduleInfo.visibility = View.GONE
                        }
                        showUpgradeFailed(null, true, null)
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * Packs the current item and packs for the intercept helper. When it returns true, the upgrade
     * stops here and may continue through onFinished. Otherwise startUpgrade runs immediately.
     */
    private fun checkInterceptAndUpgrade() {
        val p = UpgradeInterceptParams()
        p.deviceItem = deviceItem
        p.wifiPack = wifiPack
        p.latestPack = latestPackList
        p.cPackInfo = cPackInfo

        val intercepted = upgradeInterceptHelper.interceptUpgrade(
            this@OnlyIoTUpgradeActivity,
            p,
            object : UpgradeInterceptHelper.Callback {
                override fun onFinished() {
                    startUpgrade()
                }
            }
        )
        if (intercepted) {
            XlogLogger.debugTagged(TAG, "固件升级被拦截！")
            return
        }
        // 向下执行正常升级逻辑
        startUpgrade()
    }

    /**
     * Product 25 that does not meet the view model's condition always blocks the upgrade by
     * returning true. The turn-on button only posts a BleBindEvent with the item's BLE address. It
     * does not start the upgrade.
     */
    private fun showDg200Dialog(): Boolean {
        // DG200(SG)
        if (DeviceSnUtils.isProduct25(DeviceContext.getInstance().productType) && !viewModel.isMatchUpdateCondition) {
            MessageDialog.Builder(this)
                .setTitle(R.string.device_setting_upgrade_popup_tip)
                .setMessage(R.string.device_sg_firmware_upgrade_tips)
                .setLeftButton(R.string.button_cancel) { m -> m.dismiss() }
                .setRightButton(R.string.button_turn_on, object : MessageDialog.ButtonClickListener {
                    override fun onClick(m: MessageDialog) {
                        m.dismiss()
                        if (deviceItem == null) {
                            XlogLogger.errorTagged(TAG, "showUpgradeDialogForDG200 onClick itemData null")
                            return
                        }
                        val event = BleBindEvent(deviceItem!!.bleAddress)
                        org.greenrobot.eventbus.EventBus.getDefault().post(event)
                    }
                }).build().show()
            return true
        }
        return false
    }

    /**
     * Runs on the main looper, so MQTT and view model callbacks hand UI work over through messages
     * instead of touching views directly.
     */
    inner class UpgradeHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_LOADING_TIMEOUT -> showUpToDate()
                MSG_POLL_STATUS -> {
                    viewModel.requestUpdateInfo()
                    this.sendEmptyMessageDelayed(MSG_POLL_STATUS, POLL_INTERVAL_MS)
                }
                MSG_PROGRESS_UPDATE -> {
                    // arg1 = 100 shows success text first. Special devices go further only when
                    // arg2 is 0. MQTT messages leave arg2 at 0, while a status -1 report with
                    // progress 100 stops here.
                    if (msg.arg1 == 100) {
                        updateProgress(100, ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL)
                        var nDelay = 2*1000
                        if (isSpecialUpgradeDevice && msg.arg2 != 0) return
                        // The device path (no Wi-Fi pack, and upgradeType missing or not 1) waits
                        // 2 s, or 20 s for product 83, then calls checkDeviceUpgradeStatus.
                        // Otherwise success is immediate, followed by the 10 s loading timeout.
                        if (wifiPack == null
                            && (cPackInfo == null || cPackInfo!!.upgradeDetail == null || cPackInfo!!.upgradeDetail.upgradeType != 1)) {
                            if (DeviceSnUtils.isProduct83(deviceItem!!.productType)) {
                                nDelay = 20 * 1000
                            }
                            postDelayed({ checkDeviceUpgradeStatus() }, nDelay.toLong())
                        } else {
                            setWifiVersionText(cPackInfo!!.wifiVersion)
                            onUpgradeSuccess(if (wifiPack != null) "wifi" else "device", false)
                            startLoadingTimeout()
                        }
                    } else if (msg.arg1 < 0) { // 升级失败
                        isUpgrading = false
                        val param = msg.obj as MqttUpgradeBean.ParamDTO?
                        if (param != null) {
                            handleUpgradeError(
                                param.code,
                                param.isAbleRetry,
                                if (wifiPack != null) "wifi" else "device"
                            )
                        } else {
                            handleUpgradeError(null, true, if (wifiPack != null) "wifi" else "device")
                        }
                    } else {
                        // Values 0–99, or above 100, are progress. The first one while not
                        // upgrading starts polling if none is pending and switches to the progress
                        // layout. The bar then shows arg1, for example 40 for step 40.
                        if (!isUpgrading) {
                            if (!hasMessages(MSG_POLL_STATUS)) {
                                sendEmptyMessageDelayed(MSG_POLL_STATUS, POLL_INTERVAL_MS)
                            }
                            updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING)
                            refreshProgressUi()
                        }
                        isUpgrading = true
                        updateProgress(msg.arg1, ProgressText.PROGRESS_TEXT_UPDATING)
                    }
                }
                MSG_REQUEST_PROGRESS -> viewModel.requestUpgradeProgress()
            }
        }
    }

    /**
     * Accepts only topics containing "/app/device/progress" and deviceSn, and throws if deviceSn
     * is null. The UTF-8 JSON payload is parsed with Gson, and its step is posted as arg1, so a
     * negative step becomes a failure carrying the param's code.
     */
    private inner class UpgradeMqttCallback(sn: String?) : DeviceTopicHandler(sn) {
        override fun onMessage(topic: String, mqttMessage: MqttMessage) {
            Log.d(TAG, "upgrade_messageArrived: topic=$topic")
            if (!topic.contains("/app/device/progress")) return
            if (!topic.contains(deviceSn!!)) {
                return
            }
            // The first matching message after a start, success or error triggers one info
            // refresh.
            if (needRequestUpdateInfo) {
                viewModel.requestUpdateInfo()
                needRequestUpdateInfo = false
            }
            val payloadJson = String(mqttMessage.payload, StandardCharsets.UTF_8)
            val upgradeBean = Gson().fromJson(
                payloadJson, MqttUpgradeBean::class.java
            )
            XlogLogger.debugTagged(TAG, "messageArrived Upgrade:" + upgradeBean.toString())

            val param = upgradeBean.getParam()
            if (param != null) {
                val step = param.getStep().toInt()
                val msg = handler.obtainMessage()
                msg.what = MSG_PROGRESS_UPDATE
                msg.arg1 = step
                msg.obj = param
                msg.sendToTarget()
            }
        }

        override fun onStateChanged(connected: Boolean, account: String?) {
            super.onStateChanged(connected, account)
        }

        /**
         * Reconnects with the stored account. Outside the Pro app, the poll loop restarts with a
         * fresh 15 s delay so status keeps arriving while MQTT is down.
         */
        override fun onConnectionLost(cause: Throwable?) {
            MqttHelper.getInstance().connect(UserPrefs.account)

            if (!AppChannelHelper.isProApp()) {
                handler.removeMessages(MSG_POLL_STATUS)
                handler.sendEmptyMessageDelayed(MSG_POLL_STATUS, POLL_INTERVAL_MS)
            }
        }

        override fun onDeviceUpdate(sn: String, online: Boolean) {
        }
        override fun onSent(topic: Int, token: IMqttToken) {}
        override fun onSendError(topic: Int, token: IMqttToken, error: Throwable) {}
    }

    /**
     * launch passes only "data". launchWithSn also sets "sn" and the back flag. Neither sets
     * showSkip, which defaults to true, or NO_JUMP_WHEN_DONE.
     */
    companion object {
        @JvmStatic
        fun launch(
            context: Context, data: DeviceListItemBean?
        ) {
            val intent = Intent(context, OnlyIoTUpgradeActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchWithSn(
            context: Context,
            sn: String?, isBackToDeviceList: Boolean, data: DeviceListItemBean?
        ) {
            val intent = Intent(context, OnlyIoTUpgradeActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("isBackToDeviceList", isBackToDeviceList)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

        const val KEY_IS_REMIND_WAY_CACHE: String = "KEY_IS_REMIND_WAY_CACHE"
        /**
         * Gap in milliseconds between progress requests made by onDeviceProgressChanged.
         */
        const val PROGRESS_RETRY_DELAY_MS = 3 * 1000 // 3s
        /**
         * The message ids 1–4 only need to be distinct within UpgradeHandler. hasMessages and
         * removeMessages rely on MSG_POLL_STATUS being unique.
         */
        const val MSG_POLL_STATUS = 2
        const val MSG_PROGRESS_UPDATE = 3
        const val MSG_LOADING_TIMEOUT = 1
        const val MSG_REQUEST_PROGRESS = 4
        /**
         * Used both for the self-rescheduling poll and when restarting it after the MQTT
         * connection is lost.
         */
        const val POLL_INTERVAL_MS = 15 * 1000L
        /**
         * Compared with a strict less-than, so a SoC of exactly 5 is allowed.
         */
        const val MIN_BATTERY_SOC = 5
        private const val TAG = "OnlyIoTUpgradeActivity"
    }
}
