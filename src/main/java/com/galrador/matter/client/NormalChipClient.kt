package com.galrador.matter.client

import android.content.Context
import android.util.Base64
import app.util.XlogLogger
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ControllerParams
import chip.devicecontroller.OpenCommissioningCallback
import chip.devicecontroller.model.InvokeElement
import com.galrador.matter.CommissionCallback2
import com.galrador.matter.MatterErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigInteger

/**
 * A controller on one stored fabric (group id, fabric id, root CA and IPK as MatterManager keeps
 * them). Node ids are hex strings, as the cloud gives them.
 */
class NormalChipClient(
    private val context: Context,
    val groupId: String?,
    val fabricId: String?,
    val rootCa: String?,
    val ipk: String?,
    errorCallback: ClientErrorCallback?,
) : BaseClient(errorCallback) {

    init {
        chipDeviceController = ChipDeviceController(
            ControllerParams.newBuilder()
                .setFabricId(BigInteger(fabricId ?: "0", 16).toLong())
                .setRootCertificate(Base64.decode(rootCa ?: "", Base64.DEFAULT))
                .setIpk(Base64.decode(ipk ?: "", Base64.DEFAULT))
                .build()
        )
    }

    /**
     * Opens the node's basic commissioning window for three minutes so another controller can add
     * it; callback hears success with the node id and this fabric's root CA.
     */
    fun openCommissionWindow(nodeId: String, callback: CommissionCallback2?) {
        CoroutineScope(Dispatchers.IO).launch {
            val devicePtr = getConnectedNodeId(BigInteger(nodeId, 16).toLong())
            if (!isDevicePtrValid(devicePtr)) {
                callback?.onFailure(MatterErrorCodes.ERROR_CODE_20001, Throwable("no connection to node $nodeId"))
                return@launch
            }
            chipDeviceController.openPairingWindowCallback(devicePtr, COMMISSION_WINDOW_SECONDS,
                object : OpenCommissioningCallback {
                    override fun onError(status: Int, deviceId: Long) {
                        XlogLogger.errorTagged(TAG, "openCommissionWindow failed: $status")
                        callback?.onFailure(MatterErrorCodes.ERROR_CODE_20004, Throwable("open commissioning window: $status"))
                    }

                    override fun onSuccess(deviceId: Long, manualPairingCode: String?, qrCode: String?) {
                        callback?.onCommissioned(true, nodeId, rootCa)
                    }
                })
        }
    }

    /**
     * Sends OperationalCredentials.RemoveFabric for the given fabric index to the node.
     */
    fun removeFabricNodeId(nodeId: String, fabricIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val devicePtr = getConnectedNodeId(BigInteger(nodeId, 16).toLong())
            if (!isDevicePtrValid(devicePtr)) return@launch
            invoke(devicePtr, InvokeElement.newInstance(0, OPERATIONAL_CREDENTIALS_CLUSTER, REMOVE_FABRIC_COMMAND,
                null, "{\"0:UINT\":$fabricIndex}"))
        }
    }

    companion object {
        private const val TAG = "NormalChipClient"
        private const val COMMISSION_WINDOW_SECONDS = 180
        private const val OPERATIONAL_CREDENTIALS_CLUSTER = 0x3EL
        private const val REMOVE_FABRIC_COMMAND = 0x0AL
    }
}
