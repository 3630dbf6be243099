/*
 * Integer module codes; their values equal the BMS, PCS, DCDC and EMS addresses in
 * ProductAddrBean.
 */
package com.galrador.common.bean.pro

annotation class ErrorModule {
    companion object {
        const val BP_ERROR_CODE = 3
        const val PCS_ERROR_CODE = 4
        const val DC_ERROR_CODE = 23
        const val EMS_ERROR_CODE = 96
    }
}
