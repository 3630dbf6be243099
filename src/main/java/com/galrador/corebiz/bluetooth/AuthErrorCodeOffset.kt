package com.galrador.corebiz.bluetooth

// 错误码加上普通偏移, 0 保持不变
fun applyNormalOffset(code: Int): Int {
    // Zero passes through unchanged; 5 becomes 10005.
    return if (code == 0) 0 else code + AUTH_ERROR_CODE_OFFSET_NORMAL
}

// 错误码加上 OMOS 偏移, 0 保持不变
fun applyOmosOffset(code: Int): Int {
    return if (code == 0) 0 else code + AUTH_ERROR_CODE_OFFSET_OMOS
}

// 去掉普通偏移, 还原错误码
fun removeNormalOffset(code: Int): Int {
    // No zero check: 10005 gives 5, while 0 gives -10000.
    return code - AUTH_ERROR_CODE_OFFSET_NORMAL
}

// 去掉 OMOS 偏移, 还原错误码
fun removeOmosOffset(code: Int): Int {
    return code - AUTH_ERROR_CODE_OFFSET_OMOS
}

/**
 * Offsets are only 1000 apart: normal 1005 and OMOS 5 both map to 11005.
 */
const val AUTH_ERROR_CODE_OFFSET_NORMAL = 10000
const val AUTH_ERROR_CODE_OFFSET_OMOS = 11000
