package com.galrador.widget.eferrorcode.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The error-code cell at the top of the energy header layout: a container for the error code rows.
 */
public class EFErrorCodeCell extends ConstraintLayout {
    public EFErrorCodeCell(Context context) {
        super(context);
    }

    public EFErrorCodeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EFErrorCodeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
