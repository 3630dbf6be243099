package com.galrador.synchronous2

/**
 * Private at file level, so visible only inside this file.
 */
private const val TAG = "PasswordLengthLimitHelper"
