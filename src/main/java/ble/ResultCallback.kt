package ble

/**
 * Result of an asynchronous request: [onSuccess] with the value, or [onError] with a code and an
 * optional message. Callers override only what they handle.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T?)

    fun onError(code: Int, msg: String? = null) {}

    fun onFailure(code: Int, msg: String?) = onError(code, msg)
}
