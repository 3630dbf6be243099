/*
 * Binds each CalendarView.CalendarDay to a cell of the calendar_day_view layout. A null item hides
 * the cell. Otherwise the cell shows the day of month and gets an outer background that draws a
 * week-selection band from the item's range and row flags. An oval behind the number marks the
 * selected day, and the enabled state and text colour come from the enabled, in-month, selected
 * and today flags.
 */
package com.galrador.automation.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.automation.CalendarView;
import com.galrador.widgetmodule.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @className: com.galrador.automation.adapter.CalendarViewAdapter
 * @description: calendar 日 适配器
 */
public class CalendarViewAdapter extends BaseQuickAdapter<CalendarView.CalendarDay, BaseViewHolder> {
    public CalendarViewAdapter(List<CalendarView.CalendarDay> list) {
        super(R.layout.calendar_day_view, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CalendarView.CalendarDay item) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // A null item is a blank slot in the grid: the cell is hidden and nothing else is bound.
        if (item == null) {
            helper.setGone(R.id.calendar_day_view, true);
            return;
        }

        // Cells are recycled, so the gone state must be reset here, or a cell once used for a null
        // item would stay hidden.
        helper.setGone(R.id.calendar_day_view, false);
        start.setTime(item.getDate());
        end.setTime(new Date());
        //关于事件选择设置
        helper.setText(R.id.txt_calendar_day, String.valueOf(start.get(Calendar.DAY_OF_MONTH)));
        // The band shape follows the cell's place in the run. A full circle is used when the cell
        // is both start and end of its visible run (range start on a row end, range end on a row
        // start, or isInWeek). A left-rounded cap marks a start, a right-rounded cap marks an end,
        // and a flat bar fills the middle. For example, a range starting on a cell that is not a
        // row end and not isInWeek gets the left-rounded shape.
        if (item.isWeekSelected()) {
            if (item.isRangeStartSet()) {
                if (item.isRowEndSet()) {
                    helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_circle_40_396fe5);
                } else {
                    if (item.isInWeek()) {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_circle_40_396fe5);
                    } else {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_left_circle_40_396fe5);
                    }
                }
            } else if (item.isRangeEndSet()) {
                if (item.isRowStartSet()) {
                    helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_circle_40_396fe5);
                } else {
                    if (item.isInWeek()) {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_circle_40_396fe5);
                    } else {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_right_circle_40_396fe5);
                    }
                }
        } else {
                if (item.isRowStartSet()) {
                    if (item.isInWeek()) {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_circle_40_396fe5);
                    } else {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_left_circle_40_396fe5);
                    }
                } else {
                    if (item.isRowEndSet()) {
                        helper.setBackgroundResource(R.id.calendar_day_view, item.isInWeek() ? R.drawable.shape_circle_40_396fe5 : R.drawable.shape_right_circle_40_396fe5);
                    } else {
                        helper.setBackgroundResource(R.id.calendar_day_view, R.drawable.shape_40_396fe5);
                    }
                }
            }
        } else {
            // The inner text background is cleared here, but the isSelected check below sets it
            // again either way.
            helper.setBackgroundResource(R.id.calendar_day_view, R.color.transparent);
            helper.getView(R.id.txt_calendar_day).setBackgroundResource(R.color.transparent);

        }

        // The oval sits on the text view, not the cell, so a selected day stays visible on top of
        // any week band.
        if (item.isSelected()) {
            helper.getView(R.id.txt_calendar_day).setBackgroundResource(R.drawable.shape_oval_396fe5);
        } else {
            helper.getView(R.id.txt_calendar_day).setBackgroundResource(R.color.transparent);
        }
        // Disabled or out-of-month days are dimmed and not enabled. Among active in-month days,
        // selected beats today, so today only gets its own colour when it is not selected.
        if (item.isEnabled()) {
            if (item.isInMonth()) {
                helper.setEnabled(R.id.txt_calendar_day, true);
                if (item.isSelected()) {
                    helper.setTextColor(R.id.txt_calendar_day, getContext().getResources().getColor(R.color.color_FFFFFF_92));
                } else {
                    if (item.isToday()) {
                        helper.setTextColor(R.id.txt_calendar_day, getContext().getResources().getColor(R.color.color_578CFF));
                    } else {
                        helper.setTextColor(R.id.txt_calendar_day, getContext().getResources().getColor(R.color.color_FFFFFF_92));
                    }
                }
            } else {
                helper.setEnabled(R.id.txt_calendar_day, false);
                helper.setTextColor(R.id.txt_calendar_day, getContext().getResources().getColor(R.color.color_FFFFFF_34));
            }
        } else {
            helper.setEnabled(R.id.txt_calendar_day, false);
            helper.setTextColor(R.id.txt_calendar_day, getContext().getResources().getColor(R.color.color_FFFFFF_34));
        }
    }
}
