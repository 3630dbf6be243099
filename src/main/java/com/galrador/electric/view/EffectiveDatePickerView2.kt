/*
 * Compound view for choosing between a permanent validity and a periodic one with start and end
 * dates. Each click handler edits the shared curDate, setDateBean then redraws the radio icons,
 * the date row and the error state from its type, and dataChangeListener gets the same object.
 * selectData is the value read back out. Every constructor inflates the binding before
 * initClickListener, because the listeners use viewBinding.
 */
package com.galrador.electric.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.R
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.databinding.EleLayoutEffectiveDate2Binding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.utils.ErrorHandler
import com.galrador.electric.utils.TimePickerHelper
import com.galrador.electric.view.data.DateBean
import app.util.XlogLogger
import java.util.Calendar

/**
 * 自定义view。
 * 支持自定义日期和永久2种模式。
 *
 */
class EffectiveDatePickerView2 : LinearLayoutCompat {

    companion object {
        const val TAG = "EffectiveDatePickerView2"
    }

    /**
     * Inflated with this view as the parent, so the layout's children are added straight into this
     * LinearLayoutCompat.
     */
    private val viewBinding: EleLayoutEffectiveDate2Binding

    /**
     * Created on the first date-picker click, not when the view is built.
     */
    private val mTimerHelper: TimePickerHelper by lazy {
        TimePickerHelper()
    }

    constructor(context: Context) : super(context) {
        viewBinding = EleLayoutEffectiveDate2Binding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        initClickListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewBinding = EleLayoutEffectiveDate2Binding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        initClickListener()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBinding = EleLayoutEffectiveDate2Binding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        initClickListener()
    }

    /**
     * Receives the curDate instance itself rather than a copy, so any later change to curDate also
     * shows up in the object the listener kept.
     */
    var dataChangeListener: ((DateBean) -> Unit)? = null
    /**
     * Shared by all handlers. setDateBean replaces it with the caller's object, so later clicks
     * change that object directly.
     */
    private var curDate: DateBean = DateBean()
    val selectData: DateBean
        get() {
            // In permanent mode, a copy is returned with both dates set to
            // EleUtils.getDefaultDate(), and curDate keeps its dates. In any other mode the live
            // instance is returned.
            if (curDate.type == ElectricityTimeType.Permanent.value) {
                return curDate.copy(
                    startDate = EleUtils.getDefaultDate(),
                    endDate = EleUtils.getDefaultDate()
                )
            }
            return curDate
        }

    private fun initClickListener() {
        viewBinding.layoutPermanent.setOnClickListener {//这里是永久
            onPermanentClick(it)
        }
        viewBinding.layoutPeriodic.setOnClickListener {//这里是日期
            onPeriodicClick(it)
        }

        viewBinding.tvStartDate.setOnClickListener {//开始时间
            onStartDateClick(it)
        }
        viewBinding.tvEndDate.setOnClickListener {//结束时间
            onEndDateClick(it)
        }
    }

    fun onPermanentClick(view: View) {
        trackDateClick()
        // Only the type changes here, so the start and end dates stay stored and reappear if the
        // user switches back to periodic.
        curDate.type = ElectricityTimeType.Permanent.value
        dataChangeListener?.invoke(curDate)
        setDateBean(curDate)
    }

    fun onPeriodicClick(view: View) {
        trackDateClick()
        curDate.type = ElectricityTimeType.Periodic.value
        // Rendering runs first here, so validateDates inside showPeriodicDate has already updated
        // the error before the listener is called.
        setDateBean(curDate)
        dataChangeListener?.invoke(curDate)
    }

    fun onStartDateClick(view: View) {
        trackDateClick()
        // The upper bound is the current moment with only its year set to 3000, so it keeps
        // today's month, day and time.
        var endCalendar = Calendar.getInstance().apply {
            timeZone = EleUtils.getTimeZone()
            set(Calendar.YEAR, 3000)
        }

        val startCalendar = Calendar.getInstance().apply {
            timeZone = EleUtils.getTimeZone()
        }

        // The pair passed to the picker runs from the current moment to that year-3000 bound.
        val range = Pair(startCalendar, endCalendar)

        val title = StringUtils.getString(R.string.electricity_set_edit_add_time_start)
        XlogLogger.debugTagged(TAG, "start => ${curDate.startDate}")
        mTimerHelper.showDatePicker(
            context,
            curDate.startDate,
            title,
            range
        ) { startDate ->
            curDate.startDate = startDate
            // Choosing a date always forces periodic mode, even if the view was showing permanent.
            curDate.type = ElectricityTimeType.Periodic.value
            setDateBean(curDate)
            dataChangeListener?.invoke(curDate)
        }
    }

