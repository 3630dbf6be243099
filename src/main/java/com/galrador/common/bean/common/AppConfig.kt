/*
 * Data class with one mutable flag, enabled, which is false unless set.
 */
package com.galrador.common.bean.common

data class AppConfig(
    var enabled: Boolean = false
)
