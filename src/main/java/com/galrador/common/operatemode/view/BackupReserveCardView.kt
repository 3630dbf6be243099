/*
 * Shows a backup-reserve card whose slider, BackupProgressView, sets how much battery is held in
 * reserve. The card keeps lowLimit, highLimit and backupProgress, and every text update reads
 * these values. setBackupRange clamps the progress, pushes it to the slider and refreshes the
 * texts. During a drag, the slider's callbacks round each value and redraw the texts. Only the end
 * of a drag reaches the outer BackupProgressListener.
 */
package com.galrador.common.operatemode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrador.common.R
import com.galrador.common.databinding.CommonBackupReserveCardViewBinding
import kotlin.math.roundToInt

class BackupReserveCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These defaults are what the card shows until a caller runs setBackupRange.
     */
    private var lowLimit: Int = 0
    private var highLimit: Int = 100
    private var backupProgress: Int = 50

    private var backupProgressListener: BackupProgressListener? = null
    /**
     * Property initializers and init blocks run in declaration order, so the binding must be
     * declared above init or the setup would find it unset.
     */
    private var dataBinding = CommonBackupReserveCardViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        setupBackupProgressView()
    }

    private fun setupBackupProgressView() {
        setBackupRange(lowLimit, highLimit, backupProgress)
        dataBinding.backupProgressView.setBackupProgressListener(object : BackupProgressView.BackupProgressListener {
            override fun onProgressChanged(value: Float) {
                // While dragging, only the texts follow the value; the listener hears nothing
                // until onStopTracking.
                backupProgress = value.roundToInt()
                // roundToInt rounds a tie upward, so 49.5 shows as 50.
                updateTexts(backupProgress, lowLimit, highLimit)
            }

            override fun onStartTracking(value: Float) {}

            // Final value: update the texts and report it to the listener
            override fun onStopTracking(value: Float) {
                backupProgress = value.roundToInt()
                updateTexts(backupProgress, lowLimit, highLimit)
                backupProgressListener?.onProgressChanged(backupProgress)
            }
        })
    }

    private fun updateTexts(reserveBatteryPercentage: Int, lowLimit: Int, highLimit: Int) {
        // The grid share is what remains below highLimit, so with highLimit 100 and a reserve of
        // 30 it shows 70.
        val gridBatteryPercentage = highLimit - reserveBatteryPercentage
        dataBinding.backupPercentText.setText(reserveBatteryPercentage.toString())
        dataBinding.gridPercentText.setText(gridBatteryPercentage.toString())
        val titleText: Int
        val descriptionText: String
        when {
            // The 40 and 60 cut-offs are fixed and do not move with lowLimit or highLimit. With
            // lowLimit 10, a reserve of 30 uses the low texts with the arguments 70 and 20.
            reserveBatteryPercentage <= 40 -> {
                titleText = R.string.switch_set_backup_reserve_low_title
                descriptionText = String.format(
                    context.getString(R.string.switch_set_backup_proportion_low),
                    gridBatteryPercentage, reserveBatteryPercentage - lowLimit
                )
            }

            // A reserve from 41 to 60 lands here, and 61 or more uses the high texts.
            reserveBatteryPercentage <= 60 -> {
                titleText = R.string.switch_set_backup_reserve_mid_title
                descriptionText = String.format(
                    context.getString(R.string.switch_set_backup_proportion_mid),
                    gridBatteryPercentage
                )
            }

            else -> {
                titleText = R.string.switch_set_backup_reserve_high_title
                descriptionText = String.format(
                    context.getString(R.string.switch_set_backup_proportion_high),
                    gridBatteryPercentage
                )
            }
        }
        dataBinding.reserveTitleText.setText(context.getString(titleText))
        dataBinding.reserveDescriptionText.setText(descriptionText)
    }

    /**
     * A progress of 10 with the range 20 to 80 becomes 20. Setting the range this way updates only
     * the slider and texts, and the outer listener is not called.
     */
    fun setBackupRange(lowLimit: Int, highLimit: Int, backupProgress: Int) {
        this.lowLimit = lowLimit
        this.highLimit = highLimit
        // Clamp the progress into [lowLimit, highLimit]
        this.backupProgress = when {
            backupProgress < lowLimit -> lowLimit
            backupProgress > highLimit -> highLimit
            else -> backupProgress
        }
        dataBinding.backupProgressView.setBackupProgress(lowLimit, highLimit, this.backupProgress.toFloat())
        updateTexts(this.backupProgress, lowLimit, highLimit)
    }

    fun setBackupText(text: String) {
        dataBinding.backupText.setText(text)
    }

    fun setModeText(text: String) {
        dataBinding.modeText.setText(text)
    }

    /**
     * The card holds one listener, so each call replaces the previous one.
     */
    fun setBackupProgressListener(listener: BackupProgressListener) {
        this.backupProgressListener = listener
    }

    interface BackupProgressListener {
        fun onProgressChanged(progress: Int)
    }
}
