/*
 * Numeric product IDs; only WNSocket, with ID 3, is defined.
 */
package com.galrador.common.constants

object ProductId {
    const val WNSocket = 3
}
