/*
 * Holds device type codes; the smart socket type is 266.
 */
package com.galrador.common.constants

/**
 * 设备的类型
 */

object DeviceType {

    const val WNSocket = 266   //智能插座


}
