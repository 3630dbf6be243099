/*
 * Declares ProtocolBridgeMarker as a singleton object with no members of its own.
 */
package app.markers

object ProtocolBridgeMarker
