/*
 * Plain mutable record of a fabric's index, label, node id and vendor id, with a readable
 * toString.
 */
package fabric;

public class Fabric {

    public short fabricIndex;
    public String label;
    public long nodeId;
    public int vendorId;

    @Override
    public String toString() {
        return "Fabric [fabricIndex=" + fabricIndex + ", label=" + label + ", nodeId=" + nodeId + ", vendorId="
                + vendorId + "]";
    }

}
