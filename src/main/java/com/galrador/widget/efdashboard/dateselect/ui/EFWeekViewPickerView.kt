/*
 * Shows a row of day labels inside an inflated ConstraintLayout and lets the user toggle which
 * weekdays are selected. The index of each TextView child is matched against the `day` value of
 * EFWeekDay entries, so child order and allDays order must line up with those values. Assigning
 * unAvailableDays or selectDays goes through setters that drop unavailable days and redraw. Clicks
 * instead edit selectDays in place and flip the tapped view directly, then report the day to the
 * registered OnWeekPickClickListener.
 */
package com.galrador.widget.efdashboard.dateselect.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.galrador.efdashboard.R
import com.galrador.efdashboard.databinding.WeekPickLayoutBinding
import date.WeekDayLookup

class EFWeekViewPickerView : LinearLayout {

    private var mClickListener: OnWeekPickClickListener? = null
    private val dataBinding: WeekPickLayoutBinding
    /**
     * Setting this prunes selectDays by matching `day` values. That reassignment runs the
     * selectDays setter, which redraws, so the views for unavailable days become disabled.
     */
    var unAvailableDays: List<EFWeekDay> = listOf()
        set(value) {
            field = value
            selectDays = selectDays.filter { day -> value.none { it.day == day.day } }.toMutableList()
        }
    /**
     * The setter stores a filtered mutable copy rather than the caller's list, then redraws, so
     * later in-place edits from clicks never touch the list that was passed in.
     */
    var selectDays: MutableList<EFWeekDay> = mutableListOf()
        set(value) {
            field = value.filter { day -> unAvailableDays.none { it.day == day.day } }.toMutableList()
            refreshDayViews()
        }

    constructor(context: Context) : super(context) {
        dataBinding = WeekPickLayoutBinding.inflate(LayoutInflater.from(getContext()), this, false)
        setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        gravity = Gravity.CENTER

        // default all day select
        selectDays = mutableListOf(EFWeekDay.SUN, EFWeekDay.MON, EFWeekDay.TUE, EFWeekDay.WED, EFWeekDay.THU, EFWeekDay.FRI, EFWeekDay.SAT)

        addView(dataBinding.root)

        refreshDayViews()

        // Listeners are bound once, but the closures read selectDays at click time, so they see
        // later reassignments.
        bindDayClicks()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        dataBinding = WeekPickLayoutBinding.inflate(LayoutInflater.from(getContext()), this, false)
        setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        gravity = Gravity.CENTER

        // default all day select
        selectDays = mutableListOf(EFWeekDay.SUN, EFWeekDay.MON, EFWeekDay.TUE, EFWeekDay.WED, EFWeekDay.THU, EFWeekDay.FRI, EFWeekDay.SAT)

        addView(dataBinding.root)

        refreshDayViews()

        bindDayClicks()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        dataBinding = WeekPickLayoutBinding.inflate(LayoutInflater.from(getContext()), this, false)
        setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        gravity = Gravity.CENTER

        // default all day select
        selectDays = mutableListOf(EFWeekDay.SUN, EFWeekDay.MON, EFWeekDay.TUE, EFWeekDay.WED, EFWeekDay.THU, EFWeekDay.FRI, EFWeekDay.SAT)

        addView(dataBinding.root)

        refreshDayViews()

        bindDayClicks()
    }

    fun setWeekPickClickListener(listener: OnWeekPickClickListener) {
        mClickListener = listener
    }

    // Syncs each day view's selected state, label and enabled state with the current lists
    private fun refreshDayViews() {
        (dataBinding.root as ConstraintLayout).let { constraintLayout ->
            for (i in 0 until constraintLayout.childCount) {
                // Children that are not TextViews are skipped, but they still take up an index i,
                // so matching a day relies on the exact child order.
                val childView = constraintLayout.getChildAt(i) as? TextView
                childView?.let {
                    it.isSelected = selectDays.any { day ->
                        day.day == i
                    }
                }
                // Labels come from allDays by position, and children past its seven entries keep
                // their layout text.
                if (i < allDays.size) {
                    childView?.text = StringUtils.getString(allDays[i])
                }
                // A view is disabled when any unavailable day carries this index.
                childView?.isEnabled = unAvailableDays.all { day ->
                    day.day != i
                }
            }
        }
    }

    private fun bindDayClicks() {
        (dataBinding.root as ConstraintLayout).let { constraintLayout ->
            for (i in 0 until constraintLayout.childCount) {
                val childView = constraintLayout.getChildAt(i) as? TextView
                childView?.setOnClickListener {
                    // The view is flipped first, and the branches below reconcile it with
                    // selectDays. Those edits are in place, so they skip the setter's filter and
                    // redraw.
                    it.isSelected = !it.isSelected
                    if (selectDays.any { day -> day.day == i }) {
                        // keep at least one day selected
                        if (selectDays.size > 1) {
                            if (!it.isSelected) {
                                selectDays.remove(WeekDayLookup.findByDay(i))
                            }
                        } else {
                            // For example, with selectDays as [MON] and MON tapped, the toggle
                            // unselected it and the size is 1, so it is forced back on and the
                            // list stays unchanged.
                            it.isSelected = true
                        }
                    } else {
                        if (it.isSelected) {
                            selectDays.add(WeekDayLookup.findByDay(i))
                        }
                    }
                    // This runs on every click, including a refused deselection, so the reported
                    // day does not show whether its state changed; selectDays holds the result.
                    mClickListener?.OnDayPicked(
                        WeekDayLookup.findByDay(i),
                        this
                    )
                }
            }
        }
    }

    interface OnWeekPickClickListener {
        fun OnDayPicked(day: EFWeekDay, weekPickerView: EFWeekViewPickerView)
    }

    companion object {
        /**
         * String resource ids in Sunday-to-Saturday order, indexed by child position in
         * refreshDayViews.
         */
        val allDays: List<Int> = listOf(R.string.week_short_sun, R.string.week_short_mon, R.string.week_short_tue, R.string.week_short_wed, R.string.week_short_thu, R.string.week_short_fri, R.string.week_short_sat)
    }
}
