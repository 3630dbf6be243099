/*
 * Declares BleOperation, an empty interface with no members to implement.
 */
package app.ble.callback

interface BleOperation {
}
