package com.galrador.matter

import android.content.Intent
import android.util.Log
import java.security.SecureRandom
import kotlin.math.max

fun isCommissionIntent(intent: Intent): Boolean {
    // Exact, case-sensitive match on the action string.
    return intent.action != null &&
            intent.action.equals("com.google.android.gms.home.matter.ACTION_COMMISSION_DEVICE", ignoreCase = false)
}

/** Splits an 11- or 21-digit manual pairing code into dash-separated groups; other lengths are returned unchanged. */
fun formatManualCode(manualCode: String): String {
    val partitions: MutableList<String?>

    // 21 digits split 4-4-4-4-3-2, e.g. "123456789012345678901" gives
    // "1234-5678-9012-3456-789-01".
    if (manualCode.length == 21) {
        partitions = arrayOfNulls<String>(6).toMutableList()

        partitions[0] = manualCode.slice(0..3)
        partitions[1] = manualCode.slice(4..7)
        partitions[2] = manualCode.slice(8..11)
        partitions[3] = manualCode.slice(12..15)
        partitions[4] = manualCode.slice(16..18)
        partitions[5] = manualCode.slice(19..20)
    } else if (manualCode.length == 11) {
        partitions = arrayOfNulls<String>(3).toMutableList()

        partitions[0] = manualCode.slice(0..3)
        partitions[1] = manualCode.slice(4..6)
        partitions[2] = manualCode.slice(7..10)
    } else {
        return manualCode
    }

    val formattedManualCode = StringBuilder()

    for (i in 0 until partitions.size - 1) {
        formattedManualCode.append(partitions[i])
        formattedManualCode.append("-")
    }
    formattedManualCode.append(partitions.last())
    return formattedManualCode.toString()
}

/**
 * Returns truthy if the provided value is in the following format:
 * true, TRUE, True
 */
fun isTruthyString(value: String): Boolean {
    // Only these three spellings count; "tRUE" or " true" gives false.
    return when (value) {
        "true" -> true
        "TRUE" -> true
        "True" -> true
        else -> false
    }
}

/** Returns next long value that is greater than 0 based on the secure RNG. */
fun nextNonZeroRandomLong(): Long {
    var srng: SecureRandom
    try {
        srng = SecureRandom.getInstance("SHA1PRNG")
    } catch (ex: Exception) {
        Log.e("Matter-Utils", "Failed to instantiate SecureRandom with SHA1PRNG")
        ex.printStackTrace()
        // Fall back to the default SecureRandom if SHA1PRNG cannot be created.
        srng = SecureRandom()
    }
    // Math.abs(Long.MIN_VALUE) stays negative, and 0 stays 0; max(..., 1) maps both to 1, so the
    // result is always at least 1.
    return max(Math.abs(srng.nextLong()), 1)
}

/**
 * Strips the zone ID of an IPv6 address.
 */
fun stripZoneId(ipAddress: String): String {
    // Removes everything from the first '%' onward, e.g. "fe80::1%wlan0" gives "fe80::1"; text
    // without '%' is unchanged.
    return ipAddress.replace("%.*".toRegex(), "")
}
