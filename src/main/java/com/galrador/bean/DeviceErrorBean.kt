package com.galrador.bean

/**
 * One error of a device: its title, solution, the modules (bus addresses) it concerns, its level
 * (1 info, 2 warning, 3 error, other values unknown), description and code; the SN of the module
 * that reported it, the solution steps, the reason and whether the installer may clear it.
 */
data class DeviceErrorBean(
    var errorTitle: String = "",
    var errorSolution: String? = null,
    var productAddr: ArrayList<Int> = arrayListOf(),
    var errorLevel: Int = 0,
    var errorDesc: String = "",
    var errorCode: Int = 0,
    var errorSn: String = "",
    var solution: List<Solution>? = null,
    var reason: String? = null,
    var isAbleManualRecovery: Boolean = false
) : Cloneable {

    /** One step of an error's solution. */
    data class Solution(var text: String? = null)

    val isInfo: Boolean get() = errorLevel == 1
    val isWarning: Boolean get() = errorLevel == 2
    val isError: Boolean get() = errorLevel == 3
    val isUnknown: Boolean get() = errorLevel !in 1..3

    public override fun clone(): DeviceErrorBean = copy(productAddr = ArrayList(productAddr))
}
