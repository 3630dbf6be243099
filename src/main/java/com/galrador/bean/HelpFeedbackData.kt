/*
 * Declares two top-level string constants usable as compile-time keys.
 */
package com.galrador.bean

const val TYPE_MY_DEVICE = "type_my_device"

const val TYPE_ALL_DEVICE = "type_all_device"
