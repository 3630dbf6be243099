// Stand-in for the Matter SDK's chip.devicecontroller.model.ChipEventPath (connectedhomeip, not served
// by any registry): only passed through error callbacks here.
package chip.devicecontroller.model;

public final class ChipEventPath {
}
