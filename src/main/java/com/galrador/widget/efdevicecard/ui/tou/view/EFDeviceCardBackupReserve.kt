package com.galrador.widget.efdevicecard.ui.tou.view

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.galrador.efdevicecard.R
import com.galrador.widget.efdevicecard.bean.EFDeviceCardDialogInfo

/**
 * The backup reserve card: a switch that keeps part of the battery for backup. Turning it on or
 * off asks for confirmation first ([openDialogInfo] / [closeDialogInfo]); only a confirmed change
 * becomes the card's [BackupStatus] and is reported to [onBackupStatusChanged]. A cancelled one
 * puts the switch back.
 */
class EFDeviceCardBackupReserve @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EFDeviceCardBaseTOU(context, attrs, defStyleAttr) {

    enum class BackupStatus { STATUS_OPEN, STATUS_CLOSE }

    private var backupStatus = BackupStatus.STATUS_CLOSE
    private val backupSwitch = SwitchCompat(context)

    var openDialogInfo = EFDeviceCardDialogInfo(
        context.getString(R.string.switch_set_backup_reserve_mid_title), null,
        context.getString(R.string.common_cancel), context.getString(R.string.common_confirm)
    )
    var closeDialogInfo = openDialogInfo
    var onBackupStatusChanged: ((BackupStatus) -> Unit)? = null

    private val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        showConfirmDialog(if (isChecked) openDialogInfo else closeDialogInfo, isChecked)
    }

    init {
        setTvTouTitle(context.getString(R.string.switch_set_backup_reserve_mid_title))
        setTouContent(backupSwitch)
        updateBackupView()
    }

    fun getBackupStatus(): BackupStatus = backupStatus

    fun setBackupStatus(status: BackupStatus) {
        backupStatus = status
    }

    /** Shows [backupStatus] on the switch without asking again. */
    fun updateBackupView() {
        backupSwitch.setOnCheckedChangeListener(null)
        backupSwitch.isChecked = backupStatus == BackupStatus.STATUS_OPEN
        backupSwitch.setOnCheckedChangeListener(switchListener)
    }

    fun notifyBackupStatusChanged() {
        onBackupStatusChanged?.invoke(backupStatus)
    }

    /**
     * Puts the switch back to [backupStatus] after a cancelled change; with [silent] the switch
     * listener does not hear it (no second dialog).
     */
    fun restoreSwitchState(silent: Boolean) {
        if (silent) {
            updateBackupView()
        } else {
            backupSwitch.isChecked = backupStatus == BackupStatus.STATUS_OPEN
        }
    }

    private fun showConfirmDialog(info: EFDeviceCardDialogInfo, isOpen: Boolean) {
        val callback = EFDeviceCardBackupReserveDialogCallback(info, this, isOpen)
        // The right button answers true and the left one false; the callback knows which is the
        // confirm. Dismissing without a button counts as the cancel side.
        val cancelAnswer = info.confirmPosition == EFDeviceCardDialogInfo.ConfirmPosition.LEFT
        AlertDialog.Builder(context)
            .setTitle(info.title)
            .setMessage(info.content)
            .setPositiveButton(info.rightText) { _, _ -> callback(true) }
            .setNegativeButton(info.leftText) { _, _ -> callback(false) }
            .setOnCancelListener { callback(cancelAnswer) }
            .show()
    }
}
