/*
 * Shows a bottom-anchored popup with two hour wheels for picking a daily time window, and passes
 * the chosen start and end to a listener as "HH:00:00" strings. onViewCreated must bind the
 * content view before initWheelViews fills both hour lists, positions the wheels and wires their
 * callbacks. Each wheel callback updates the shared index fields, pulls the other wheel along when
 * needed and refreshes the note. Confirm reads the same indices, reports them and dismisses;
 * cancel and close only dismiss.
 */
package com.galrador.upgrade.popup

import com.contrarywind.adapter.ArrayWheelAdapter
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import app.util.DateUtils2
import app.util.StringHelper
import com.blankj.utilcode.util.StringUtils
import com.galrador.upgrade.R
import com.galrador.upgrade.databinding.PopupTimeScheduleConfigLayoutBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class TimeScheduleConfigPopup(context: Context) : BasePopupWindow(context) {
    private lateinit var binding: PopupTimeScheduleConfigLayoutBinding
    private lateinit var mStartHourList:  MutableList<String>
    private lateinit var mEndHourList: MutableList<String>
    /**
     * These are positions in the two lists, not hours: start index i is hour i, and end index i is
     * hour i + 1. Both keep their values between initWheelViews calls, so input that cannot be
     * parsed leaves the previous selection in place.
     */
    var curStartHourIndex = 0
    var curEndHourIndex = 0
    private var onTimeItemSelectListener: OnTimeItemSelectListener? = null

    init {
        // the layout is set twice
        this.setContentView(R.layout.popup_time_schedule_config_layout)
        this.setContentView(R.layout.popup_time_schedule_config_layout)
    }

    fun setOnTimeItemSelectListener(listener: OnTimeItemSelectListener) {
        this.onTimeItemSelectListener = listener
    }

    private fun bindClickListeners() {
        binding.scheduleCancel.setOnClickListener { onCancelClick(it) }
        binding.scheduleClose.setOnClickListener { onCloseClick(it) }
        binding.scheduleConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        // 返回时间
        val selectStartTime = mStartHourList!![curStartHourIndex!!]
        val selectEndTime = mEndHourList!![curEndHourIndex!!]
        if (onTimeItemSelectListener != null) {
            onTimeItemSelectListener!!.onTimeSelected(
                "$selectStartTime:00",
                "$selectEndTime:00"
            )
        }
        dismiss()
    }

    private fun onStartHourSelected(index: Int) {
        curStartHourIndex = index
        // Keeps the start index at or below the end index, and equal indices still put the end one
        // hour later. For example, with the end at index 5 (06:00), moving the start to 10 pulls
        // the end to index 10 (11:00).
        if (index > curEndHourIndex!!) {
            curEndHourIndex = index
            binding.scheduleEndHourWheel.setCurrentItem(curEndHourIndex!!)
        }
        updateNoteText()
    }

    private fun onEndHourSelected(index: Int) {
        curEndHourIndex = index
        // The same rule in reverse: an end below the start pushes the start wheel down to the same
        // index.
        if (index < curStartHourIndex!!) {
            curStartHourIndex = index
            binding.scheduleStartHourWheel.setCurrentItem(curStartHourIndex!!)
        }
        updateNoteText()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    /**
     * Needs binding, so onViewCreated must have run first. The lists are rebuilt on every call.
     */
    fun initWheelViews(start: String?, end: String?) {
        if (start != null && start.contains(":")) {
            val startTimePart = start.split(":")
            if (startTimePart.isNotEmpty() && StringHelper.isInteger(startTimePart[0])) {
                val startHour: Int = startTimePart[0].toInt()
                // Hours above 23 clamp to the last start entry, so "25:30" gives index 23 (23:00).
                if (startHour > 23) {
                    curStartHourIndex = 23
                } else {
                    curStartHourIndex = startHour
                }
            }
        }
        if (end != null && end.contains(":")) {
            val endTimePart = end.split(":")
            if (endTimePart.isNotEmpty() && StringHelper.isInteger(endTimePart[0])) {
                val endHour: Int = endTimePart[0].toInt()
                // The end list begins at 01:00, so hour h maps to index h - 1 ("06:00:00" gives
                // 5). Hour 0 is skipped and the old index is kept.
                if (endHour > 0) {
                    curEndHourIndex = endHour - 1
                }
            }
        }
        mStartHourList = ArrayList()
        mEndHourList = ArrayList()
        for (i in 0..23) {
            if (i < 10) {
                mStartHourList!!.add("0$i:00")
            } else {
                mStartHourList!!.add("$i:00")
            }
        }

        // Holds 01:00 through 24:00, one hour ahead of the start list at every index.
        for (i in 1..24) {
            if (i < 10) {
                mEndHourList!!.add("0$i:00")
            } else {
                mEndHourList!!.add("$i:00")
            }
        }

        // This call comes after both lists exist because updateNoteText indexes into them.
        updateNoteText()
        val wheelView = binding.scheduleStartHourWheel
        wheelView.setItemsVisibleCount(5)
        wheelView.setCurrentItem(curStartHourIndex!!)
        wheelView.setCyclic(false)
        wheelView.setAdapter(ArrayWheelAdapter(mStartHourList!!))
        // Every scroll goes through onStartHourSelected, which may also move the end wheel.
        wheelView.setOnItemSelectedListener { index -> onStartHourSelected(index) }
        val wheelViewEnd = binding.scheduleEndHourWheel
        wheelViewEnd.setItemsVisibleCount(5)
        wheelViewEnd.setCurrentItem(curEndHourIndex!!)
        wheelViewEnd.setCyclic(false)
        wheelViewEnd.setAdapter(ArrayWheelAdapter(mEndHourList!!))
        wheelViewEnd.setOnItemSelectedListener { index -> onEndHourSelected(index) }

    }

    private fun updateNoteText() {
        val selectStartTime = mStartHourList!![curStartHourIndex!!]
        val selectEndTime = mEndHourList!![curEndHourIndex!!]
        DateUtils2.refreshTimeZone()
        val content =
            StringUtils.getString(R.string.jt303_scheduled_update_popip_note) + " " + selectStartTime + " - " + selectEndTime
        binding.scheduleNote.setText(content)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        this.setPopupGravity(Gravity.BOTTOM)
        // Creates the binding that bindClickListeners, initWheelViews and updateNoteText all use.
        // DataBindingUtil.bind returns null for a view without a data-binding layout, which is why
        // the result is asserted non-null.
        binding = DataBindingUtil.bind(contentView)!!
        bindClickListeners()
    }

    fun interface OnTimeItemSelectListener {
        fun onTimeSelected(startTime: String, endTime: String)
    }

    companion object {
        /**
         * Uses the same HH:mm:ss form that initWheelViews parses and onConfirmClick emits.
         */
        const val DEFAULT_START_TIME: String = "02:00:00"
        const val DEFAULT_END_TIME: String = "06:00:00"
    }
}
