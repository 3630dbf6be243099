package com.galrador.widget.efdashboard.dateselect.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The time-range selector of the dashboard date popup (dashboard_date_select): a container for its picker rows; the popup's binding only holds it.
 */
public class SelectTimeView extends LinearLayout {
    public SelectTimeView(Context context) {
        super(context);
    }

    public SelectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
