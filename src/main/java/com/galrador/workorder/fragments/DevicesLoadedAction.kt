/*
 * Runs when the device list finishes loading: after postIdle, a closed dialog ends the call,
 * success fills the dialog and failure only logs.
 */
package com.galrador.workorder.fragments

import com.galrador.workorder.popup.WorkOrderDevicesDialog
import app.util.XlogLogger

internal class DevicesLoadedAction(
  private val fragment: CreateFaultFragment,
  private val dialog: WorkOrderDevicesDialog
) :
  (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    fragment.viewModel.postIdle()
    if (!dialog.isShowing) {
      return
    }
    if (it) {
      dialog.setDevices(
        fragment.viewModel.getDeviceList() ?: arrayListOf(),
        fragment.binding.etDevice.text?.toString()
      )
    } else {
      XlogLogger.debugTagged(fragment.logTag, "获取数据失败了")
    }
  }
}
