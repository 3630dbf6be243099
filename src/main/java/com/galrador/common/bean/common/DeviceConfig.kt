/*
 * A class with no members, so every instance is alike.
 */
package com.galrador.common.bean.common

class DeviceConfig
