/*
 * Runs the steps that follow commissioning a Matter node. A callback class wakes a suspended
 * coroutine when pairing events arrive. A check routine scans the node's root endpoint clusters,
 * reports success to the backend, and then either pushes the device list through a controller on
 * another fabric or sends token, authorization, NOC and device list updates directly to the node.
 * It uses the client's hex node id, request id, user id, fabric id and monitor flag, and returns
 * true only if every step passes and the monitor mapping call returns 1.
 */
package com.galrador.matter.client

import android.text.TextUtils
import api.ApiUrlConfig
import app.matter.MatterNodeManager
import app.util.MmkvStore
import app.util.XlogLogger.errorTagged
import app.util.XlogLogger.infoTagged
import com.galrador.matter.ClustersHelper
import com.galrador.matter.CommissionCallback
import com.galrador.matter.MatterManager
import com.google.gson.JsonObject
import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ChipClient : BaseClient() {

    /**
     * Turns commissioning events into a resume of one continuation, so the first of read info,
     * successful pairing, connect complete or status update wakes the waiting coroutine. A
     * non-zero pairing code or onError instead reports code 20002 through the owning client's
     * error callback and does not resume.
     */
    private class PairingCallback(
        private val continuation: Continuation<Unit>,
        private val client: ChipClient
    ) : CommissionCallback() {
        override fun onReadCommissioningInfo(
            vendorId: Int,
            productId: Int,
            wifiEndpointId: Int,
            threadEndpointId: Int
        ) {
            super.onReadCommissioningInfo(vendorId, productId, wifiEndpointId, threadEndpointId)
            infoTagged(
                "$TAG",
                "awaitEstablishPaseConnection: onReadCommissioningInfo"
            )
            continuation.resume(Unit)
        }

        override fun onPairingComplete(code: Int) {
            super.onPairingComplete(code)
            // Zero is the only success code. For example, code 3 notifies an error whose message
            // ends in "[3]", and the coroutine stays suspended.
            if (code != 0) {
                client.errorCallback.notifyError(
                    20002L,
                    Throwable("Pairing failed with error code!=0: [$code]")
                )
            } else {
                infoTagged(
                    "$TAG",
                    "awaitEstablishPaseConnection: onPairingComplete"
                )
                continuation.resume(Unit)
            }
        }

        override fun onConnectDeviceComplete() {
            super.onConnectDeviceComplete()
            infoTagged(
                "$TAG",
                "awaitEstablishPaseConnection: onConnectDeviceComplete"
            )
            continuation.resume(Unit)
        }

        override fun onCommissioningStatusUpdate(nodeId: Long, stage: String?, errorCode: Int) {
            super.onCommissioningStatusUpdate(nodeId, stage, errorCode)
            infoTagged(
                "$TAG",
                "awaitEstablishPaseConnection: onCommissioningStatusUpdate"
            )
            continuation.resume(Unit)
        }

        override fun onError(error: Throwable) {
            super.onError(error)
            infoTagged(
                "$TAG",
                "awaitEstablishPaseConnection: onError:" + error.message
            )
            client.errorCallback.notifyError(
                20002L,
                error
            )
        }
    }

    /**
     * Each stage returns false as soon as it fails, so later stages run only after earlier ones
     * succeed. The order is: cluster scan, backend success report, one of two credential paths,
     * serial number lookup, then mapping confirmation.
     */
    private suspend fun awaitCommissionCompleteCheck(nodeId: Long): Boolean {
        errorTagged(
            TAG,
            "awaitCommissionDevice CoroutineScope(Dispatchers.IO) enter"
        )
        errorTagged(
            TAG,
            "matterNodeId:" + matterNodeIdHex
        )
        errorTagged(
            TAG,
            "matterNodeId: $matterNodeIdHex"
        )
        errorTagged(
            TAG,
            "nodeId: $nodeId"
        )
        // Parses the stored hex id and keeps its low 64 bits. "1A" becomes 26, and an id above
        // Long.MAX_VALUE wraps to a negative Long. A non-hex string throws here before any step
        // runs.
        val matterNodeId = BigInteger(matterNodeIdHex, 16).toLong()
        // This value is the target for every direct call in the remote-management branch: token,
        // authorize, NOC and device list.
        val resultEndpoint = getConnectedNodeId(matterNodeId)

        errorTagged(
            TAG,
            "=================== onCommissioningComplete, getting matter device info ==================="
        )
        // 操作列表
        val clustersHelper = ClustersHelper(this)

        // An empty result skips the scan entirely, which leaves the flag false and sends the flow
        // to the controller-fabric branch.
        val endpointSync = clustersHelper.readClusters(matterNodeId)
        var isRmClusterAvailable = false
        if (endpointSync.isNotEmpty()) {
            errorTagged(
                TAG,
                "awaitCommissionDevice CoroutineScope(Dispatchers.IO)$endpointSync"
            )
            try {
                for (item in endpointSync) {
                    errorTagged(
                        TAG,
                        "Endpoint : " + item.endpoint
                    )
                    errorTagged(
                        TAG,
                        "Server Clusters : " + item.serverClusters
                    )
                    errorTagged(
                        TAG,
                        "Client Clusters : " + item.clientClusters
                    )
                    errorTagged(
                        TAG,
                        "Types : " + item.types
                    )
                    // Only the root endpoint's server clusters are checked. Matching ids on other
                    // endpoints are ignored.
                    if (item.endpoint == 0) {
                        // The cast inside the loop throws if an element is not a Long. That
                        // exception, like any other raised in the scan, lands in the catch below.
                        for (cl in item.serverClusters) {
                            // Remote management cluster exposed on the root endpoint
                            if ((cl as Long) == 320601089L) {
                                // The flag only ever goes from false to true, and the also block
                                // just logs that value.
                                isRmClusterAvailable = true.also {
                                    errorTagged(
                                        TAG,
                                        "awaitCommissionDevice CoroutineScope(Dispatchers.IO)$it"
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                errorTagged(
                    TAG,
                    "ExecutionException: " + e.message
                )
                // Any scan exception ends the check with failure code 20005 before anything is
                // reported to the backend.
                errorCallback.notifyFailure(20005L)
                return false
            }
        }

        val matterManager = MatterNodeManager()
        val statusJson = JsonObject()
        statusJson.addProperty("request_id", requestId)
        statusJson.addProperty("status", "success")
        // Success is reported once the scan completes, before any credential or mapping step. A
        // later false return does not retract this report.
        matterManager.reportCommissionResult(statusJson, userId)

        // Without the remote management cluster the device list is pushed through the controller fabric
        if (!isMonitorDevice || !isRmClusterAvailable) {
            // This branch is taken for non-monitor devices and for monitor devices without the
            // cluster. Missing fabric params end the check.
            val efParams = MatterManager.getFabricParams(fabricId)
                ?: return false
            errorTagged(TAG, "efParams: $efParams")
            // A separate client is built on the fabric from the params, so it can reach the
            // controller node rather than the new device.
            val fabricProvider = NormalChipClient(
                context,
                efParams.groupId,
                efParams.fabricId,
                efParams.rootCa,
                efParams.ipk,
                CommissionFabricCallback()
            )
            // The controller id is stored as hex, and a missing or empty value ends the check.
            // Otherwise it is parsed the same way as the node id above.
            val controllerMatterId = MmkvStore.getInstance().getString("commission_monitor_controller_node_id")
            errorTagged(TAG, "controllerMatterId: $controllerMatterId")
            if (TextUtils.isEmpty(controllerMatterId)) {
                return false;
            }
            val controllerMatterNodeId = BigInteger(controllerMatterId, 16).toLong()
            errorTagged(TAG, "controllerMatterNodeId bigInteger: $controllerMatterNodeId")
            // The pointer is resolved through the fabric client and validated before use, because
            // the device list update below runs against it.
            val tmpDevicePtr = fabricProvider.getNodeId(controllerMatterNodeId)
            if(!isDevicePtrValid(tmpDevicePtr)) {
                return false
            }
            errorTagged(TAG, "tmpDevicePtr: $tmpDevicePtr")
            val synResult = updateDeviceListOnDevice(tmpDevicePtr)
            errorTagged(
                TAG,
                "isRmClusterAvailable: awaitUpdateDeviceListOnDevice $synResult"
            )
            if(isFailed(synResult)) {
                return false
            }
        } else {
            // Direct path for monitor devices that expose the cluster. Token, authorization, NOC
            // and device list are sent in that order, and each step is checked with isFailed
            // before the next one runs.
            errorTagged(TAG, "isRmClusterAvailable")
            val accessToken = MatterManager.getInstance().token

            val sendAccessTokenResult =
                sendAccessToken(resultEndpoint, accessToken)
            if(isFailed((sendAccessTokenResult))) {
                return false
            }

            errorTagged(
                TAG,
                "isRmClusterAvailable: awaitSendAccessToken $sendAccessTokenResult"
            )

            // Both URLs are derived from the same configured HTTPS base and are passed together to
            // authorize.
            val cloudCommunicateUrl = ApiUrlConfig.httpsUrl + "/iot-service"
            val deviceCertUrl =
                String.format("%s/iot-auth/device/certification", ApiUrlConfig.httpsUrl)
            val authorizeResult = authorize(
                resultEndpoint, cloudCommunicateUrl, deviceCertUrl
            )
            if(isFailed(authorizeResult)) {
                return false
            }

            errorTagged(
                TAG,
                "isRmClusterAvailable: awaitAuthorize $authorizeResult"
            )

            val synResult = updateUserNocOnDevice(resultEndpoint)
            errorTagged(
                TAG,
                "isRmClusterAvailable: awaitUpdateUserNOCOnDevice $synResult"
            )
            if(isFailed(synResult)) {
                return false
            }

            // This calls the same device list update as the controller branch, but targets the new
            // node's endpoint.
            val mdnsResult =
                updateDeviceListOnDevice(resultEndpoint)
            errorTagged(
                TAG,
                "isRmClusterAvailable: awaitUpdateDeviceListOnDevice $mdnsResult"
            )
            if(isFailed(mdnsResult)) {
                return false
            }
        }

        var sn = ""
        // A serial number is required only for monitor devices. Non-monitor devices reach the
        // mapping call with an empty sn.
        if (isMonitorDevice) {
            sn = MmkvStore.getInstance().getStringOrDefault("commission_monitor_sn", "")
            if (TextUtils.isEmpty(sn)) {
                errorCallback.notifyFailure(10011L)
                return false
            }
        }

        errorTagged(TAG, "getSnByCode:$sn")
        // The mapping uses the original hex string, not the parsed Long.
        val nodeIdOfStr = matterNodeIdHex
        val isMappingSuccess = matterManager.confirmMonitorMapping(
            sn,
            nodeIdOfStr, userId
        )

        errorTagged(
            TAG,
            "isMappingSuccess: $isMappingSuccess"
        )

        // Only a return value of 1 counts as success. Any other value reports failure code 20003.
        if(isMappingSuccess == 1) {
            return true
        } else {
            errorCallback.notifyFailure(20003L)
            return false
        }
    }
}
