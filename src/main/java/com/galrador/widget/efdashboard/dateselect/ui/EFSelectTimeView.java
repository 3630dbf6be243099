package com.galrador.widget.efdashboard.dateselect.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The time selector of the select-time popup (select_time_pop_window): a container for its picker rows; the popup's binding only holds it.
 */
public class EFSelectTimeView extends LinearLayout {
    public EFSelectTimeView(Context context) {
        super(context);
    }

    public EFSelectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EFSelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
