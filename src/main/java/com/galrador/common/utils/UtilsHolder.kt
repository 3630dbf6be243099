/*
 * An empty singleton object with lint's static field leak warning suppressed.
 */
package com.galrador.common.utils

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object UtilsHolder
