package bluetooth.safe

/** The end of a secure-pairing run of [BleSafeHelper.startAuth]: passed, or the failing result code. */
interface BleSafeAuthCallback {
    fun onSuccess()

    fun onFail(code: Int)
}
