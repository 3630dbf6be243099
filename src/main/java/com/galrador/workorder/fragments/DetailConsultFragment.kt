/*
 * Adapts the fault detail screen for consult orders. It runs the parent's view setup first, then
 * hides the device, serial number and media rows together with their divider lines. Finally it
 * shows the subject title, value and line.
 */
package com.galrador.workorder.fragments

import android.view.View

class DetailConsultFragment : DetailFaultFragment() {

  override fun initView() {
    super.initView()
    binding.let {
      it.tvDeviceTitle.visibility = View.GONE
      it.tvDevice.visibility = View.GONE
      it.lineDevice.visibility = View.GONE
      it.tvSerialNumberTitle.visibility = View.GONE
      it.tvSerialNumber.visibility = View.GONE
      it.lineSerialNumber.visibility = View.GONE
      it.tvSerialNumber.visibility = View.GONE
      it.tvSerialNumber.visibility = View.GONE
      it.tvMediaTitle.visibility = View.GONE
      it.listMedia.visibility = View.GONE
      it.lineMedia.visibility = View.GONE

      it.tvSubjectTitle.visibility = View.VISIBLE
      it.tvSubject.visibility = View.VISIBLE
      it.lineSubject.visibility = View.VISIBLE
    }
  }
}
