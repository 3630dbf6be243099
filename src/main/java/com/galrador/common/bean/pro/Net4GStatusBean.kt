/*
 * Maps a 4G module status code to a string resource ID for display. The companion holds the codes,
 * and the annotation class itself marks the Int parameter of get4GStatusResId as one of them.
 * Codes run from 0 to 10, with 5 left unused.
 */
package com.galrador.common.bean.pro

import com.galrador.common.R

annotation class Net4GStatusBean {
    companion object {
        /**
         * 正常连接状态
         */
        const val NORMAL = 0

        /**
         * 4G sim未插卡
         */

        const val NO_SIM = 1

        /**
         * 4GSIM卡锁码
         */
        const val ERR_LOCKED_PIN = 2

        /**
         * 4GSIM卡解锁码
         */
        const val ERR_LOCKED_PUK = 3

        /**
         * 4GSIM非法卡
         */
        const val ERR_INVALID_SIM = 4

        /**
         * 4G参数非法
         */
        const val ERR_APN_INCORRECT = 6

        /**
         * 4G模块未插
         */
        const val ERR_4G_UNPLUGGED = 7

        /**
         * 不是4G 模块
         */
        const val ERR_UNKNOWN_DEVICE = 8

        /**
         * 4G模块异常
         */
        const val ERR_ABNORMAL = 9

        /**
         * Not 4G dongle
         */
        const val ERR_NO_4G_DONGLE = 10

        /**获取4G当前状态的文字资源 */
        fun get4GStatusResId(@Net4GStatusBean statusCode: Int): Int {
            // Each listed code selects its own message; the when is used as an expression, so
            // every branch must yield an Int resource ID.
            return when (statusCode) {
                NORMAL -> {
                    R.string.jt303_internet_setup_connected
                }

                NO_SIM -> {
                    R.string.jt303_4g_no_sim
                }

                ERR_LOCKED_PIN -> {
                    R.string.jt303_4g_err_locked_pin
                }

                ERR_LOCKED_PUK -> {
                    R.string.jt303_4g_err_locked_puk
                }

                ERR_INVALID_SIM -> {
                    R.string.jt303_4g_err_invalid_sim
                }

                ERR_APN_INCORRECT -> {
                    R.string.jt303_4g_err_apn_incorrect
                }

                ERR_4G_UNPLUGGED -> {
                    R.string.jt303_4g_err_4g_unplugged
                }

                ERR_UNKNOWN_DEVICE -> {
                    R.string.jt303_4g_err_unknown_device
                }

                ERR_ABNORMAL -> {
                    R.string.jt303_4g_err_abnormal
                }

                ERR_NO_4G_DONGLE -> {
                    R.string.jt303_4g_err_no_4g_dongle
                }

                else -> {
                    // Any code not listed, such as 5, 11 or a negative value, falls through to the
                    // generic unknown-error text, so the function always returns a usable
                    // resource.
                    R.string.jt303_err_unknown_err
                }
            }
        }
    }

}
