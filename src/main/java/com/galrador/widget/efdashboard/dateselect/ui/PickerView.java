package com.galrador.widget.efdashboard.dateselect.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The year picker of the dashboard date popup (dashboard_date_select): a container for its picker rows; the popup's binding only holds it.
 */
public class PickerView extends LinearLayout {
    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
