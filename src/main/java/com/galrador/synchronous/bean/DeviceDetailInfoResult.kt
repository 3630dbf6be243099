package com.galrador.synchronous.bean

import app.ble.callback.BleCommand

/** The three identity queries of a freshly connected device, answered together: CPU ID, SN and name. */
class DeviceDetailInfoResult(
    private val cpuIdResult: BleCommand.Result,
    private val snResult: BleCommand.Result,
    private val nameResult: BleCommand.Result
) {
    fun getCpuIdResult(): BleCommand.Result = cpuIdResult

    fun getSnResult(): BleCommand.Result = snResult

    fun getNameResult(): BleCommand.Result = nameResult
}
