// Stand-in for the Matter SDK's chip.devicecontroller.model.NodeState (connectedhomeip, not served by
// any registry): the endpoints of a node keyed by endpoint id, as a read report carries them.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class NodeState {
    private final Map<Integer, EndpointState> endpoints = new HashMap<>();

    public Map<Integer, EndpointState> getEndpointStates() {
        return endpoints;
    }

    public EndpointState getEndpointState(int endpointId) {
        return endpoints.get(endpointId);
    }
}
