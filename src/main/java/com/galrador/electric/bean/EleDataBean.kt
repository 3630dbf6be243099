package com.galrador.electric.bean

import java.io.Serializable

/**
 * What the electricity price screens pass each other ("argumentBean"): the device or space
 * ([sn], [spaceId]) and plan [type] being set, and, as the user picks a utility plan, its country,
 * state, utility, schedule and price. [supportId] holds the custom plan kinds the device allows
 * (EleTypes flags); [needChooseProvider] asks the next screen to let the user pick the state or
 * utility. ExportRouterHelper builds one positionally, so the constructor order is fixed.
 */
data class EleDataBean(
    var sn: String? = null,
    var spaceId: String? = null,
    var type: Int = 1,
    var countryCode: String? = null,
    var electricityType: Int? = null,
    var countryName: String? = null,
    var planType: String? = null,
    var state: String? = null,
    var stateName: String? = null,
    var stateCode: String? = null,
    var utilityId: String? = null,
    var utilityName: String? = null,
    var scheduleID: String? = null,
    var scheduleName: String? = null,
    var planId: String? = null,
    var price: String? = null,
    var symbol: String? = null,
    var electricityTimeType: Int? = null,
    var supportId: Int = -1,
    var startDate: String? = null,
    var endDate: String? = null,
    var zoneId: String? = null,
    var needChooseProvider: Boolean = false
) : Serializable {

    /** The utility id under the name the pickers use; one value with [utilityId]. */
    var utilityID: String?
        get() = utilityId
        set(value) {
            utilityId = value
        }
}
