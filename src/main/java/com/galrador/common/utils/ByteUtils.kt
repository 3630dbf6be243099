/*
 * Helpers for parsing text into numbers and for converting between Long values and big-endian byte
 * arrays, which is ByteBuffer's default byte order.
 */
package com.galrador.common.utils

import java.nio.ByteBuffer

fun String.toDoubleOrZero(): Double {
    return try {
        this.toDouble()
    } catch (e: Exception) {
        0.0
    }
}

fun Long.toBytes(len: Int = 8): ByteArray {
    val variable = ByteBuffer.allocate(8).putLong(this).array()

    // Any other len keeps only the low-order bytes, so 258L with len 2 gives [0x01, 0x02].
    return if (len == 8 || len <= 0) {
        variable.copyOf()
    } else {
        variable.copyOfRange(variable.size - len, variable.size)
    }
}

fun ByteArray.bytesToLong(): Long {
    // Shorter arrays are left-padded with zeros, so [0x01, 0x02] reads as 258. Longer arrays use
    // only their first eight bytes.
    val variable = if (this.size < 8) {
        val tempArray = ByteArray(8)
        System.arraycopy(this, 0, tempArray, 8 - this.size, this.size)
        tempArray.copyOf()
    } else if (this.size > 8) {
        this.copyOfRange(0, 8).copyOf()
    } else {
        this.copyOf()
    }

    val buffer = ByteBuffer.allocate(8).put(variable)
    buffer.flip()

    return buffer.long
}
