/*
 * Parcelable class with no properties, so parcelling it writes no data.
 */
package com.galrador.common.bean.device.yj751

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class YJ751SystemGroupBean() : Parcelable
