/*
 * A RecyclerView adapter that renders parameter rows in four cell kinds: switch, editable value,
 * section title and read-only value. Switch cells decide which other parameters count as disabled.
 * The names those parameters list are kept in disabledParamsSet, and value rows whose paramName is
 * in it are drawn dimmed. Toggling a switch stores a pending modifyValue, reports the change to
 * onSwitchListener and redraws the whole list. After each row is bound, bindSystemInfo overwrites
 * the value of a few system-info rows. One of those rows shows the current time, and a main-looper
 * Handler rebinds it every second until stopRefreshTime is set.
 */
package com.galrador.s1installer.adapter

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import app.util.DateUtils2
import app.util.LanguageUtils
import app.util.XlogLogger
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.bean.device.jt.FeedUpperLimitBean
import com.galrador.common.helper.DeviceDataHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.ParameterItem
import com.galrador.s1installer.utils.NumberFormatUtils
import belveria.FeedUpperLimitUtils

/**
 * maxOutputPwr is only used when positive, and is read in watts and shown in kilowatts. An empty
 * iotVersion blanks both version rows.
 */
class SafetyLevelTwoAdapter(
    val countryIntCode:Int,
    val maxOutputPwr:Int = -1,
    val iotVersion:String = "",
) : BaseDelegateMultiAdapter<ParameterItem, BaseViewHolder>() {
    private val TAG = SafetyLevelTwoAdapter::class.java.simpleName


    companion object {
        /**
         * Kept in the companion, so every instance shares this flag. init clears it, and the timer
         * checks it on each tick.
         */
        var stopRefreshTime = false
    }

    /**
     * Loaded on the first findDeviceModel call. If it is null, every model name resolves to an
     * empty string.
     */
    private val feedUpperLimitList:List<FeedUpperLimitBean>? by lazy {
        FeedUpperLimitUtils.getFeedUpperLimitListCache()
    }
    /**
     * isAdd is true when a switch now differs from its baseline value, and false when it is back
     * at that value.
     */
    var onSwitchListener: OnSwitchListener? = null
    /**
     * Holds the names of parameters whose controlling switch is off. It is filled by
     * initDisabledParamsSet and kept in step by convert and applySwitchState.
     */
    val disabledParamsSet = HashSet<String>()

    init {

        stopRefreshTime = false
        // The range/dict and read-only types share one layout. convert tells them apart by
        // cellType.
        setMultiTypeDelegate(CellTypeDelegate())
        getMultiTypeDelegate()?.addItemType(
            CellTypeDelegate.TYPE_SWITCH,
            R.layout.item_safety_sub_list_type_enable
        )?.addItemType(
            CellTypeDelegate.TYPE_RANGE_OR_DICT,
            R.layout.item_safety_sub_list_type_normal
        )?.addItemType(
            CellTypeDelegate.TYPE_TITLE,
            R.layout.item_safety_sub_list_type_sub_title
        )?.addItemType(
            CellTypeDelegate.TYPE_READONLY,
            R.layout.item_safety_sub_list_type_normal
        )
    }

    /**
     * A null value means no refresh timer exists yet.
     */
    var mHandler:Handler? = null
    private val REFRESH_TIME_ID = 1001



    /**
     * The disabled set is recomputed over all data after appending. That pass only adds names, so
     * entries from earlier items stay.
     */
    override fun addData(newData: Collection<ParameterItem>) {
        super.addData(newData)
        initDisabledParamsSet()
    }

    open class CellTypeDelegate : BaseMultiTypeDelegate<ParameterItem>() {
        companion object {
            const val TYPE_SWITCH = 0
            const val TYPE_RANGE_OR_DICT = 1
            const val TYPE_TITLE = 2
            const val TYPE_READONLY = 3
        }
        /**
         * cellType is returned as the view type, so it must be one of the four types registered in
         * init.
         */
        override fun getItemType(data: List<ParameterItem>, position: Int): Int {
            return data[position].cellType
        }
    }

    override fun convert(holder: BaseViewHolder, item: ParameterItem) {
        when (item.cellType) {
            CellTypeDelegate.TYPE_SWITCH -> {
                val paramName = item.paramDesc ?: item.paramName
                holder.setText(R.id.tvName, paramName)
                val ytbVoltageSwitch = holder.getView<CheckBox>(R.id.cbFeedConfig)
                // The listener is attached before isChecked is assigned below, so that assignment
                // also fires it. The isPressed check keeps such programmatic changes from being
                // recorded as user edits.
                ytbVoltageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        applySwitchState(isChecked,item)
                    }
                }
                // A pending edit takes precedence over the device value, which takes precedence
                // over the default. If the chosen string is not an integer, the next usable one is
                // tried. For example, modifyValue "x" with currentValue "1" gives a checked box.
                // If none parses, the box keeps its recycled state.
                val tempValue = item.modifyValue ?: item.currentValue ?: item.defaultValue
                var tempValueInt = tempValue?.toIntOrNull()
                if (tempValueInt == null) {
                    tempValueInt = item.currentValue?.toIntOrNull()
                    if (tempValueInt == null) {
                        tempValueInt = item.defaultValue?.toIntOrNull()
                    }
                }
                tempValueInt?.let {
                    ytbVoltageSwitch.isChecked = it == 1
                }
                // The disabled set follows whatever state the box ends up showing.
                if (ytbVoltageSwitch.isChecked) {
                    item.paramList.forEach { param ->
                        disabledParamsSet.remove(param)
                    }
                } else {
                    item.paramList.forEach { param ->
                        disabledParamsSet.add(param)
                    }
                }
            }
            CellTypeDelegate.TYPE_RANGE_OR_DICT, CellTypeDelegate.TYPE_READONLY -> {
                val paramName = item.paramDesc ?: item.paramName
                holder.setText(R.id.tvName, paramName)
                holder.setText(R.id.tvUnit, item.unit)
                val ivArrow = holder.getView<ImageView>(R.id.ivArrow)
                // Read-only rows hide the arrow that marks a row as editable.
                ivArrow.visibility = if (item.isReadOnly) View.GONE else View.VISIBLE
                val tempValue = item.modifyValue ?: item.currentValue ?: item.defaultValue

                // For read-only rows the raw value is a key into paramValueMap. That yields a
                // language map, which is resolved to localized text. If no entry is found, the raw
                // value is shown.
                val valueText = when {
                    item.cellType == CellTypeDelegate.TYPE_READONLY -> {
                        resolveLocalizedText(item.paramValueMap?.get(tempValue))?:tempValue
                    }

                    else -> tempValue
                }

                holder.setText(R.id.tvValue, valueText)

                // Disabled rows dim the name, value, unit and arrow. Otherwise the value and unit
                // turn orange when the value differs from the default.
                if (disabledParamsSet.contains(item.paramName)) {
                    holder.setTextColorRes(R.id.tvName, R.color.color_FFFFFF_34)
                    holder.setTextColorRes(R.id.tvValue, R.color.color_FFFFFF_34)
                    holder.setTextColorRes(R.id.tvUnit, R.color.color_FFFFFF_34)
                    ivArrow.imageTintList = ColorStateList.valueOf(context.resources.getColor(R.color.color_FFFFFF_34))
                } else {
                    holder.setTextColorRes(R.id.tvName, R.color.color_FFFFFF_80)
                    ivArrow.imageTintList = ColorStateList.valueOf(context.resources.getColor(R.color.color_FFFFFF_80))

                    // Floats are compared as numbers, so "50.0" against a default of "50" counts
                    // as unchanged.
                    if (item.dataType == "float") {
                        val tempValueFloat = tempValue.toFloatOrNull()
                        val defaultValueFloat = item.defaultValue?.toFloatOrNull()
                        if (tempValueFloat != defaultValueFloat) {
                            holder.setTextColorRes(R.id.tvValue, R.color.color_ffa400)
                            holder.setTextColorRes(R.id.tvUnit, R.color.color_ffa400)
                        } else {
                            holder.setTextColorRes(R.id.tvValue, R.color.color_FFFFFF_80)
                            holder.setTextColorRes(R.id.tvUnit, R.color.color_FFFFFF_80)
                        }
                    } else if (item.dataType == "uint8_t" || item.dataType == "uint16_t" || item.dataType == "uint32_t") {
                        // Parsing through Double and truncating means "230.7" becomes 230 and
                        // matches a default of "230".
                        val tempValueInt = tempValue.toDoubleOrNull()?.toInt()
                        val defaultValueInt = item.defaultValue?.toDoubleOrNull()?.toInt()
                        XlogLogger.debugTagged(TAG,"convert: tempValue = $tempValue tempValueInt = $tempValueInt item.defaultValue = ${item.defaultValue} defaultValueInt = $defaultValueInt")
                        if(tempValueInt != defaultValueInt) {
                            holder.setTextColorRes(R.id.tvValue, R.color.color_ffa400)
                            holder.setTextColorRes(R.id.tvUnit, R.color.color_ffa400)
                        } else {
                            holder.setTextColorRes(R.id.tvValue, R.color.color_FFFFFF_80)
                            holder.setTextColorRes(R.id.tvUnit, R.color.color_FFFFFF_80)
                        }
                    } else {
                        // Any other data type is compared as an exact string.
                        if (tempValue != item.defaultValue) {
                            holder.setTextColorRes(R.id.tvValue, R.color.color_ffa400)
                            holder.setTextColorRes(R.id.tvUnit, R.color.color_ffa400)
                        } else {
                            holder.setTextColorRes(R.id.tvValue, R.color.color_FFFFFF_80)
                            holder.setTextColorRes(R.id.tvUnit, R.color.color_FFFFFF_80)
                        }
                    }
                }

                // When the unit starts with "%", a non-null formatted value replaces the text set
                // above.
                if (hasPercentUnit(item.unit)) {
                    NumberFormatUtils.formatPercentValue(tempValue, true)?.let {
                        holder.setText(R.id.tvValue, it)
                    }
                }

                if (!item.errorDesc.isNullOrEmpty()) {
                    holder.setText(
                        R.id.tvErrorTip,
                        context.resources.getString(R.string.jt303_gc_make_sure_note) + item.errorDesc
                    )
                    holder.setTextColorRes(R.id.tvErrorTip, R.color.color_ff3d00)
                } else {
                    // The tip is cleared explicitly so a recycled view does not keep an earlier
                    // error.
                    holder.setText(R.id.tvErrorTip, "")
                }
            }
            CellTypeDelegate.TYPE_TITLE -> {
                val paramName = item.paramDesc ?: item.paramName
                holder.setText(R.id.tvName, paramName)
            }
        }
        // This runs after the per-type binding, so its texts override tvValue for the special
        // system-info rows.
        bindSystemInfo(holder, item)
    }

    private fun bindSystemInfo(holder: BaseViewHolder, item: ParameterItem) {
        if(item.cellType == CellTypeDelegate.TYPE_RANGE_OR_DICT || item.cellType == CellTypeDelegate.TYPE_READONLY) {
            // The time shown is the moment of binding. Each timer tick calls notifyItemChanged,
            // which rebinds this row with a fresh time.
            if(item.paramName == "general_system_info_last_update") {
                val currentTime = System.currentTimeMillis()
                holder.setText(R.id.tvValue, formatTime(currentTime))
                // A timer is started only when there is no handler or no pending tick, so repeated
                // rebinds do not stack timers.
                if(mHandler == null || mHandler?.hasMessages(REFRESH_TIME_ID) != true) {
                    startRefreshTimer(holder.bindingAdapterPosition)
                }
            }

            if(item.paramName == "general_system_info_software_ver") {
                if(iotVersion.isNotEmpty()) {
                    holder.setText(R.id.tvValue, "V$iotVersion")
                } else {
                    holder.setText(R.id.tvValue, "")
                }
            }

            if(item.paramName == "general_system_info_hardware_ver") {
                if(iotVersion.isNotEmpty()) {
                    // Only the first two dot-separated parts are kept: "1.2.3" shows "V1.2". A
                    // version with no dot shows blank.
                    val strList = iotVersion.split(".")
                    if(strList.size >= 2) {
                        holder.setText(R.id.tvValue, "V${strList[0]}.${strList[1]}")
                    } else {
                        holder.setText(R.id.tvValue, "")
                    }
                } else {
                    holder.setText(R.id.tvValue, "")
                }
            }

            if(item.paramName == "general_system_info_rated_output_power") {
                val dataMap = DeviceDataHelper.getDeviceMap()
                val dataSize = dataMap.size
                var outputPower = ""
                // With more than one device, the models are joined with commas in map-key order. A
                // serial with no matching prefix adds an empty entry, as in "A,,C".
                if(dataSize > 1) {
                    dataMap.keys.forEachIndexed { index, sn ->
                        outputPower += if(dataSize - 1 == index) {
                            "${findDeviceModel(sn)}"
                        } else {
                            "${findDeviceModel(sn)},"
                        }
                    }
                    holder.setText(R.id.tvValue, outputPower)
                } else {
                    // Integer division truncates: 5500 shows "5KW". A non-positive value leaves
                    // tvValue as convert set it.
                    if(maxOutputPwr > 0) {
                        holder.setText(R.id.tvValue, "${maxOutputPwr / 1000}KW")
                    }
                }
            }

        }
    }

    private fun formatTime(timeStamp: Long): String {
        return DateUtils2.formatMillis(
            timeStamp,
            DateUtils2.timeFormatByCountry()
        )
    }

    /**
     * The first bean whose snPrefix starts the serial wins, so list order decides overlapping
     * prefixes.
     */
    private fun findDeviceModel(sn:String): String {
        feedUpperLimitList?.let { feedUpperLimitList ->
            feedUpperLimitList.forEach { feedUpperLimitBean ->
                if(sn.startsWith(feedUpperLimitBean.snPrefix)) {
                    return feedUpperLimitBean.deviceModel
                }
            }
        }
        return ""
    }

    private fun hasPercentUnit(unit: String?): Boolean {
        unit?.let {
            // A null unit falls through to false.
            return it.startsWith("%")
        }
        return false
    }

    private fun resolveLocalizedText(map: Map<String, String>?): String? {
        // The map is keyed by language tag. If the current tag is missing, "en-us" is used. If
        // that is also absent, the result is null and the caller shows the raw value.
        if (map.isNullOrEmpty()) return null
        val currentLang = LanguageUtils.getLanguageTag()
        return if (map.containsKey(currentLang)) map[currentLang] else map["en-us"]
    }

    /**
     * Only currentValue and defaultValue are read here, not modifyValue. A switch whose value
     * parses to anything other than 1 disables its params. An unparsable switch leaves the set
     * unchanged.
     */
    private fun initDisabledParamsSet() {
        XlogLogger.debugTagged(TAG, "initDisabledParamsSet: data.size = ${data.size}")
        data.forEach { item ->
            if (item.cellType == CellTypeDelegate.TYPE_SWITCH) {
                val tempValueInt = item.currentValue?.toIntOrNull() ?: item.defaultValue?.toIntOrNull()
                if (tempValueInt != null && tempValueInt != 1) {
                    item.paramList.forEach { param ->
                        disabledParamsSet.add(param)
                    }
                }
            }
        }
    }

    /**
     * The baseline is currentValue, or defaultValue when currentValue is null. Example: with
     * currentValue "1", unchecking stores modifyValue "0" and reports true. Checking again clears
     * modifyValue and reports false.
     */
    private fun applySwitchState(isChecked: Boolean, item: ParameterItem) {
        val newValue = if (isChecked) "1" else "0"
        if (item.currentValue != null) {
            if (newValue != item.currentValue) {
                item.modifyValue = newValue
                onSwitchListener?.onSwitch(item.paramName, true)
            } else {
                item.modifyValue = null
                onSwitchListener?.onSwitch(item.paramName, false)
            }
        } else {
            if (newValue != item.defaultValue) {
                item.modifyValue = newValue
                onSwitchListener?.onSwitch(item.paramName, true)
            } else {
                item.modifyValue = null
                onSwitchListener?.onSwitch(item.paramName, false)
            }
        }
        if (isChecked) {
            item.paramList.forEach { param -> disabledParamsSet.remove(param) }
        } else {
            item.paramList.forEach { param -> disabledParamsSet.add(param) }
        }
        // A full refresh is needed because the rows this switch controls can sit anywhere in the
        // list.
        this@SafetyLevelTwoAdapter.notifyDataSetChanged()
    }

    interface OnSwitchListener {
        fun onSwitch(key: String, isAdd: Boolean)
    }

    // Re-posts itself every second so the last-update time row keeps refreshing
    private fun startRefreshTimer(position:Int) {
        // The handler is created once. On a tick after stopRefreshTime is set, it drops all
        // messages and nulls itself, so the re-post below is skipped. notifyItemChanged still runs
        // one last time. The position is the one captured when the timer started.
        if(mHandler == null) {
            mHandler = Handler(Looper.getMainLooper()) { msg ->
                if(stopRefreshTime) {
                    mHandler?.removeCallbacksAndMessages(null)
                    mHandler = null
                }
                if(msg.what == REFRESH_TIME_ID) {
                    mHandler?.removeMessages(REFRESH_TIME_ID)
                    mHandler?.sendEmptyMessageDelayed(REFRESH_TIME_ID,1000)
                }
                notifyItemChanged(position)
                return@Handler true
            }
            // The first tick comes one second after start. Every later tick schedules the next
            // one.
            mHandler?.sendEmptyMessageDelayed(REFRESH_TIME_ID,1000)
        }

    }
}
