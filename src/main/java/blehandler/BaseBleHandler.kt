package blehandler

import callback.ResultListener
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean

/**
 * One step of the chain that runs after a BLE device connects (encryption, authentication, ...).
 * Each handler does its work, then hands the device to [nextHandler]; the last one reports to
 * the listener.
 */
abstract class BaseBleHandler {

    private var next: BaseBleHandler? = null

    fun setNextHandler(handler: BaseBleHandler?) {
        next = handler
    }

    fun nextHandler(): BaseBleHandler? = next

    abstract fun handle(bleDeviceItemBean: BleDeviceItemBean, listener: ResultListener)
}
