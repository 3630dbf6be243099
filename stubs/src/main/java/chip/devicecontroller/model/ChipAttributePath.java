// Stand-in for the Matter SDK's chip.devicecontroller.model.ChipAttributePath (connectedhomeip, not
// served by any registry): endpoint, cluster and attribute ids of one attribute.
package chip.devicecontroller.model;

import java.util.Objects;

public final class ChipAttributePath {
    private final ChipPathId endpointId;
    private final ChipPathId clusterId;
    private final ChipPathId attributeId;

    private ChipAttributePath(ChipPathId endpointId, ChipPathId clusterId, ChipPathId attributeId) {
        this.endpointId = endpointId;
        this.clusterId = clusterId;
        this.attributeId = attributeId;
    }

    public static ChipAttributePath newInstance(ChipPathId endpointId, ChipPathId clusterId, ChipPathId attributeId) {
        return new ChipAttributePath(endpointId, clusterId, attributeId);
    }

    public static ChipAttributePath newInstance(long endpointId, long clusterId, long attributeId) {
        return new ChipAttributePath(ChipPathId.forId(endpointId), ChipPathId.forId(clusterId), ChipPathId.forId(attributeId));
    }

    public ChipPathId getEndpointId() {
        return endpointId;
    }

    public ChipPathId getClusterId() {
        return clusterId;
    }

    public ChipPathId getAttributeId() {
        return attributeId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChipAttributePath)) return false;
        ChipAttributePath p = (ChipAttributePath) o;
        return endpointId.equals(p.endpointId) && clusterId.equals(p.clusterId) && attributeId.equals(p.attributeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(endpointId, clusterId, attributeId);
    }

    @Override
    public String toString() {
        return "Endpoint " + endpointId + ", cluster " + clusterId + ", attribute " + attributeId;
    }
}
