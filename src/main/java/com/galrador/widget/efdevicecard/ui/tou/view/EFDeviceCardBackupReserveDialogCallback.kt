/*
 * Turns a two-button dialog result into a backup reserve change. The Boolean says which button was
 * pressed, and info.confirmPosition says which side holds confirm. On confirm it sets the status
 * from isOpen, refreshes the view, then notifies; otherwise the switch is restored.
 */
package com.galrador.widget.efdevicecard.ui.tou.view

import com.galrador.widget.efdevicecard.bean.EFDeviceCardDialogInfo

internal class EFDeviceCardBackupReserveDialogCallback(
    private val info: EFDeviceCardDialogInfo,
    private val reserve: EFDeviceCardBackupReserve,
    private val isOpen: Boolean
) : Function1<Boolean, Unit> {
    /**
     * Confirm means it is true with confirm on RIGHT, or it is false with confirm on LEFT. For
     * example, it = true with confirm on LEFT goes to restoreSwitchState(true).
     */
    override fun invoke(it: Boolean) {
        if (it) {

            //确认按钮在右边
            if (info.confirmPosition == EFDeviceCardDialogInfo.ConfirmPosition.RIGHT) {

                // isOpen is the switch state asked for, not the current one.
                reserve.setBackupStatus(
                    if (isOpen) {
                        EFDeviceCardBackupReserve.BackupStatus.STATUS_OPEN
                    } else {
                        EFDeviceCardBackupReserve.BackupStatus.STATUS_CLOSE
                    }
                )

                reserve.updateBackupView()

                reserve.notifyBackupStatusChanged()

            } else {

                reserve.restoreSwitchState(true)
            }

        } else {

            //确认按钮在左边
            if (info.confirmPosition == EFDeviceCardDialogInfo.ConfirmPosition.LEFT) {
                reserve.setBackupStatus(
                    if (isOpen) {
                        EFDeviceCardBackupReserve.BackupStatus.STATUS_OPEN
                    } else {
                        EFDeviceCardBackupReserve.BackupStatus.STATUS_CLOSE
                    }
                )

                reserve.updateBackupView()

                reserve.notifyBackupStatusChanged()
            } else {

                reserve.restoreSwitchState(true)
            }
        }

    }
}
