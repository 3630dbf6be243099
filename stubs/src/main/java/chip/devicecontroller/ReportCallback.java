// Stand-in for the Matter SDK's chip.devicecontroller.ReportCallback (connectedhomeip, not served by
// any registry).
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.NodeState;

public interface ReportCallback {
    void onError(ChipAttributePath attributePath, ChipEventPath eventPath, Exception e);

    void onReport(NodeState nodeState);

    default void onDone() {
    }
}
