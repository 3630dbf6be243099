/*
 * Lays out schedule rows vertically, each an inflated layout with a from/to time pair and an hour
 * and a minute wheel, and keeps each row's bean in step with the wheels. addItem inflates a row,
 * registers it by id and calls bindItem, which fills texts, highlights, visibility and click
 * handlers from the bean and then calls setupWheels. A wheel selection runs through selectRow,
 * updateTimeText and onTimeChanged. onTimeChanged writes the minutes back, decides the next-day
 * flag, clamps against the schedules given to setAllSchedules, rebinds the row and reports through
 * touchListener. currentSet, currentHour and currentMin carry the edited row and time between
 * these steps.
 */
package com.galrador.view

import com.contrarywind.adapter.ArrayWheelAdapter as ListWheelAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.base.BaseApplication as AppGlobals
import com.contrarywind.view.WheelView
import com.galrador.bean.TimerSetBean
import com.galrador.dialog.MessageDialog
import com.galrador.widgetmodule.R
import widget.timer.TimerItemListener
import widget.timer.TimerSetListener
import widget.timer.TimerTouchListener
import app.util.DateUtils2
import app.util.DisplayUtils

class TimeSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Hour and minute of the side being edited, held as real values (minute 0..59), not wheel
     * indices.
     */
    var currentHour = 0
    var currentMin = 0
    var currentSet: TimerSetBean? = null
    private var params: LayoutParams? = null
    /**
     * When false, the minute wheel moves in ten-minute steps.
     */
    private var isAccuracyToOneMin = false
    private val hourList = mutableListOf<String>()
    private val minList = mutableListOf<String>()
    /**
     * Keyed by the bean id converted to Int; addItem fills this and itemViews together.
     */
    val items = SparseArray<TimerSetBean>()
    private val itemViews = SparseArray<View>()
    /**
     * Every schedule passed to setAllSchedules, used to clamp the edited row against the others.
     */
    val timeSetList = mutableListOf<TimerSetBean>()

    fun setAccuracyToOneMin(accuracyToOneMin: Boolean) {
        isAccuracyToOneMin = accuracyToOneMin
    }

    /**
     * Filled once with 25 labels, 00 to 24, so a wheel index equals the hour and 24 stands for end
     * of day.
     */
    private fun getHourList(): MutableList<String> {
        if (hourList.isNotEmpty()) {
            return hourList
        }
        for (i in 0..24) {
            val hour = DateUtils2.padTwoDigits(i)
            hourList.add(hour)
        }
        return hourList
    }

    /**
     * Built on the first call only: 60 entries with one-minute accuracy, otherwise 00, 10 … 50,
     * where index times ten gives minutes. Once filled, the list is returned as it is, so the
     * accuracy set at the first call decides its content.
     */
    private fun getMinList(): MutableList<String> {
        if (isAccuracyToOneMin) {
            if (minList.isNotEmpty()) {
                return minList
            }
            minList.add("00")
            for (i in 1..59) {
                if (i < 10) minList.add("0$i")
                else minList.add("$i")
            }
            return minList
        } else {
            // 十分钟精度
            if (minList.isNotEmpty()) {
                return minList
            }
            minList.add("00")
            for (i in 1..5) {
                minList.add("${i * 10}")
            }
            return minList
        }
    }

    /**
     * One LayoutParams instance, full width with wrapped height, shared by every row.
     */
    private fun getParams(): LayoutParams {
        if (params == null) {
            params = LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return params!!
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(item: TimerSetBean?): TimeSetView {
        if (item == null) throw NullPointerException("Item为空")
        val itemView = findItemView(item) ?: throw IllegalArgumentException("尚未添加此Item, 请先通过addItem方法添加")
        currentSet = item

        val llFrom = itemView.findViewById<ConstraintLayout>(R.id.llFrom)
        val llTo = itemView.findViewById<ConstraintLayout>(R.id.llTo)
        val tvFromTime = itemView.findViewById<TextView>(R.id.tvFromTime)
        val tvToTime = itemView.findViewById<TextView>(R.id.tvToTime)
        val tvTomorrow = itemView.findViewById<TextView>(R.id.tvTomorrow)
        val clTimeSet = itemView.findViewById<ConstraintLayout>(R.id.clTimeSet)
        val wheelHour = itemView.findViewById<WheelView>(R.id.wheelHourView)
        val wheelMin = itemView.findViewById<WheelView>(R.id.wheelMinView)
        val tvTimeDelete = itemView.findViewById<TextView>(R.id.tvTimeDelete)
        val tvTimeSingle = itemView.findViewById<TextView>(R.id.tvTimeSingle)
        val line3 = itemView.findViewById<View>(R.id.line3)
        // The tags let selectRow know which row's wheel fired.
        wheelHour.tag = item
        wheelMin.tag = item

        // Times are minutes since midnight, e.g. 1410 gives hour 23 and minute 30.
        val fromHour = item.getTimeFrom() / 60
        val toHour = item.getToTime() / 60
        val fromMin = item.getTimeFrom() % 60
        val toMin = item.getToTime() % 60

        when (item.getClickIndex()) {
            0 -> {
                // 点击的from
                currentHour = fromHour
                currentMin = fromMin
            }

            1 -> {
                // 点击的to
                currentHour = toHour
                currentMin = toMin
            }
        }

        // 回显from时间
        tvFromTime.text = "${DateUtils2.padTwoDigits(fromHour)}:${DateUtils2.padTwoDigits(fromMin)}"
        tvToTime.text = "${DateUtils2.padTwoDigits(toHour)}:${DateUtils2.padTwoDigits(toMin)}"
        // The selected side gets the bordered background and blue text; the other side stays
        // transparent with white text.
        tvFromTime.setBackgroundResource(if (item.getClickIndex() == 0) R.drawable.bg_border_ff1c1c1e_8 else R.drawable.shape_monthly_item_trans)
        tvFromTime.setTextColor(if (item.getClickIndex() == 0) ContextCompat.getColor(context, R.color.color_578CFF) else ContextCompat.getColor(context, R.color.white))
        tvToTime.setBackgroundResource(if (item.getClickIndex() == 1) R.drawable.bg_border_ff1c1c1e_8 else R.drawable.shape_monthly_item_trans)
        tvToTime.setTextColor(if (item.getClickIndex() == 1) ContextCompat.getColor(context, R.color.color_578CFF) else ContextCompat.getColor(context, R.color.white))
        setVisibleIf(item.getDayAddOne(), tvTomorrow)
        setVisibleIf(item.getShowDelete(), tvTimeDelete, line3)
        // The wheel panel shows only while a side is selected; a click index of -1 hides it.
        setVisibleIf(item.getClickIndex() > -1, clTimeSet)

        tvTimeDelete.setOnClickListener { showDeleteDialog(item) }
        // These handlers do not change the click index themselves; they only report it, sending -1
        // when the side that is already open is tapped again.
        llFrom.setOnClickListener {
            // 再次点击from打开的是本来就开着的from，触发hidden
            showWheelListener?.onTimerSet(if (item.getClickIndex() == 0) -1 else 0, item)
        }
        llTo.setOnClickListener {
            // 再次点击to打开的是本来就开着的to，触发hidden
            showWheelListener?.onTimerSet(if (item.getClickIndex() == 1) -1 else 1, item)
        }
        // The wheels are rebuilt on every bind from the currentHour/currentMin set above.
        setupWheels(tvFromTime, tvToTime, wheelHour, wheelMin, tvTimeSingle)
        return this
    }

    @SuppressLint("SetTextI18n")
    private fun updateTimeText(tvFromTime: TextView, tvToTime: TextView) {
        currentSet?.let {
            if (it.getClickIndex() == 0) tvFromTime.text = "${DateUtils2.padTwoDigits(currentHour)}:${DateUtils2.padTwoDigits(currentMin)}"
            else tvToTime.text = "${DateUtils2.padTwoDigits(currentHour)}:${DateUtils2.padTwoDigits(currentMin)}"
        }
    }

    private fun setViewsVisibility(visibility: Int, vararg views: View?) {
        if (views.isNotEmpty()) {
            for (v in views) {
                v?.visibility = visibility
            }
        }
    }

    /**
     * deleteListener fires only after the left button confirms; the right button just closes the
     * dialog.
     */
    private fun showDeleteDialog(item: TimerSetBean) {
        MessageDialog.Builder(context)
            .setMessage(R.string.switch_automation_list_power_Schedule_delect)
            .setRightButton(R.string.button_no) { dialog -> dialog.dismiss() }
            .setLeftButton(R.string.button_yes_1) { dialog ->
                dialog.dismiss()
                deleteListener?.onTimeItem(item)
            }
            .build()
            .show()
    }

    private fun setVisibleIf(visible: Boolean, vararg views: View?) {
        if (visible) setViewsVisibility(View.VISIBLE, *views)
        else setViewsVisibility(View.GONE, *views)
    }

    /**
     * Throws for null or for an id that is already registered. Each row is followed by a 20dp
     * spacer, so the children alternate between row and space.
     */
    fun addItem(item: TimerSetBean?): TimeSetView {
        if (item == null) throw IllegalArgumentException("Item为空")
        itemViews[item.getId().toInt()]?.let {
            throw IllegalArgumentException("此Item项已存在，请不要重复添加")
        }
        val itemView = LayoutInflater.from(context).inflate(R.layout.device_adapter_timer_set_item, null)
        addView(itemView, getParams())
        itemViews.put(item.getId().toInt(), itemView)
        items.put(item.getId().toInt(), item)
        bindItem(item)
        addSpace(DisplayUtils.toPx(AppGlobals.getAppContext(), 20f))
        return this
    }

    /**
     * spacing is in pixels.
     */
    fun addSpace(spacing: Int): TimeSetView {
        val space = Space(context)
        space.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            spacing
        )
        addView(space)
        return this
    }

    /**
     * Writes the wheel time into the bean first, then sets the next-day flag. For To: with From at
     * 22:00 (1320) and To at 06:00 (360), 360 ≤ 1320, so the row becomes next-day with tomorrow
     * minutes 360; equal times also count as next day. For From ≥ To, the tomorrow minutes stored
     * is To.
     */
    private fun onTimeChanged() {
        syncCurrentSet()
        currentSet?.let {
            if (it.getClickIndex() == 1) {
                // 当前是To在滚动，To比From小，证明次日
                val from = it.getTimeFrom()
                if (currentHour * 60 + currentMin <= from) {
                    it.setDayAddOne(true)
                    it.setDayTomorrowMinutes(currentHour * 60 + currentMin)
                } else {
                    it.setDayAddOne(false)
                }
                adjustToTime()
            } else if (it.getClickIndex() == 0) {
                // 当前是From, From大于To则证明次日
                val to = it.getToTime()
                if (currentHour * 60 + currentMin >= to) {
                    it.setDayAddOne(true)
                    it.setDayTomorrowMinutes(to)
                } else {
                    it.setDayAddOne(false)
                }
                adjustFromTime()
            }
        }
    }

    /**
     * A From earlier than the latest next-day end of the other schedules is moved up to that end,
     * but only when timeSetList holds more than one schedule. Example: another row ends tomorrow
     * at 02:00 (120) and From is set to 01:00, so From becomes 02:00. With no other next-day row
     * the value is -1 and nothing is clamped.
     */
    private fun adjustFromTime() {
        // 首先处理from时间
        var latestMin = getLatestTomorrowMinutes()
        if ((currentHour * 60 + currentMin) < latestMin) {
            // From小于最新的,From时间跟到最新
            // 如果除开当前时间段，只有一个时间段，From无效不调整
            if (timeSetList.size > 1) {
                // 大于一个才过滤From时间
                currentHour = latestMin / 60
                currentMin = latestMin % 60
                // After the clamp, latestMin is reused to hold this row's own To for the next-day
                // test below.
                latestMin = currentSet?.getToTime() ?: 0
            }
            if ((currentHour * 60 + currentMin) >= latestMin) {
                // From比To大了，说明是次日
                currentSet?.setDayAddOne(true)
                currentSet?.setDayTomorrowMinutes(latestMin)
            } else {
                currentSet?.setDayAddOne(false)
            }
            currentSet?.setTimeFrom(currentHour * 60 + currentMin)
            currentSet?.let { touchListener?.onItemUpdate(it) }
        }
        // 再处理次日内还有没有第二天的，有则重新调整To的时间
        currentSet?.let {
            if (it.getDayAddOne()) {
                val toHour = it.getToTime() / 60
                val toMin = it.getToTime() % 60
                val earliestMin = getEarliestFrom()
                if ((toHour * 60 + toMin) > earliestMin) {
                    val toNewHour = earliestMin / 60
                    val toNewMin = earliestMin % 60
                    it.setToTime(toNewHour * 60 + toNewMin)
                }
            }
        }
        // Rebinding redraws the texts and wheels from the adjusted bean; onItemUpdate can fire
        // several times for one change.
        bindItem(currentSet)
        currentSet?.let { touchListener?.onItemUpdate(it) }
    }

    /**
     * Only a next-day To is clamped, e.g. with an earliest From of 07:00 (420), a To of 08:00
     * becomes 07:00.
     */
    private fun adjustToTime() {
        // 首先处理to时间
        currentSet?.let {
            if (it.getDayAddOne()) {
                // To是次日，To大于最早的From，To跟到最早
                val earliestMin = getEarliestFrom()
                if ((currentHour * 60 + currentMin) > earliestMin) {
                    currentHour = earliestMin / 60
                    currentMin = earliestMin % 60
                    it.setToTime(currentHour * 60 + currentMin)
                }
            }
        }
        bindItem(currentSet)
        currentSet?.let { touchListener?.onItemUpdate(it) }
    }

    /**
     * Removes rows and spacers only; timeSetList and currentSet are left as they are.
     */
    fun clearItems() {
        itemViews.clear()
        items.clear()
        removeAllViews()
    }

    /**
     * Returns -1 when timeSetList is empty.
     */
    private fun getEarliestFrom(): Int {
        var minutes = -1
        timeSetList.forEach {
            if (minutes == -1) minutes = it.getTimeFrom()
            else if (minutes > it.getTimeFrom()) minutes = it.getTimeFrom()
        }
        return minutes
    }

    /**
     * Largest tomorrow end among the other next-day schedules, or -1 when there is none.
     */
    private fun getLatestTomorrowMinutes(): Int {
        var minutes = -1
        timeSetList.forEach {
            if (it.getDayAddOne() && it.getId() != currentSet?.getId() && minutes < it.getDayTomorrowMinutes()) minutes = it.getDayTomorrowMinutes()
        }
        return minutes
    }

    fun getItem(id: Int) = items[id]

    fun getItemView(id: Int) = itemViews[id]

    /**
     * Copies the entries into this view's list; the bean objects themselves are shared with the
     * caller.
     */
    fun setAllSchedules(list: List<TimerSetBean>) {
        timeSetList.clear()
        timeSetList.addAll(list)
    }
    // region Listener
    private var deleteListener: TimerItemListener? = null
    private var showWheelListener: TimerSetListener? = null
    private var touchListener: TimerTouchListener? = null

    fun setOnDeleteListener(deleteListener: TimerItemListener) {
        this.deleteListener = deleteListener
    }

    fun setOnShowWheelListener(showWheelListener: TimerSetListener) {
        this.showWheelListener = showWheelListener
    }

    fun setOnTouchListener(touchListener: TimerTouchListener) {
        this.touchListener = touchListener
    }
    // endregion

    fun findItemView(item: TimerSetBean) = getItemView(item.getId().toInt())

    /**
     * Switches currentSet when a different row's wheel fires and loads that row's selected side;
     * if the row is already current, the current values are kept.
     */
    private fun selectRow(wheel: WheelView) {
        val row = wheel.tag as? TimerSetBean ?: return
        if (row === currentSet) return
        currentSet = row
        val minutes = if (row.getClickIndex() == 0) row.getTimeFrom() else row.getToTime()
        currentHour = minutes / 60
        currentMin = minutes % 60
    }

    /**
     * Any click index other than 0 writes the To time; the change is then reported to
     * touchListener.
     */
    private fun syncCurrentSet() {
        currentSet.let {
            if (it?.getClickIndex() == 0) it.setTimeFrom(currentHour * 60 + currentMin)
            else it?.setToTime(currentHour * 60 + currentMin)
            currentSet?.let { set -> touchListener?.onItemUpdate(set) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupWheels(
        tvFromTime: TextView, tvToTime: TextView, wheelHour: WheelView, wheelMin: WheelView, tvTimeSingle: TextView
    ) {
        // New adapters are made on each bind, but they wrap the cached label lists.
        val hourAdapter = ListWheelAdapter(getHourList())
        val minAdapter = ListWheelAdapter(getMinList())

        wheelHour.setItemsVisibleCount(5)
        wheelMin.setItemsVisibleCount(5)
        // Hour index equals the hour; minute index is the minute itself, or the minute divided by
        // ten (30 gives 3) at ten-minute accuracy.
        wheelHour.currentItem = currentHour
        if (isAccuracyToOneMin) {
            wheelMin.currentItem = currentMin
        } else {
            wheelMin.currentItem = currentMin / 10
        }
        wheelHour.adapter = hourAdapter
        wheelMin.adapter = minAdapter
        // At hour 24 the minute wheel is hidden and the single label is shown in its place.
        setVisibleIf(currentHour != 24, wheelMin)
        setVisibleIf(currentHour == 24, tvTimeSingle)

        wheelHour.setOnItemSelectedListener { hour ->
            selectRow(wheelHour)
            currentHour = hour
            setVisibleIf(currentHour != 24, wheelMin)
            setVisibleIf(currentHour == 24, tvTimeSingle)
            // Choosing 24 forces minute 0, so the time is 24:00 (1440). For other hours, a minute
            // of 0 moves the minute wheel back to index 0.
            if (currentHour == 24) currentMin = 0 else {
                if (currentMin == 0 && wheelMin.currentItem != 0) {
                    wheelMin.currentItem = 0
                }
            }
            updateTimeText(tvFromTime, tvToTime)
            onTimeChanged()
        }
        wheelMin.setOnItemSelectedListener { min ->
            selectRow(wheelMin)
            // At ten-minute accuracy, index 4 gives 40 minutes.
            if (isAccuracyToOneMin) currentMin = min else currentMin = min * 10
            updateTimeText(tvFromTime, tvToTime)
            onTimeChanged()
        }
        // Reports touching for every event except ACTION_UP, and returns false so the wheel still
        // handles the gesture itself.
        wheelHour.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) touchListener?.onTouchChange(false)
            else touchListener?.onTouchChange(true)
            false
        }
        wheelMin.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) touchListener?.onTouchChange(false)
            else touchListener?.onTouchChange(true)
            false
        }
    }
}
