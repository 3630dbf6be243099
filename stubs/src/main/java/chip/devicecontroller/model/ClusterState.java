// Stand-in for the Matter SDK's chip.devicecontroller.model.ClusterState (connectedhomeip, not served
// by any registry): the attributes of one cluster keyed by attribute id.
package chip.devicecontroller.model;

import java.util.HashMap;
import java.util.Map;

public final class ClusterState {
    private final Map<Long, AttributeState> attributes = new HashMap<>();

    public Map<Long, AttributeState> getAttributeStates() {
        return attributes;
    }

    public AttributeState getAttributeState(long attributeId) {
        return attributes.get(attributeId);
    }
}
