/*
 * Grid-feed mode constants numbered 1 to 3; the annotation can mark Int values holding them.
 */
package com.galrador.common.bean.pro

/**
 * 馈网模式
 */
annotation class FeedMode {

    companion object {
        const val NO_LIMITED = 0x01
        const val ZERO = 0x02
        const val LIMITED = 0x03
    }
}
