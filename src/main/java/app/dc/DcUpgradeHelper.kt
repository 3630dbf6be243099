package app.dc

import com.galrador.common.helper.JT303DataHelper

/**
 * DC upgrade helper class
 * 
 * Provides checks on module errors and battery state
 */
object DcUpgradeHelper {

    // Error codes that are not counted as module errors
    private val IGNORE_ERROR = listOf(200, 201, 202, 203, 300, 301)

    /**
     * Check whether every module with address 3 reports at least one error that is not ignored
     * 
     * @return true if all such modules have errors, false otherwise
     */
    fun isAllBpModulesErrored(): Boolean {
        // Get error report information
        val errorReport = DeviceStatusStore.getDeviceErrorReport()
        val bpErr = errorReport.bpErrCodeList.toMutableList()

        // If a module serial number appears twice with errors, the last list is kept. Only whether
        // the key exists is used below.
        val errorModules = bpErr
            .map { bp ->
                val errorCodes = getFailedErrorCodes(
                    bp.errorStateList.toMutableList(),
                    bp.errCodeList.toMutableList()
                )
                bp.moduleSn to errorCodes
            }
            .filter { it.second.isNotEmpty() }
            .associate { it.first to it.second }

        // With no errors the result is false, and the module report is never read.
        if (errorModules.isEmpty()) {
            return false
        }
        
        // Get module information report
        val moduleInfoReport = JT303DataHelper.getModulesData()
        val bpModuleList = moduleInfoReport.modulesList.filter {
            it.addr == 3
        }

        // This guard is needed because all() on an empty list returns true.
        if (bpModuleList.isEmpty()) {
            return false
        }

        val allBpHaveErrors = bpModuleList.all { bp ->
            errorModules.containsKey(bp.moduleSn)
        }

        return allBpHaveErrors
    }

    fun isBpReady(): Boolean {

        val ems = DeviceStatusStore.getDeviceErrorReport().emsErrCode
        // When the EMS reports code 534, the result is ready whatever the SOC.
        val is534 = ems.errCodeList.firstOrNull { it == 534 } != null
        if (is534) {
            return true
        }
        val bpStatus = DeviceStatusStore.getBpStatusReport()
        // An SOC of 4 gives false and an SOC of 5 gives true.
        val bpOkWhenZero = bpStatus.bpSoc >= 5

        return bpOkWhenZero
    }

    /**
     * Get failed error codes
     * @param stateList Error state list
     * @param codeList Error code list
     * @return List of failed error codes
     */
    private fun getFailedErrorCodes(stateList: List<Boolean>, codeList: List<Int>): List<Int> {
        // indices whose state is false
        val failedIndices = stateList.indices.filter { index ->
            !stateList[index]
        }

        // codes at those indices, skipping the ignored ones
        val result = failedIndices.mapNotNull { index ->
            if (codeList.isNotEmpty() && index < codeList.size) {
                // States and codes are paired by index. A failed state with no code at its index
                // is dropped.
                val errorCode = codeList[index]
                if (errorCode in IGNORE_ERROR) {
                    null
                } else {
                    errorCode
                } 
            } else {
                null
            }
        }

        // Example: states [true, false, false] with codes [100, 200, 305] give [305], because 200
        // is ignored.
        return result
    }
}
