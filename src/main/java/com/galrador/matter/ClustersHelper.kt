package com.galrador.matter

import app.util.XlogLogger
import com.galrador.matter.client.BaseClient
import chip.devicecontroller.model.ChipAttributePath

/**
 * Reads what a commissioned node offers, from the Descriptor cluster of its endpoints: endpoint 0
 * and each endpoint in its parts list, with that endpoint's device types and its server and client
 * cluster ids (as the controller decodes them: Long ids).
 */
class ClustersHelper(private val client: BaseClient) {

    class EndpointClusters(
        val endpoint: Int,
        val types: List<Any>,
        val serverClusters: List<Any>,
        val clientClusters: List<Any>
    ) {
        override fun toString(): String =
            "EndpointClusters(endpoint=$endpoint, types=$types, serverClusters=$serverClusters, clientClusters=$clientClusters)"
    }

    /** One entry per endpoint that answered; empty when the node can't be reached. */
    suspend fun readClusters(nodeId: Long): List<EndpointClusters> {
        val devicePtr = client.getConnectedNodeId(nodeId)
        if (!client.isDevicePtrValid(devicePtr)) return emptyList()
        val result = ArrayList<EndpointClusters>()
        val root = readEndpoint(devicePtr, 0) ?: return result
        result.add(root.first)
        for (part in root.second) {
            val endpoint = (part as? Number)?.toInt() ?: continue
            readEndpoint(devicePtr, endpoint)?.let { result.add(it.first) }
        }
        return result
    }

    /** The endpoint's descriptor, and its parts list (only endpoint 0's is followed). */
    private suspend fun readEndpoint(devicePtr: Long, endpoint: Int): Pair<EndpointClusters, List<Any>>? {
        val paths = listOf(DEVICE_TYPE_LIST, SERVER_LIST, CLIENT_LIST, PARTS_LIST).map {
            ChipAttributePath.newInstance(endpoint.toLong(), DESCRIPTOR_CLUSTER, it)
        }
        val states = try {
            client.readAttributes(devicePtr, paths)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "readEndpoint $endpoint: ${e.message}")
            return null
        }
        if (states.isEmpty()) return null
        fun list(index: Int): List<Any> = (states[paths[index]]?.value as? List<*>)?.filterNotNull() ?: emptyList()
        return EndpointClusters(endpoint, list(0), list(1), list(2)) to list(3)
    }

    companion object {
        private const val TAG = "ClustersHelper"
        const val DESCRIPTOR_CLUSTER = 0x1DL
        const val DEVICE_TYPE_LIST = 0L
        const val SERVER_LIST = 1L
        const val CLIENT_LIST = 2L
        const val PARTS_LIST = 3L
    }
}
