package com.galrador.rangeseekbar

/**
 * One thumb of a [RangeSeekBar]: where it sits on the bar (0..1) and the value that stands for.
 */
class SeekBar internal constructor(private val rangeSeekBar: RangeSeekBar, val isLeft: Boolean) {

    /** Position on the bar, 0 at the minimum and 1 at the maximum. */
    internal var percent: Float = if (isLeft) 0f else 1f

    /** The thumb's width in pixels. */
    var thumbWidth: Float = 0f
        internal set

    /** The value the thumb stands for, between the bar's minimum and maximum progress. */
    val progress: Float
        get() = rangeSeekBar.minProgress + (rangeSeekBar.maxProgress - rangeSeekBar.minProgress) * percent
}
