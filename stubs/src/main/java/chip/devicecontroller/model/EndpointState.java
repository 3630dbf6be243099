// Stand-in for the Matter SDK's chip.devicecontroller.model.EndpointState (connectedhomeip, not served
// by any registry): the clusters of one endpoint keyed by cluster id.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class EndpointState {
    private final Map<Long, ClusterState> clusters = new HashMap<>();

    public Map<Long, ClusterState> getClusterStates() {
        return clusters;
    }

    public ClusterState getClusterState(long clusterId) {
        return clusters.get(clusterId);
    }
}
