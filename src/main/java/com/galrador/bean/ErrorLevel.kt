package com.galrador.bean

//错误等级
//LEVEL_INFO 0x01 //信息
//LEVEL_WARN 0x02 //警告
//LEVEL_ERROR 0x03 //严重
object ErrorLevel {
    /**
     * Values rise with severity, 1 to 3, and 0 is no level.
     */
    const val LEVEL_INFO = 0x01

    const val LEVEL_WARN = 0x02

    const val LEVEL_ERROR = 0x03
}
