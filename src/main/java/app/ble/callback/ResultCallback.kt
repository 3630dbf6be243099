/*
 * Declares a generic callback that receives one asynchronous result with a timeout flag.
 */
package app.ble.callback

/**
 * T 是异步返回的结果；
 */
interface ResultCallback<T> {
    fun onResult(isTimeout: Boolean, result: T)
}
