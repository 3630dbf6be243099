// Stand-in for the Matter SDK's chip.devicecontroller.model.ChipPathId (connectedhomeip, a device/host
// SDK no registry serves): a concrete id of an endpoint, cluster or attribute.
package chip.devicecontroller.model;

public final class ChipPathId {
    private final long id;

    private ChipPathId(long id) {
        this.id = id;
    }

    public static ChipPathId forId(long id) {
        return new ChipPathId(id);
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChipPathId && ((ChipPathId) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
