/*
 * Fills the devices dialog with the given list and the device field's current text, but only while
 * the dialog is showing.
 */
package com.galrador.workorder.fragments

import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.workorder.popup.WorkOrderDevicesDialog

internal class DevicesDialogAction(
  private val list: MutableList<SystemDeviceBean>,
  private val fragment: CreateFaultFragment,
) :
  (WorkOrderDevicesDialog) -> Unit {
  override fun invoke(it: WorkOrderDevicesDialog) {
    if (it.isShowing) {
      it.setDevices(
        list,
        fragment.binding.etDevice.text?.toString()
      )
    }
  }
}
