// Stand-in for the Matter SDK's chip.devicecontroller.ControllerParams (connectedhomeip, not served by
// any registry): the fabric a controller joins (fabric id, root certificate, IPK).
package chip.devicecontroller;

public final class ControllerParams {
    private final long fabricId;
    private final byte[] rootCertificate;
    private final byte[] ipk;

    private ControllerParams(Builder builder) {
        this.fabricId = builder.fabricId;
        this.rootCertificate = builder.rootCertificate;
        this.ipk = builder.ipk;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getFabricId() {
        return fabricId;
    }

    public byte[] getRootCertificate() {
        return rootCertificate;
    }

    public byte[] getIpk() {
        return ipk;
    }

    public static final class Builder {
        private long fabricId;
        private byte[] rootCertificate;
        private byte[] ipk;

        public Builder setFabricId(long fabricId) {
            this.fabricId = fabricId;
            return this;
        }

        public Builder setRootCertificate(byte[] rootCertificate) {
            this.rootCertificate = rootCertificate;
            return this;
        }

        public Builder setIpk(byte[] ipk) {
            this.ipk = ipk;
            return this;
        }

        public ControllerParams build() {
            return new ControllerParams(this);
        }
    }
}
