/*
 * Top-level constants for UI style codes, intent extra keys, card state and automation type codes,
 * device work states, charge types and accessory types. The JvmName annotation lets Java code read
 * them as static members of EnergyStorageConstants.
 */
@file:JvmName("EnergyStorageConstants")

package com.galrador.common.constants

const val BLE_DELAY_TIME = 100L

const val SUBSCRIBE_URL = "https://app-new-sit.example/#/us/subscription/detail"

/**
* 主界面样式
* */
const val MAIN_STYLE_DEFAULT = 0
const val MAIN_STYLE_OLD = 1
const val MAIN_STYLE_NEW = 2

const val EXTRA_AUTOMATION = "extra_automation"

const val EXTRA_ITEM = "extra_item"
const val TYPE_INPUT="input"

const val  TYPE_OUTPUT="output"

/**
 * card_state_type
 */

const val INV_OUTPUT_PR = 0x02

const val INV_OUTPUT_BC = 0x03

const val INV_INPUT_CC = 0x04

const val INV_INPUT_BC = 0x05

/**
 * Codes repeat across groups (INV_OUTPUT_PR and EXT_3P8_PR are both 0x02), so a number only has
 * meaning within the group it was read for.
 */
const val EXT_3P8_CC = 0x01

const val EXT_3P8_PR = 0x02

const val EXT_3P8_BC = 0x03

val SYS_CHG_STATE = 0x02

val SWITCH_IS_ENABLE = 0x02

/**
 * automation_type
 */

const val TYPE_DAILY = 0x00
const val TYPE_WEEKLY = 0x01
const val TYPE_MONTHLY = 0x02
const val TYPE_ONCE = 0x03

const val CAR_INPUT_ONE = 1

const val CAR_INPUT_TWO = 2

const val DORMANCY = 0

const val WORK = 1

const val OFFLINE = 2

const val TYPE_AC_CHARGE = 0

const val TYPE_DC_CHARGE = 1

const val TYPE_AC_DISCHARGE = 2

const val TYPE_DC_DISCHARGE = 3

const val LI_EXTRA_TYPE = 1

const val OIL_EXTRA_TYPE = 2

const val MH200_EXTRA_TYPE = 3

const val FREEZER_EXTRA_TYPE = 4

const val WN_EXTRA_TYPE = 5
