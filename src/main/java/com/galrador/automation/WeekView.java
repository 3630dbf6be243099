/*
 * Shows seven day-of-week toggles inflated from a layout and keeps their checked state in
 * checkedStates, where index 0 is Sunday and 1 to 6 are Monday to Saturday. A click only toggles a
 * day when the view is unlocked and the change would not clear the last checked day. After a
 * toggle, OnCheckListener receives every checked day as a number from 1 = Sunday to 7 = Saturday,
 * and OnWeekClickListener receives the clicked day in the same numbering. The view starts locked
 * and only setCheckedItem unlocks it.
 */
package com.galrador.automation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.widgetmodule.R;

import java.util.List;

/**
 * Desction: 周视图
 */

public class WeekView extends RelativeLayout {

    // 记录当前点击的位置，组中哪个被选中
    public int[] checkedStates = new int[]{0, 0, 0, 0, 0, 0, 0};
    /**
     * Gathers checked days by appending each index + 1 as a digit, then turning each char back
     * into a number by subtracting 48, the code of '0'. For example, Sunday and Tuesday checked
     * (indices 0 and 2) build "13", which becomes [1, 3]. This works only because every value is a
     * single digit from 1 to 7. The result is ascending, and it is empty when nothing is checked.
     */
    private int[] getCheckedDay() {
        StringBuilder checked = new StringBuilder();
        for (int index = 0; index < 7; index++) {
            if (checkedStates[index] == 1) {
                checked.append(index + 1);
            }
        }
        String checkedText = checked.toString();
        int[] checkedDay = new int[checkedText.length()];

        for (int i = 0; i < checkedDay.length; i++) {
            checkedDay[i] = checkedText.charAt(i) - 48;
        }

        return checkedDay;
    }
    /**
     * Filled by initViews with Sunday at index 0, so each index matches checkedStates and is one
     * less than the reported day number.
     */
    public TextView[] dayViews = new TextView[7];
    public OnCheckListener checkListener;
    public OnWeekClickListener weekClickListener;
    /**
     * While true, every click handler ignores input, so the toggles only respond after
     * setCheckedItem has run.
     */
    public boolean locked = true;

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeekView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 检查 当前日期能否可以反选中，如果只有一个处于选中状态，就只有他不能反选
     *
     * @param checkIndex 该日期当前的选中状态
     * @return 是否允许切换
     */
    public final boolean canUncheck(int checkIndex) {
        // The argument is the day's current state value (0 or 1), not a position in the array.
        int checkedNumber = 0;
        for (int i : checkedStates) {
            if (i == 1) {
                checkedNumber++;
            }
        }

        // Checking a day (state 0) is always allowed. Unchecking needs another day still checked:
        // if only Monday is checked, clicking Monday counts 1 and the click is ignored.
        if (checkIndex == 0) {
            return true;
        }

        return checkedNumber > 1;
    }

    public final void initViews(Context context) {
        // All three constructors call this, so dayViews is filled before any click or setter can
        // reach it.
        inflate(context, R.layout.week_view_item, this);
        TextView monday = findViewById(R.id.week_item_mon_cb);
        TextView tuesday = findViewById(R.id.week_item_tues_cb);

        TextView wednesday = findViewById(R.id.week_item_wed_cb);
        TextView thursday = findViewById(R.id.week_item_thu_cb);
        TextView friday = findViewById(R.id.week_item_fri_cb);
        TextView saturday = findViewById(R.id.week_item_sat_cb);
        TextView sunday = findViewById(R.id.week_item_sun_cb);
        dayViews[1] = monday;
        dayViews[2] = tuesday;
        dayViews[3] = wednesday;
        dayViews[4] = thursday;
        dayViews[5] = friday;
        dayViews[6] = saturday;
        dayViews[0] = sunday;
        monday.setOnClickListener(v -> onMondayClick(v));
        tuesday.setOnClickListener(v -> onTuesdayClick(v));
        wednesday.setOnClickListener(v -> onWednesdayClick(v));
        thursday.setOnClickListener(v -> onThursdayClick(v));
        friday.setOnClickListener(v -> onFridayClick(v));
        saturday.setOnClickListener(v -> onSaturdayClick(v));
        sunday.setOnClickListener(v -> onSundayClick(v));
    }