    /**
     * 选择结束时间
     */
    fun onEndDateClick(view: View) {
        trackDateClick()
        var endCalendar = Calendar.getInstance().apply {
            timeZone = EleUtils.getTimeZone()
        }

        var maxRange = Calendar.getInstance().apply {
            timeZone = EleUtils.getTimeZone()
            set(Calendar.YEAR, 3000)
        }

        // This range also starts at the current moment, not at the start date. Whether the end
        // comes after the start is checked afterwards by validateDates.
        val range = Pair(endCalendar, maxRange)

        val title = StringUtils.getString(R.string.electricity_set_edit_add_time_end)
        XlogLogger.debugTagged(TAG, "end => ${curDate.endDate}")
        mTimerHelper.showDatePicker(
            context,
            curDate.endDate,
            title,
            range
        ) { endDate ->
            curDate.endDate = endDate
            curDate.type = ElectricityTimeType.Periodic.value
            setDateBean(curDate)
            dataChangeListener?.invoke(curDate)
        }
    }

    fun validateDates() {
        // When ErrorHandler rejects the bean, the message depends on the cause. If startDate
        // compares greater than endDate, the "too early" text is shown. Any other rejection shows
        // the time-conflict text.
        val isValid = ErrorHandler.validateDateBean(curDate)
        if (isValid) {
            setErrorVisible(false)
        } else {
            viewBinding.tvError.setText(
                if (curDate.startDate > curDate.endDate) {
                    R.string.electricity_set_time_early
                } else {
                    R.string.electricity_type_add_stage_time_conflict
                }
            )
            setErrorVisible(true)
        }
    }

    fun setErrorVisible(visible: Boolean) {
        // The error state is marked in two places: the message text and the end-date field's
        // background.
        viewBinding.tvError.visibility = if (visible) VISIBLE else GONE
        val drawableRes = if (visible) {
            R.drawable.ele_edit_time_bg3 // 显示错误状态的背景
        } else {
            R.drawable.ele_edit_time_bg2 // 默认背景
        }
        viewBinding.tvEndDate.setBackgroundResource(drawableRes)
    }

    fun setDateBean(dateBean: DateBean) {
        curDate = dateBean
        // Any type that is neither permanent nor periodic goes to showCustomDate. It shows the
        // dates with both radios off and runs no validation.
        when (dateBean.type) {
            ElectricityTimeType.Permanent.value -> {
                showPermanentDate()
            }

            ElectricityTimeType.Periodic.value -> {
                showPeriodicDate(dateBean)
            }

            else -> {
                showCustomDate(dateBean)
            }
        }
    }

    //显示自定义
    fun showCustomDate(bean: DateBean) {
        viewBinding.ivPermanent.setImageResource(R.drawable.ele_control_radio_off)
        viewBinding.ivPeriodic.setImageResource(R.drawable.ele_control_radio_off)
        viewBinding.layoutDate.visibility = VISIBLE
        viewBinding.tvStartDate.text = EleUtils.formatDate(bean.startDate)
        viewBinding.tvEndDate.text = EleUtils.formatDate(bean.endDate)
    }

    /**
     * 显示周期
     */
    fun showPeriodicDate(bean: DateBean) {
        viewBinding.ivPermanent.setImageResource(R.drawable.ele_control_radio_off)
        viewBinding.ivPeriodic.setImageResource(R.drawable.ele_control_radio_on)
        viewBinding.layoutDate.visibility = VISIBLE
        viewBinding.tvStartDate.text = EleUtils.formatDate(bean.startDate)
        viewBinding.tvEndDate.text = EleUtils.formatDate(bean.endDate)
        // Only periodic mode re-runs validation, so the error follows each date change.
        validateDates()
    }

    /**
     * 显示永久
     */
    fun showPermanentDate() {
        viewBinding.ivPermanent.setImageResource(R.drawable.ele_control_radio_on)
        viewBinding.ivPeriodic.setImageResource(R.drawable.ele_control_radio_off)
        viewBinding.layoutDate.visibility = GONE
        // Clears any error left from periodic mode, because the date row it refers to is now
        // hidden.
        setErrorVisible(false)
    }

    private fun trackDateClick() {
        // Active is checked first, then pending. A bean that is neither is tracked under the
        // invalid-detail event name.
        val trackName = when {
            curDate.isActive -> "ele_use_active_detail_manual_time_edit_date_click"
            curDate.isPending -> "ele_use_future_detai_date_click"
            else -> "ele_use_invalid_detail_date_click"
        }

        EFEventTrackManager.getInstance()
            .trackEvent("ele_electricity_rate", trackName)
    }
}
