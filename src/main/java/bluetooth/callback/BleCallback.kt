package bluetooth.callback

/**
 * Adds no members, so implementers get only what DeviceState declares.
 */
interface BleCallback : DeviceState {

}
