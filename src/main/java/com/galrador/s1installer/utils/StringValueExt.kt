package com.galrador.s1installer.utils

/** The text as a Float ("150.0" gives 150.0); 0 when it is not a number. */
fun String.toFloatValue(): Float = trim().toFloatOrNull() ?: 0f
