/*
 * Interface whose companion object holds three DG fuel codes: gasoline 1, fuel 2, gas 3.
 */
package com.galrador.common.constants

/**
 * DG相关的常量
 */
interface DgConstants {
    companion object {

        /**
         * 汽油
         */

        const val DG_GASOLINE_TYPE = 1

        /**
         * 柴油
         */

        const val DG_FUEL_TYPE = 2

        /**
         * 天然气
         */

        const val DG_GAS_TYPE = 3


    }
}
