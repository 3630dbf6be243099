package callback

/**
 * Receives the result code of a BLE handler chain; 0 means every handler passed.
 */
fun interface ResultListener {
    fun onResult(code: Int)
}
