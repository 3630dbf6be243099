package com.galrador.s1installer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import com.galrador.s1installer.databinding.LayoutSeekbarPlusBinding

/**
 * A seek bar with its scale marks and texts under it (layout_seekbar_plus): the DC advanced
 * settings' charge and discharge start powers.
 */
class SeekbarPlus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: LayoutSeekbarPlusBinding = LayoutSeekbarPlusBinding.inflate(
        android.view.LayoutInflater.from(context), this
    )

    val seekbar: SeekBar
        get() = binding.seekbar

    var progress: Int
        get() = binding.seekbar.progress
        set(value) {
            binding.seekbar.progress = value
        }

    var max: Int
        get() = binding.seekbar.max
        set(value) {
            binding.seekbar.max = value
        }
}
