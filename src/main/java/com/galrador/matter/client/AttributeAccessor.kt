package com.galrador.matter.client

import chip.devicecontroller.model.ChipAttributePath
import chip.devicecontroller.model.AttributeState

/**
 * Low-level interface for fetching and writing attribute data from connected devices.
 */
interface AttributeAccessor {
    /**
     * Fetches multiple attribute data from a device using provided paths.
     *
     * @param devicePtr The device handle pointer.
     * @param attributePaths A list of [ChipAttributePath] to fetch data for.
     * @return A map of [ChipAttributePath] to their corresponding [AttributeState].
     */
    suspend fun readAttributes(
        devicePtr: Long,
        attributePaths: List<ChipAttributePath>
    ): Map<ChipAttributePath, AttributeState>

    /**
     * Takes and returns a node ID as a Long. getConnectedNodeId below has the same signature, but
     * only that one is documented as returning the ID of a connected device. Both suspend, so they
     * must be called from a coroutine.
     */
    suspend fun getNodeId(nodeId: Long): Long

    /**
     * Fetches attribute data from a device using a given path.
     *
     * @param devicePtr The device handle pointer.
     * @param attributePath The [ChipAttributePath] to fetch data for.
     * @return The corresponding [AttributeState], or `null`.
     */
    suspend fun readAttribute(
        devicePtr: Long,
        attributePath: ChipAttributePath,
    ): AttributeState?

    /**
     * Writes attribute data to a device using a given path.
     *
     * @param devicePtr The device handle pointer.
     * @param attributePath The [ChipAttributePath] to write data to.
     * @param tlv The TLV-encoded byte array representing the data to be written.
     * @param timedRequestTimeoutMs The timeout in milliseconds for the timed request.
     * @param imTimeoutMs The timeout in milliseconds for the IM (Interaction Model) transaction.
     */
    suspend fun writeAttribute(
        devicePtr: Long,
        attributePath: ChipAttributePath,
        tlv: ByteArray,
        timedRequestTimeoutMs: Int = 10000,
        imTimeoutMs: Int = 10000,
    )


    /**
     * Retrieves the node ID of a connected device.
     *
     * @param nodeId The node ID.
     * @return The connected node ID.
     */
    suspend fun getConnectedNodeId(nodeId: Long): Long
}
