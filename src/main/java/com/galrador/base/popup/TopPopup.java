package com.galrador.base.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * A one-line tip shown at the top of the screen, on a coloured bar.
 */
public class TopPopup extends BasePopupWindow {

    private final TextView tipView;

    public TopPopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setContentView(tipView);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * @param color the bar's colour, e.g. "#27ad60"
     * @param tip   the text shown
     */
    public void setTip(String color, String tip) {
        tipView.setBackgroundColor(Color.parseColor(color));
        tipView.setText(tip);
    }
}
