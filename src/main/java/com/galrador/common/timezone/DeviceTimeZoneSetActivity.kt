/*
 * Lets the user set a device's time zone, either following the phone automatically or from a place
 * chosen on a picker screen, and sends the result to the device. The time zone state lives in
 * viewModel.deviceState. It is seeded from the launching intent, changed by the auto switch or a
 * place result, and read back for the label and for each command. Every change goes through
 * sendTimezoneToDevice, which sends the offset command, saves the id through the view model and,
 * unless told not to, sends the id command. When requestType is 4, an MQTT callback is also
 * registered for replies and removed in onDestroy.
 */
package com.galrador.common.timezone

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.R
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.databinding.CommonDeviceTimezoneActivityLayoutBinding
import com.galrador.common.map.bean.SelectPlaceBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.setVisibleIf
import com.galrador.corebiz.mqtt.MqttHelper
import app.device.DeviceContext
import app.command.DeviceCommandSender
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.util.DateUtils2
import app.util.XlogLogger
import proto.ProtoMessage
import proto.ProtoParser
import java.util.TimeZone

@Route(path = "/common/DeviceTimeZoneSetActivity")
class DeviceTimeZoneSetActivity : BaseLifeActivity<CommonDeviceTimezoneActivityLayoutBinding, DeviceTimeZoneViewModel>() {

    /**
     * Assigned only in initListeners when requestType is 4, so any other access must first check
     * isInitialized.
     */
    private lateinit var mqttCallback: TimeZoneMqttCallback

    override fun createBinding() = CommonDeviceTimezoneActivityLayoutBinding.inflate(layoutInflater)


    override fun initView() {
        // Must run before the next line, because applyAutoTimezone reads the autoTimezone flag
        // that this copies from the intent; with no intent extra the state keeps its prior values.
        loadTimezoneFromIntent()
        applyAutoTimezone(viewModel.deviceState.autoTimezone)
        vb.switchAuto.isChecked = viewModel.deviceState.autoTimezone
        vb.titleBar.setTitle(R.string.yj_set_time_title)
            .showBack().setOnBackClickListener {
                onBackClick(it)
            }
        vb.switchAuto.setOnClickListener {
            onAutoSwitchClick(it)
        }
        vb.layoutTimezone.setOnClickListener {
            onTimezoneClick(it)
        }

    }

