/*
 * Source-retained annotation holding two charging codes: free is 0, charge is 1.
 */
package com.galrador.common.constants

@Retention(AnnotationRetention.SOURCE)
annotation class ChargingStrategy {

    companion object {
        const val FREE = 0
        const val CHARGE = 1
    }
}
