/*
 * Declares BluetoothConnectMarker, an empty class with no members or constructor parameters.
 */
package app.markers

class BluetoothConnectMarker