    public final void onMondayClick(View view) {
        // Same pattern for each day: the state is flipped first, then the view's selected flag is
        // synced, and only then are listeners told, so getCheckedDay already sees the new state.
        if (!locked && canUncheck(checkedStates[1])) {
            checkedStates[1] = checkedStates[1] == 0 ? 1 : 0;
            dayViews[1].setSelected(checkedStates[1] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                // The reported number is the array index plus one, so Monday (index 1) reports 2.
                weekClickListener.onDayClick(2);
            }
        }
    }

    public final void onTuesdayClick(View view) {
        if (!locked && canUncheck(checkedStates[2])) {
            checkedStates[2] = checkedStates[2] == 0 ? 1 : 0;
            dayViews[2].setSelected(checkedStates[2] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                weekClickListener.onDayClick(3);
            }
        }
    }

    public final void onWednesdayClick(View view) {
        if (!locked && canUncheck(checkedStates[3])) {
            checkedStates[3] = checkedStates[3] == 0 ? 1 : 0;
            dayViews[3].setSelected(checkedStates[3] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                weekClickListener.onDayClick(4);
            }
        }
    }

    public final void onThursdayClick(View view) {
        if (!locked && canUncheck(checkedStates[4])) {
            checkedStates[4] = checkedStates[4] == 0 ? 1 : 0;
            dayViews[4].setSelected(checkedStates[4] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                weekClickListener.onDayClick(5);
            }
        }
    }

    public final void onFridayClick(View view) {
        if (!locked && canUncheck(checkedStates[5])) {
            checkedStates[5] = checkedStates[5] == 0 ? 1 : 0;
            dayViews[5].setSelected(checkedStates[5] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                weekClickListener.onDayClick(6);
            }
        }
    }

    public final void onSaturdayClick(View view) {
        if (!locked && canUncheck(checkedStates[6])) {
            checkedStates[6] = checkedStates[6] == 0 ? 1 : 0;
            dayViews[6].setSelected(checkedStates[6] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                weekClickListener.onDayClick(7);
            }
        }
    }

    public final void onSundayClick(View view) {
        if (!locked && canUncheck(checkedStates[0])) {
            checkedStates[0] = checkedStates[0] == 0 ? 1 : 0;
            dayViews[0].setSelected(checkedStates[0] == 1);
            if (checkListener != null) {
                checkListener.onDaysChanged(getCheckedDay());
            }
            if (weekClickListener != null) {
                // Sunday sits at index 0 and reports 1, the lowest number in this scheme.
                weekClickListener.onDayClick(1);
            }
        }
    }

    /**
     * dateList uses the same numbering as getCheckedDay, 1 = Sunday to 7 = Saturday. Other values
     * match no day. When CollectionUtils.isEmpty(dateList) is true, the current states are kept and only the lock is
     * released.
     */
    public void setCheckedItem(List<Integer> dateList) {
        if (CollectionUtils.isEmpty(dateList)) {
            locked = false;
            return;
        }

        for (int index = 0; index < 7; index++) {
            // The int index + 1 is autoboxed to Integer, so contains matches by value against the
            // list's Integers.
            if (dateList.contains(index + 1)) {
                dayViews[index].setSelected(true);
                checkedStates[index] = 1;
            } else {
                dayViews[index].setSelected(false);
                checkedStates[index] = 0;
            }
        }
        // Listeners are not called here, so setting days from code fires no onDaysChanged or
        // onDayClick.
        locked = false;
    }

    /**
     * 设置各个的是否可用
     */
    public void setItemEnable(boolean enable) {
        // dayViews always has seven slots, so this check always passes. It does not change locked;
        // it only toggles each view's enabled flag.
        if (dayViews.length > 0) {
            for (TextView view : dayViews) {
                view.setEnabled(enable);
            }
        }
    }

    /**
     * 星期字符的背景资源
     *
     * @param resId 星期字符的背景资源 ID
     */
    public void setWeekViewItemBackground(@DrawableRes int resId) {
        if (dayViews.length > 0) {
            for (TextView view : dayViews) {
                view.setBackgroundResource(resId);
            }
        }
    }

    /**
     * Receives the checked days in ascending order, numbered 1 = Sunday to 7 = Saturday.
     */
    public interface OnCheckListener {
        void onDaysChanged(int[] days);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * Receives the clicked day, numbered 1 = Sunday to 7 = Saturday, whether the click checked or
     * unchecked it.
     */
    public interface OnWeekClickListener {
        void onDayClick(int day);
    }

    public void setOnWeekClickListener(OnWeekClickListener listener) {
        this.weekClickListener = listener;
    }
}
