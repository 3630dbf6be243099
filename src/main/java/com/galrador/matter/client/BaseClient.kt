package com.galrador.matter.client

import app.util.XlogLogger
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.DiscoveredDevice
import chip.devicecontroller.GetConnectedDeviceCallbackJni
import chip.devicecontroller.InvokeCallback
import chip.devicecontroller.ReportCallback
import chip.devicecontroller.SubscriptionEstablishedCallback
import chip.devicecontroller.WriteAttributesCallback
import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.ChipEventPath
import chip.devicecontroller.model.InvokeElement
import chip.devicecontroller.model.AttributeState
import chip.devicecontroller.model.AttributeWriteRequest
import chip.devicecontroller.model.NodeState
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

abstract class BaseClient(
    private var commissionCallback: ClientErrorCallback? = null,
) : AttributeAccessor {

    /** Reports a failed commissioning step, with its MatterErrorCodes code, to the client's callback. */
    val errorCallback = ErrorNotifier()

    inner class ErrorNotifier {
        fun notifyError(errorCode: Long, throwable: Throwable) {
            commissionCallback?.onError(errorCode, throwable)
        }

        fun notifyFailure(errorCode: Long) {
            notifyError(errorCode, Throwable("Matter commissioning step failed: $errorCode"))
        }
    }

    /**
     * The node being commissioned, as the cloud issued its certificate (NodeNoc): its node id in hex
     * and the request id the result is confirmed with; the signed-in user, and whether it is a monitor (a controller with the remote-management cluster).
     */
    var matterNodeIdHex: String = ""
    var requestId: String? = null
    var userId: String? = null
    var isMonitorDevice: Boolean = false

    /**
     * Must be assigned before any method runs. Otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var chipDeviceController: ChipDeviceController

    override suspend fun getNodeId(deviceId: Long): Long {
        return suspendCoroutine { continuation ->
            chipDeviceController.getConnectedDevicePointer(
                deviceId,
                object : GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {
                    override fun onConnectionFailure(deviceId: Long, e: Exception) {
                        val message = "Unable to get connected device with nodeId $deviceId."

                        XlogLogger.errorTagged("ChipClient", message + " || " + e.message)
                        // Failure resumes with INVALID_RESULT instead of throwing. Callers are
                        // expected to check the value with isDevicePtrValid.
                        continuation.resume(INVALID_RESULT)
                    }

                    override fun onDeviceConnected(pointer: Long) {
                        XlogLogger.debugTagged("ChipClient", "Got connected device pointer")
                        continuation.resume(pointer)
                    }
                },
            )
        }
    }

    override suspend fun readAttribute(devicePtr: Long, attributePath: ChipAttributePath): AttributeState? {
        // Returns null when the path is absent from the map, for example when the report carried
        // no node state.
        return readAttributes(devicePtr, listOf(attributePath))[attributePath]
    }

    override suspend fun writeAttribute(
        devicePtr: Long,
        chipAttributePath: ChipAttributePath,
        value: ByteArray,
        timedRequestTimeoutMs: Int,
        imTimeoutMs: Int
    ) {
        return writeAttributes(
            devicePtr,
            mapOf(chipAttributePath to value),
            timedRequestTimeoutMs,
            imTimeoutMs
        )
    }

    override suspend fun getConnectedNodeId(deviceId: Long): Long {
        return suspendCoroutine { continuation ->
            chipDeviceController.getConnectedDevicePointer(
                deviceId,
                object : GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {
                    override fun onDeviceConnected(pointer: Long) {
                        XlogLogger.debugTagged("ControllerChipClient", "Got connected device pointer")
                        continuation.resume(pointer)
                    }

                    override fun onConnectionFailure(deviceId: Long, e: Exception) {
                        val message = "awaitGetConnectedDevicePointer: Unable to get connected device with nodeId $deviceId"
                        XlogLogger.errorTagged("ControllerChipClient", message + " " + e.toString())
                        // Unlike getNodeId, this variant also reports the failure to
                        // commissionCallback with code 20001.
                        commissionCallback?.onError(20001L, Throwable(message))
                        continuation.resume(INVALID_RESULT)
                    }
                },
            )
        }
    }

    fun shutDownClient() {
        chipDeviceController.shutdownCommissioning()
    }

    fun getDiscoveredDevice(index: Int): DiscoveredDevice? {
        XlogLogger.debugTagged("ChipClient", "getDiscoveredDevice($index)")
        return chipDeviceController.getDiscoveredDevice(index)
    }

    suspend fun invoke(
        devicePtr: Long,
        invokeElement: InvokeElement,
        timedRequestTimeoutMs: Int = DEFAULT_TIMEOUT,
        imTimeoutMs: Int = DEFAULT_TIMEOUT
    ): Long {
        XlogLogger.errorTagged("ChipClient", "invoke: $invokeElement")

        return suspendCoroutine { cont ->
            val callback = object : InvokeCallback {
                override fun onResponse(result: InvokeElement?, invokeTimeMs: Long) {
                    // The return value is the invoke time in milliseconds, not the response
                    // element, which is discarded. On error it is INVALID_RESULT, so -1 cannot be
                    // read as a duration.
                    cont.resume(invokeTimeMs)
                }

                override fun onError(e: Exception?) {
                    XlogLogger.errorTagged("ChipClient", "invoke failed: ${e?.message}")
                    commissionCallback?.onError(20007L, Throwable(e))
                    cont.resume(INVALID_RESULT)
                }
            }

            chipDeviceController.invoke(callback, devicePtr, invokeElement, timedRequestTimeoutMs, imTimeoutMs)
        }
    }

    suspend fun subscribeAttribute(
        devicePtr: Long,
        attributePath: ChipAttributePath,
        minInterval: Int,
        maxInterval: Int,
        callback: ReportCallback
    ) {
        // Resumes once the subscription is established. Later reports go only to the given
        // callback.
        return suspendCoroutine { cont ->
            chipDeviceController.subscribeToPath(
                SubscriptionEstablishedCallback { cont.resume(Unit) },
                callback,
                devicePtr,
                listOf(attributePath),
                minInterval,
                maxInterval,
                DEFAULT_TIMEOUT
            )
        }
    }


    /** A command result ([invoke]'s) that tells the command failed. */
    fun isFailed(result: Long): Boolean = result == INVALID_RESULT

    /*
     * The remote-management (controller) cluster a monitor exposes on its root endpoint: the cloud
     * session is handed to it (access token, then the cloud endpoints), then it fetches the user's
     * NOC and the account's device list itself. Arguments are JSON TLV, as in NormalChipClient.
     */

    /** Hands the user's access token to the node; long tokens go in chunks. */
    suspend fun sendAccessToken(devicePtr: Long, accessToken: String?): Long {
        val token = accessToken ?: ""
        var result = INVALID_RESULT
        var start = 0
        do {
            val chunk = token.substring(start, minOf(token.length, start + TOKEN_CHUNK))
            result = invokeController(devicePtr, CMD_APPEND_REFRESH_TOKEN, "{\"0:STR\":${jsonString(chunk)}}")
            if (isFailed(result)) return result
            start += TOKEN_CHUNK
        } while (start < token.length)
        return result
    }

    /** Tells the node the cloud endpoint and the device-certificate endpoint to authorize against. */
    suspend fun authorize(devicePtr: Long, cloudUrl: String, deviceCertUrl: String): Long =
        invokeController(devicePtr, CMD_AUTHORIZE, "{\"0:STR\":${jsonString(cloudUrl)},\"1:STR\":${jsonString(deviceCertUrl)}}")

    /** Asks the node to fetch the user's NOC from the cloud. */
    suspend fun updateUserNocOnDevice(devicePtr: Long): Long =
        invokeController(devicePtr, CMD_UPDATE_USER_NOC, "{}")

    /** Asks the node to fetch the account's Matter device list from the cloud. */
    suspend fun updateDeviceListOnDevice(devicePtr: Long): Long =
        invokeController(devicePtr, CMD_UPDATE_DEVICE_LIST, "{}")

    private suspend fun invokeController(devicePtr: Long, commandId: Long, json: String): Long =
        invoke(devicePtr, InvokeElement.newInstance(0, CONTROLLER_CLUSTER, commandId, null, json))

    private fun jsonString(value: String): String =
        "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    fun isDevicePtrValid(ptr: Long): Boolean {
        // Only -1 counts as invalid. Any other value, including 0, passes.
        return if (ptr == INVALID_RESULT) {
            val error = "isDevicePtrValid failed: ptr $ptr"
            XlogLogger.errorTagged("ChipClient", error)
            commissionCallback?.onError(20011L, Throwable(error))
            false
        } else true
    }

    private suspend fun writeAttributes(
        devicePtr: Long,
        attributes: Map<ChipAttributePath, ByteArray>,
        timedRequestTimeoutMs: Int = DEFAULT_TIMEOUT,
        imTimeoutMs: Int = DEFAULT_TIMEOUT,
    ) {
        return suspendCoroutine { cont ->
            val attributeList = attributes.map { (path, tlv) ->
                AttributeWriteRequest.newInstance(
                    path.endpointId,
                    path.clusterId,
                    path.attributeId,
                    tlv
                )
            }

            chipDeviceController.write(
                object : WriteAttributesCallback {
                    // Completes once the last requested attribute has been acknowledged
                    override fun onResponse(attributePath: ChipAttributePath?) {
                        // Completion waits for the last path in the list to be acknowledged.
                        // last() throws on an empty map, but writeAttribute always passes exactly
                        // one entry.
                        if (
                            attributePath!! == ChipAttributePath.newInstance(
                                attributeList.last().endpointId,
                                attributeList.last().clusterId,
                                attributeList.last().attributeId
                            )
                        ) {
                            cont.resume(Unit)
                        }
                    }

                    override fun onError(attributePath: ChipAttributePath?, e: Exception?) {
                        // A rejected write resumes with the error, so the caller sees it fail.
                        cont.resumeWithException(e ?: IllegalStateException("write failed: $attributePath"))
                    }
                },
                devicePtr,
                attributeList,
                timedRequestTimeoutMs,
                imTimeoutMs
            )
        }
    }

    override suspend fun readAttributes(
        devicePtr: Long,
        attributePaths: List<ChipAttributePath>
    ): Map<ChipAttributePath, AttributeState> {
        return suspendCoroutine { cont ->
            val callback = object : ReportCallback {
                override fun onDone() {
                    super.onDone()
                    XlogLogger.errorTagged("ControllerChipClient", "Report callback onDone")
                }
                override fun onReport(nodeState: NodeState?) {
                    // The result holds only the requested paths the state carries. A null nodeState
                    // gives an empty map; a requested endpoint, cluster or attribute missing from
                    // the state leaves that path out.
                    val results = HashMap<ChipAttributePath, AttributeState>()

                    nodeState?.let { state ->
                        XlogLogger.debugTagged("ControllerChipClient", "Node state : $state")

                        attributePaths.forEach { attributePath ->
                            val endpointId = attributePath.endpointId.id.toInt()
                            XlogLogger.errorTagged("ControllerChipClient", "endpoint : $endpointId")
                            val endpointState = state.getEndpointState(endpointId) ?: return@forEach

                            val clusterId = attributePath.clusterId.id
                            val clusterState = endpointState.getClusterState(clusterId) ?: return@forEach

                            val attributeId = attributePath.attributeId.id

                            val attributeState = clusterState.getAttributeState(attributeId) ?: return@forEach

                            results[attributePath] = attributeState
                        }
                    }
                    cont.resume(results)
                }

                override fun onError(
                    attributePath: ChipAttributePath?,
                    eventPath: ChipEventPath?,
                    e: Exception
                ) {
                    // The error is reported and the read ends with an empty map, as for a
                    // report with no node state.
                    commissionCallback?.onError(20006L, Throwable(e))
                    cont.resume(HashMap())
                }
            }

            chipDeviceController.readPath(callback, devicePtr, attributePaths, DEFAULT_TIMEOUT)
        }
    }


    companion object {
        /**
         * Passed where the parameters are named ...Ms, so 10000 means 10 seconds.
         */
        const val DEFAULT_TIMEOUT = 10000
        const val INVALID_RESULT = -1L
        const val TAG = "ChipClient"

        /**
         * The remote-management cluster id (the one ChipClient looks for on endpoint 0) and its
         * commands. Guess: the command ids, in the order the steps run.
         */
        const val CONTROLLER_CLUSTER = 320601089L
        const val CMD_APPEND_REFRESH_TOKEN = 0L
        const val CMD_AUTHORIZE = 2L
        const val CMD_UPDATE_USER_NOC = 3L
        const val CMD_UPDATE_DEVICE_LIST = 4L
        /** Longest token piece one command carries. */
        const val TOKEN_CHUNK = 1024
    }
}
