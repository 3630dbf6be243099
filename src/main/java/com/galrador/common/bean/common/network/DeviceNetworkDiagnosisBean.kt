/*
 * Parcelable pair of a success flag, false by default, and a required NetworkCheckState.
 */
package com.galrador.common.bean.common.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceNetworkDiagnosisBean(
    var isSuccess: Boolean = false,
    var networkCheckState: NetworkCheckState
) : Parcelable
