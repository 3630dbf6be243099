/*
 * Thin forwards to XlogLogger. The short names are aliases: d and log(tag, msg) go to debug, and i
 * goes to info. The one-argument error and log write without a tag. @JvmStatic lets Java call each
 * one as a static method.
 */
package com.galrador.bluetooth.base.utils

import app.util.XlogLogger

/** The Bluetooth layer's log: each line goes to the app log (XlogLogger) under its tag. */
object BleLogger {
    @JvmStatic
    fun debug(tag: String?, msg: String?) = XlogLogger.debugTagged(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = debug(tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = XlogLogger.infoTagged(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = info(tag, msg)

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = XlogLogger.verboseTagged(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = XlogLogger.errorTagged(tag, msg)

    @JvmStatic
    fun error(msg: String?) = XlogLogger.error(msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = debug(tag, msg)

    @JvmStatic
    fun log(msg: String?) = XlogLogger.debug(msg)
}
