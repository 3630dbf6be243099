/*
 * Declares no members of its own, so it is a DeviceState listener under its own type.
 */
package bluetooth.callback

interface StateCallback : DeviceState {

}
