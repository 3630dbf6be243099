/*
 * Base screen for viewing and editing a device's time zone; subclasses supply the saving step
 * through applyTimeZone. The intent's timezone extra is copied into both originalModel and
 * currentModel. After that, user actions change only currentModel. Those actions are the auto
 * switch, which adopts the phone's zone, and picking a place, whose coordinates the view model
 * resolves into an offset and zone id. Comparing the two models decides whether the save icon is
 * active and whether leaving asks for confirmation. Place results arrive as an EventBus event on
 * the main thread, and offsets are kept as hours × 100.
 */
package com.galrador.efmap

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import app.util.DateUtils2
import app.util.DateUtils3
import app.util.XlogLogger
import com.blankj.utilcode.util.ToastUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.efmap.arouter.EFMapARouterJumpHelper
import com.galrador.efmap.bean.EFMapSelectPlaceBean
import com.galrador.common.bean.common.location.TimeZoneBean as EFMapTimeZoneBean
import com.galrador.efmap.bean.EFMapTimeZoneInfoBean
import com.galrador.efmap.bean.OnEFMapSelectedPlace
import com.galrador.efmap.databinding.ActivityEfmapTimeZoneSetBinding
import com.galrador.widget.eftoast.EFToast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import dialog.AlertDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class EFBaseTimeZoneSetActivity :
    BaseLifeActivity<ActivityEfmapTimeZoneSetBinding, DeviceTimeZoneViewModel>() {

    /**
     * Resolved once, on the first refreshCurTime call, and reused for every later time refresh.
     */
    private val defaultTimePatternStr by lazy { DateUtils3.getDatePattern(29) }

    override fun createBinding() = ActivityEfmapTimeZoneSetBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btTopbar
            .setTitle(R.string.cbb_yj_set_time_title)
            .setLeftIcon(R.drawable.efmap_ic_left_arrow)
            .setRightIcon(R.drawable.efmap_ic_check_disabled)
            .setOnRightIconClickListener {
                // Saving acts only when currentModel differs from originalModel, which matches the
                // disabled check icon shown by updateSaveIcon. The subclass receives the current
                // model's values and the switch state.
                if (isZoneIdChanged()) {
                    applyTimeZone(
                        viewModel.currentModel.timeZone,
                        viewModel.currentModel.timeZoneId,
                        binding.restoreSwitch.isChecked,
                        viewModel.currentModel.timeZoneBean,
                    )
                }
            }
            .setOnLeftIconClickListener {
                if (isZoneIdChanged()) {
                    showBackConfirmDialog()
                } else {
                    finish()
                }
            }

        // Must run before applyAutoMode, so that the transferred auto flag and zone id decide what
        // the screen shows rather than the models' initial values.
        initTransferData()

        // May overwrite currentModel's zone with the phone's zone, when auto is on or no zone id
        // was transferred.
        applyAutoMode(viewModel.currentModel.timeZoneAuto)
        binding.restoreSwitch.isChecked = viewModel.currentModel.timeZoneAuto

        binding.restoreSwitch.setOnClickListener {
            // Read inside the click listener, after the switch has already toggled. Writing
            // timeZoneAuto can make currentModel differ from originalModel, and so enable saving.
            val isChecked = binding.restoreSwitch.isChecked
            viewModel.currentModel.timeZoneAuto = isChecked
            applyAutoMode(isChecked)
        }

        binding.ClZone.setOnClickListener {
            // Place picking is blocked in auto mode and for shared devices, so in those cases the
            // zone can change only through the switch.
            if (binding.restoreSwitch.isChecked) {
                return@setOnClickListener
            }
            if (viewModel.currentModel.shareDevice) {
                return@setOnClickListener
            }
            EFMapARouterJumpHelper.toEFMapSelectPlacesActivity(
                this,
                viewModel.selectPlaceArg,
                viewModel.isSelectPlacesShowing
            )
        }
    }

    override fun onBackPressed() {
        // Same rule as the left icon: unsaved changes get a confirmation dialog instead of closing
        // the screen.
        if (isZoneIdChanged()) {
            showBackConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    open fun finishSelf() {
        XlogLogger.debugTagged(tag, "finishSelf: ")
        finish()
    }

    private fun showBackConfirmDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.cbb_timezone_set_back_pop)
            .setNegativeButton(R.string.button_cancel) { it?.dismiss() }
            .setPositiveButton(R.string.cbb_timezone_set_back_pop_button) {
                it?.dismiss()
                finish()
            }
            .create()
            .show()
    }

    private fun initTransferData() {
        // If the extra is missing, neither model is filled and both keep their initial values.
        val transferModel = intent.getParcelableExtra<EFMapTimeZoneInfoBean>("timezone")
        if (transferModel != null) {
            copyTransferData(transferModel, viewModel.originalModel)
            copyTransferData(transferModel, viewModel.currentModel)
        }
        XlogLogger.debugTagged(tag, "initTransferData: newModel = ${viewModel.currentModel}")
    }

    /**
     * Null strings become empty strings. An empty timeZoneId later makes applyAutoMode fall back
     * to the phone's default zone.
     */
    private fun copyTransferData(transferModel: EFMapTimeZoneInfoBean, newModel: DeviceTimeZoneModel) {
        newModel.run {
            sn = transferModel.sn ?: ""
            mac = transferModel.mac ?: ""
            timeZone = transferModel.timeZone
            timeZoneId = transferModel.timeZoneId ?: ""
            timeZoneAuto = transferModel.timeZoneAuto
            shareDevice = transferModel.isShareDevice
        }
    }

    private fun applyAutoMode(isAuto: Boolean) {
        binding.restoreSwitch.isEnabled = true
        binding.restoreSwitch.alpha = 1.0f
        // Example: a phone at +5:30 gives an offset of 5.5, stored as 550 with the default zone
        // id. timeZoneBean is cleared because the zone no longer comes from a place lookup.
        // Turning auto off keeps whatever zone is current; it does not restore the original.
        if (isAuto || viewModel.currentModel.timeZoneId.isEmpty()) {
            val offset = DateUtils2.getCurrentTimeZoneHours()
            val zoneId = TimeZone.getDefault().id
            viewModel.currentModel.timeZone = (offset * 100).toInt()
            viewModel.currentModel.timeZoneId = zoneId
            viewModel.currentModel.timeZoneBean = null
        }
        // These enable and tint settings can be overridden by the shared-device block at the end
        // of this method.
        binding.TvTimezone.isEnabled = !isAuto
        if (isAuto) {
            binding.IvAdd.setColorFilter(
                ContextCompat.getColor(this, R.color.color_FFFFFF_34),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.IvAdd.setColorFilter(
                ContextCompat.getColor(this, R.color.color_ffffff_65),
                PorterDuff.Mode.SRC_IN
            )
        }
        showZoneId()
        refreshCurTime()
        updateSaveIcon()
        // Runs last, so a shared device always ends up with the zone row and the switch disabled,
        // whatever the auto flag is.
        if (viewModel.currentModel.shareDevice) {
            binding.TvTimezone.isEnabled = false
            binding.IvAdd.setColorFilter(
                ContextCompat.getColor(this, R.color.color_FFFFFF_34),
                PorterDuff.Mode.SRC_IN
            )
            binding.restoreSwitch.isEnabled = false
            binding.restoreSwitch.alpha = 0.6f
        }
    }

    private fun showZoneId() {
        binding.TvTimezone.text = viewModel.currentModel.timeZoneId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEFMapSelectedPlace(event: OnEFMapSelectedPlace) {
        val selectPlace = event.selectPlaceBean
        XlogLogger.debugTagged(tag, "onEFMapSelectedPlace: selectPlace = $selectPlace")
        if (selectPlace != null) {
            // A null place means the selection failed, and only a short toast is shown.
            requestTimeZone(selectPlace)
        } else {
            ToastUtils.showShort("选择失败")
        }
    }

    private fun requestTimeZone(selectPlace: EFMapSelectPlaceBean) {
        // The coordinates are written before the lookup and stay in currentModel even if the
        // lookup fails.
        viewModel.currentModel.latitude = selectPlace.latitude
        viewModel.currentModel.longitude = selectPlace.longitude
        viewModel.fetchTimeZone(selectPlace.latitude, selectPlace.longitude) {
            if (it != null) {
                // Runs only on success, so the selection page stays open after a failed lookup.
                finishSelectPlacesIfNeeded()
                // Offsets are in seconds; the model keeps hours × 100
                val timeZoneStandard = it.dstOffset / 3600.0f + it.rawOffset / 3600.0f
                // Example: rawOffset 19800 and dstOffset 0 give 5.5 hours, stored as 550. toInt
                // truncates any fraction left after multiplying by 100.
                viewModel.currentModel.timeZone = (timeZoneStandard * 100).toInt()
                viewModel.currentModel.timeZoneId = it.timezoneId.toString()
                showZoneId()
                refreshCurTime()
                updateSaveIcon()
            } else {
                EFToast.showFailToast(this, getString(R.string.cbb_settings_save_failure))
            }
        }
    }

    /**
     * 时区地址选择页，通过经纬度获取时区id后，需要手动关闭
     */
    private fun finishSelectPlacesIfNeeded() {
        // Closes the page only when the view model's isSelectPlacesShowing flag is false. The same
        // flag is passed to the page when it is opened.
        if (!viewModel.isSelectPlacesShowing) {
            EFMapARouterJumpHelper.finishEFMapSelectPlacesActivity()
        }
    }

    /**
     * timeZone is hours × 100. timeZoneBean is null whenever applyAutoMode last replaced the zone.
     */
    abstract fun applyTimeZone(
        timeZone: Int,
        timezoneId: String,
        auto: Boolean,
        timeZoneBean: EFMapTimeZoneBean?,
    )

    private fun refreshCurTime() {
        val timeZoneId = viewModel.currentModel.timeZoneId
        // With no zone id the previous time text is left unchanged.
        if (timeZoneId.isEmpty()) {
            return
        }

        val defaultTimeStr = formatTimeInZone(timeZoneId, defaultTimePatternStr)
        binding.TvUsTimezone.text = defaultTimeStr
    }

    private fun updateSaveIcon() {
        // Called after every change to currentModel, so the icon tracks the same comparison that
        // the save button and back handling use.
        if (isZoneIdChanged()) {
            binding.btTopbar.setRightIcon(R.drawable.efmap_ic_check)
        } else {
            binding.btTopbar.setRightIcon(R.drawable.efmap_ic_check_disabled)
        }
    }

    private fun isZoneIdChanged(): Boolean {
        // 内容是否发生了改变
        val isChanged = viewModel.currentModel != viewModel.originalModel
        if (isChanged) {
            XlogLogger.debugTagged(
                tag,
                "isZoneIdChanged: true newModel = ${viewModel.currentModel} oldModel = ${viewModel.originalModel}"
            )
        }
        return isChanged
    }

    private fun formatTimeInZone(timeZoneId: String, dateFormatStr: String): String {
        XlogLogger.debugTagged(
            tag,
            "getCurTimeByTimeZone: timeZoneId = $timeZoneId dateFormatStr = $dateFormatStr"
        )
        // An id that TimeZone does not recognise resolves to GMT, so this always produces some
        // time string.
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        val calendar = Calendar.getInstance(timeZone)
        val dateFormat: DateFormat = SimpleDateFormat(dateFormatStr)
        dateFormat.timeZone = timeZone
        // Whether the current moment falls in that zone's daylight-saving period.
        val inDaylightTime: Boolean = timeZone.inDaylightTime(calendar.time)
        XlogLogger.debugTagged(
            tag,
            "getCurTimeByTimeZone: timeZone.inDaylightTime = $inDaylightTime"
        )
        XlogLogger.debugTagged(
            tag,
            "getCurTimeByTimeZone: curTimeMillis = ${System.currentTimeMillis()} timezone = ${calendar.timeInMillis}"
        )
        val summerTime = if (inDaylightTime) {
            getString(R.string.cbb_summer_time)
        } else {
            ""
        }
        // The summer-time label follows a space. When daylight saving is not in effect, the result
        // ends in that trailing space.
        return dateFormat.format(Date(calendar.timeInMillis)) + " " + summerTime
    }

    /**
     * Returns the Calendar's epoch milliseconds for the current moment. The given zone sets the
     * Calendar's field values, not this instant.
     */
    fun getTimeInMillisOfZone(timeZoneId: String): Long {
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        val calendar = Calendar.getInstance(timeZone)
        return calendar.timeInMillis
    }
}
