package app.util

import app.buildinfo.BuildConfig

/** Whether this is a debug build (BuildConfig.DEBUG). */
val isDebugMode: Boolean
    get() = BuildConfig.DEBUG

/** The byte as "0x" and two hex digits, e.g. 0x35. */
fun Byte.toHexByte(): String = String.format("0x%02X", toInt() and 0xff)
