package com.galrador.rangeseekbar;

/**
 * Told when a thumb of a {@link RangeSeekBar} is grabbed, moved (or set in code) and let go.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
