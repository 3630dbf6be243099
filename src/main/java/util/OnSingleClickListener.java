package util;

import android.view.View;

import app.util.ClickThrottle;

/**
 * A click listener that passes on one click and drops the repeats that follow it within the
 * throttle interval (a double tap starts an action once).
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private final ClickThrottle throttle = new ClickThrottle();

    @Override
    public final void onClick(View view) {
        if (!throttle.isFastClick()) {
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
