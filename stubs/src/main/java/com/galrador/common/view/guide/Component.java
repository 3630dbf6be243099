package com.galrador.common.view.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the guide-overlay library (guide view) that the app keeps under this package; no
 * registry serves it. A component is the view shown beside the highlighted target.
 */
public interface Component {
    int ANCHOR_BOTTOM = 4;

    View getView(LayoutInflater inflater);

    /** Where the view sits relative to the target; only {@link #ANCHOR_BOTTOM} is laid out. */
    int getAnchor();

    int getXOffset();

    int getYOffset();
}
