// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by the
// registries this build reaches): the caller's custom layout above one WheelView (the
// com.contrarywind stand-in) per chosen field of year, month, day, hours, minutes, seconds,
// shown in a dialog; returnData() hands the wheels' date to the OnTimeSelectListener.
// Only the members the project calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final FrameLayout container;
    private final WheelView[] wheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        dialog = new Dialog(options.context);
        container = new FrameLayout(options.context);
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColor);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Calendar current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            List<Integer> list = range(i, current);
            values.add(list);
            if (!options.type[i]) {
                continue;
            }
            List<String> items = new ArrayList<>();
            for (int v : list) {
                items.add((i == 1 ? v + 1 : v) + options.labels[i]);
            }
            WheelView wheel = new WheelView(options.context);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            wheel.setCyclic(options.cyclic);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            int index = list.indexOf(current.get(FIELDS[i]));
            wheel.setCurrentItem(Math.max(index, 0));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(row);
        container.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The values a field's wheel offers, within the builder's range where one is set. */
    private List<Integer> range(int i, Calendar current) {
        // Only the year wheel follows setRangDate here. The month, day and time wheels offer their
        // field's whole span as of the start date, and the day wheel keeps that month's length
        // when the month wheel turns. Android-PickerView instead narrows months and days at the
        // ends of the range and resizes the day wheel to the chosen month.
        int min = current.getActualMinimum(FIELDS[i]);
        int max = current.getActualMaximum(FIELDS[i]);
        if (i == 0) {
            min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
            max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        }
        List<Integer> list = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            list.add(v);
        }
        return list;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return (ViewGroup) container.getChildAt(0);
    }

    /** Hands the wheels' date, kept within the builder's range, to the select listener. */
    public void returnData() {
        Calendar c = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], values.get(i).get(wheels[i].getCurrentItem()));
            }
        }
        if (wheels[2] != null) {
            int day = values.get(2).get(wheels[2].getCurrentItem());
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (options.date != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(options.date.get(Calendar.DAY_OF_MONTH),
                    c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (options.startDate != null && c.before(options.startDate)) {
            c = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && c.after(options.endDate)) {
            c = (Calendar) options.endDate.clone();
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }
}
