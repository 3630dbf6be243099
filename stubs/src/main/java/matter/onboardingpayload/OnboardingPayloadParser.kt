// Stand-in for the Matter SDK's matter.onboardingpayload.OnboardingPayloadParser (connectedhomeip, not
// served by any registry): decodes a "MT:" Base38 QR code and an 11/21-digit manual pairing code
// (Verhoeff check digit) as the Matter core specification lays them out.
package matter.onboardingpayload

/**
 * Turns the two Matter onboarding codes into an OnboardingPayload. parseQrCode strips "MT:",
 * Base38-decodes the rest into bytes and reads fixed bit fields, least-significant bit first.
 * parseManualPairingCode checks the Verhoeff digit, then splits the digit chunks into a short
 * discriminator, a PIN and optional vendor and product IDs. Bad input is reported with the two
 * exception types.
 */
class UnrecognizedQrCodeException(message: String) : Exception(message)

class InvalidManualPairingCodeFormatException(message: String) : Exception(message)

class OnboardingPayloadParser {

    fun parseQrCode(qrCodeString: String): OnboardingPayload {
        if (!qrCodeString.startsWith("MT:")) throw UnrecognizedQrCodeException("no MT: prefix")
        val body = qrCodeString.substring(3).substringBefore('*')
        val bytes = base38Decode(body)
        if (bytes.size < 11) throw UnrecognizedQrCodeException("payload too short")
        var bitIndex = 0
        fun read(bits: Int): Long {
            var v = 0L
            for (i in 0 until bits) {
                val b = bitIndex + i
                if ((bytes[b / 8].toInt() shr (b % 8)) and 1 == 1) v = v or (1L shl i)
            }
            bitIndex += bits
            return v
        }
        // Only the first 88 bits are read and any bytes after them are ignored here, whereas the
        // SDK's parser reads those bytes as optional TLV data.
        return OnboardingPayload(
            version = read(3).toInt(),
            vendorId = read(16).toInt(),
            productId = read(16).toInt(),
            commissioningFlow = read(2).toInt(),
            discoveryCapabilities = read(8).toInt(),
            discriminator = read(12).toInt(),
            hasShortDiscriminator = false,
            setupPinCode = read(27),
        )
    }

    fun parseManualPairingCode(manualPairingCode: String): OnboardingPayload {
        val code = manualPairingCode.replace("-", "").trim()
        if ((code.length != 11 && code.length != 21) || code.any { !it.isDigit() }) {
            throw InvalidManualPairingCodeFormatException("length or characters")
        }
        if (verhoeffCheckChar(code.dropLast(1)) != code.last()) {
            throw InvalidManualPairingCodeFormatException("check digit")
        }
        val chunk1 = code.substring(0, 1).toInt()
        val chunk2 = code.substring(1, 6).toLong()
        val chunk3 = code.substring(6, 10).toLong()
        val vidPidPresent = (chunk1 shr 2) and 1 == 1
        if (vidPidPresent != (code.length == 21)) throw InvalidManualPairingCodeFormatException("vid/pid flag")
        val payload = OnboardingPayload(
            discriminator = ((chunk1 and 0x3) shl 2) or ((chunk2 shr 14).toInt() and 0x3),
            hasShortDiscriminator = true,
            setupPinCode = (chunk2 and 0x3FFF) or (chunk3 shl 14),
            commissioningFlow = if (vidPidPresent) 2 else 0,
        )
        if (vidPidPresent) {
            payload.vendorId = code.substring(10, 15).toInt()
            payload.productId = code.substring(15, 20).toInt()
        }
        return payload
    }

    private fun base38Decode(text: String): ByteArray {
        val out = ArrayList<Byte>()
        var i = 0
        while (i < text.length) {
            val len = minOf(5, text.length - i)
            val byteCount = when (len) { 5 -> 3; 4 -> 2; 2 -> 1; else -> throw UnrecognizedQrCodeException("base38 length") }
            var value = 0L
            for (j in len - 1 downTo 0) {
                val d = BASE38.indexOf(text[i + j])
                if (d < 0) throw UnrecognizedQrCodeException("base38 character")
                value = value * 38 + d
            }
            for (k in 0 until byteCount) out.add(((value shr (8 * k)) and 0xFF).toByte())
            i += len
        }
        return out.toByteArray()
    }

    private fun verhoeffCheckChar(digits: String): Char {
        var c = 0
        digits.reversed().forEachIndexed { i, ch -> c = D[c][P[(i + 1) % 8][ch - '0']] }
        return '0' + INV[c]
    }

    private companion object {
        const val BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-."
        val D = arrayOf(
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 2, 3, 4, 0, 6, 7, 8, 9, 5),
            intArrayOf(2, 3, 4, 0, 1, 7, 8, 9, 5, 6), intArrayOf(3, 4, 0, 1, 2, 8, 9, 5, 6, 7),
            intArrayOf(4, 0, 1, 2, 3, 9, 5, 6, 7, 8), intArrayOf(5, 9, 8, 7, 6, 0, 4, 3, 2, 1),
            intArrayOf(6, 5, 9, 8, 7, 1, 0, 4, 3, 2), intArrayOf(7, 6, 5, 9, 8, 2, 1, 0, 4, 3),
            intArrayOf(8, 7, 6, 5, 9, 3, 2, 1, 0, 4), intArrayOf(9, 8, 7, 6, 5, 4, 3, 2, 1, 0)
        )
        val P = arrayOf(
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 5, 7, 6, 2, 8, 3, 0, 9, 4),
            intArrayOf(5, 8, 0, 3, 7, 9, 6, 1, 4, 2), intArrayOf(8, 9, 1, 6, 0, 4, 3, 5, 2, 7),
            intArrayOf(9, 4, 5, 3, 1, 2, 6, 8, 7, 0), intArrayOf(4, 2, 8, 6, 5, 7, 3, 9, 0, 1),
            intArrayOf(2, 7, 9, 3, 8, 0, 6, 4, 1, 5), intArrayOf(7, 0, 4, 6, 9, 1, 3, 2, 5, 8)
        )
        val INV = intArrayOf(0, 4, 3, 2, 1, 5, 6, 7, 8, 9)
    }
}