    override fun initListeners() {
        super.initListeners()

        DeviceCommandSender.bindDevice(viewModel.deviceState.deviceInfo)

        // The MQTT reply path is set up only for this requestType; onDestroy checks the same
        // condition before removing the listener.
        if (DeviceContext.getInstance().requestType == 4) {
            mqttCallback = TimeZoneMqttCallback(viewModel.deviceState.productType)
            lifecycle.addObserver(mqttCallback)
            // Registered with the lifecycle's hash code as key; the listener only logs, writing
            // success messages for packet types 86 and 87.
            mqttCallback.registerPacketListener(lifecycle.hashCode(), object : TimeZoneMqttCallback.PacketListener {
                override fun onPacket(data: ProtoMessage) {
                    super.onPacket(data)
                    XlogLogger.d(TAG, "from mqtt, packet = ${data.describe()}")
                    if (data.getPacketType() == 86) {
                        XlogLogger.d(TAG, "sync timezone success")
                    }
                    if (data.getPacketType() == 87) {
                        XlogLogger.d(TAG, "sync timezone id success")
                    }
                }
            })
            MqttHelper.getInstance().addListener(mqttCallback)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onAutoSwitchClick(view: View) {
        // A CompoundButton toggles before its click listener runs, so isChecked here is already
        // the new choice.
        applyAutoTimezone(vb.switchAuto.isChecked)
        if (vb.switchAuto.isChecked) {
            trackEvent("time_auto_on")
        } else {
            trackEvent("time_auto_off")
        }
    }

    private fun trackEvent(eventName: String) {
        val subAttrs = hashMapOf<String, String>()
        subAttrs["button_name"] = eventName
        EFEventTrackManager.getInstance().track("yj_set", "click", subAttrs)
    }

    fun onTimezoneClick(view: View) {
        // Manual picking is blocked while auto mode is on or the device is busy, matching the
        // disabled label set in applyAutoTimezone.
        if (vb.switchAuto.isChecked) {
            return
        }
        if (viewModel.deviceState.isBusy) {
            return
        }
        trackEvent("time_zone")
        // The chosen place comes back through onActivityResult under the same
        // viewModel.requestCode.
        ARouterJumpHelper.toGoogleSelectPlaces(this, viewModel.requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and a missing place extra are all ignored,
        // leaving the current time zone unchanged.
        if (requestCode == viewModel.requestCode && resultCode == RESULT_OK) {
            val selectPlaceBean = data?.getParcelableExtra<SelectPlaceBean>("current_select_place")
            if (selectPlaceBean != null) {
                applySelectedPlace(selectPlaceBean)
            }
        }
    }

    fun applySelectedPlace(selectPlaceBean: SelectPlaceBean) {
        viewModel.deviceState.setLatitude(selectPlaceBean.latitude)
        viewModel.deviceState.setLongitude(selectPlaceBean.longitude)

        // The zone lookup reports through a callback; coordinates are stored first, so they stay
        // saved even if the callback gets null and nothing is sent.
        viewModel.requestTimeZone(selectPlaceBean.latitude, selectPlaceBean.longitude) { timeZone ->
            timeZone?.let {
                // dstOffset and rawOffset are divided by 3600 to give hours, then scaled by 100:
                // rawOffset 19800 with dstOffset 3600 gives 5.5 + 1 = 6.5, stored as 650.
                val offset = (it.dstOffset / 3600F + it.rawOffset / 3600F)
                viewModel.deviceState.setTimezoneOffset((offset * 100).toInt())
                viewModel.deviceState.setTimezoneId(it.timezoneId)
                sendTimezoneToDevice(viewModel.deviceState.timezoneOffset, viewModel.deviceState.timezoneId, false)
                updateTimezoneText()
            }
        }
    }

    fun applyAutoTimezone(auto: Boolean) {
        // While busy, the controls are greyed and disabled and nothing is sent, so the device
        // keeps its current zone; otherwise the switch is re-enabled below.
        if (viewModel.deviceState.isBusy) {
            updateTimezoneText()
            setVisibleIf(!auto, vb.ivArrow)
            vb.tvTimezone.isEnabled = false
            vb.switchAuto.isEnabled = false
            vb.switchAuto.alpha = 0.6f
            return
        }
        vb.switchAuto.isEnabled = true
        vb.switchAuto.alpha = 1f
        if (auto) {
            // Auto mode overwrites the state with the phone's default zone, scaled the same way as
            // place results, so an offset of 5.5 is stored as 550.
            val timeZoneOffset = DateUtils2.getCurrentTimeZoneOffset()
            val timeZoneID = TimeZone.getDefault().id
            viewModel.deviceState.setTimezoneOffset((timeZoneOffset * 100).toInt())
            viewModel.deviceState.setTimezoneId(timeZoneID)
        }
        setVisibleIf(!auto, vb.ivArrow)
        vb.tvTimezone.isEnabled = !auto
        updateTimezoneText()

        // Auto sends the offset with the auto flag set and also the id; manual resends the stored
        // offset with auto false and skips the id command.
        if (auto) {
            sendTimezoneToDevice(viewModel.deviceState.timezoneOffset, viewModel.deviceState.timezoneId, true)
        } else {
            sendTimezoneToDevice(viewModel.deviceState.timezoneOffset, viewModel.deviceState.timezoneId, false, false)
        }
    }

    fun updateTimezoneText() {
        vb.tvTimezone.text = viewModel.deviceState.timezoneId
    }

    /**
     * Both device commands report back through callbacks that only log; saveTimezone runs right
     * after the first send, before any reply, whether or not the id is synced.
     */
    fun sendTimezoneToDevice(timeZone: Int, timezoneId: String, auto: Boolean, syncTimezoneId: Boolean = true) {
        DeviceCommandSender.setTimezoneCommand(auto, timeZone, viewModel.deviceState.deviceInfo, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, resp: Packet?) {
                // A null response ends the callback without logging.
                val data = resp?.let { ProtoParser.parse(it) } ?: return
                XlogLogger.d(TAG, "from ble, set timezone, code = $code")
            }
        })
        viewModel.saveTimezone(viewModel.deviceState.productType, timezoneId)

        if (!syncTimezoneId) {
            return
        }

        DeviceCommandSender.setTimezoneIdCommand(timezoneId, viewModel.deviceState.deviceInfo, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, resp: Packet?) {
                val data = resp?.let { ProtoParser.parse(it) } ?: return
                XlogLogger.d(TAG, "from ble, set timezone id, code = $code")
            }
        })
    }

    private fun loadTimezoneFromIntent() {
        // Empty strings replace a null display name, abbreviation or id, so these fields get empty
        // text rather than null.
        val timeZoneInfo = intent.getParcelableExtra<TimeZoneInfoBean>("timezone")
        if (timeZoneInfo != null) {
            viewModel.deviceState.setDisplayName(timeZoneInfo.displayName ?: "")
            viewModel.deviceState.setAbbreviation(timeZoneInfo.abbreviation ?: "")
            viewModel.deviceState.setTimezoneOffset(timeZoneInfo.offset)
            viewModel.deviceState.setTimezoneId(timeZoneInfo.timezoneId ?: "")
            viewModel.deviceState.setDstOffset(timeZoneInfo.dstOffset)
            viewModel.deviceState.setRawOffset(timeZoneInfo.rawOffset)
            viewModel.deviceState.setAutoTimezone(timeZoneInfo.timezoneSetAuto)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DeviceContext.getInstance().requestType == 4) {
            // Reading an unassigned lateinit property throws, so this covers the case where
            // initListeners did not create the callback.
            if (::mqttCallback.isInitialized) {
                MqttHelper.getInstance().removeListener(mqttCallback)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        trackPageVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        trackPageVisibility(true)
    }

    /**
     * Resume and pause pair the page start and end events under the same step name, so each
     * visible period is tracked once.
     */
    private fun trackPageVisibility(isShow: Boolean) {
        val subAttrs = hashMapOf<String, String>()
        subAttrs["step_name"] = "yj_set_timezone"
        if (isShow) {
            EFEventTrackManager.getInstance().trackPageStart("yj_set", subAttrs)
        } else {
            EFEventTrackManager.getInstance().trackPageEnd("yj_set", subAttrs)
        }
    }
}
