/*
 * Describes one node: its id, primary, matter and command-response flags, its type, metadata and
 * role, and a nested status. Connectivity is reached through Status and then Connectivity. Each
 * level can be null, so callers must check getStatus() and getConnectivity() before reading
 * connected.
 */
package com.galrador.bean;

public class NodeDetail {
    private String id;
    private boolean primary;
    private boolean is_matter;
    private boolean cmd_resp;
    private String node_type;
    private NodeMetadata metadata;
    private String role;
    /**
     * Null until set, in which case getStatus().getConnectivity() throws; check each step of the
     * chain first.
     */
    private Status status;

    public String getId() {
        return id;
    }

    public NodeMetadata getMetadata() {
        return metadata;
    }

    public String getNode_type() {
        return node_type;
    }

    public String getRole() {
        return role;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isCmd_resp() {
        return cmd_resp;
    }

    public boolean isIs_matter() {
        return is_matter;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setCmd_resp(boolean cmd_resp) {
        this.cmd_resp = cmd_resp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_matter(boolean is_matter) {
        this.is_matter = is_matter;
    }

    public void setMetadata(NodeMetadata metadata) {
        this.metadata = metadata;
    }

    public void setNode_type(String node_type) {
        this.node_type = node_type;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing NodeDetail and is built
     * with outer.new Status().
     */
    public class Status {
        private Connectivity connectivity;

        public Connectivity getConnectivity() {
            return connectivity;
        }

        public void setConnectivity(Connectivity connectivity) {
            this.connectivity = connectivity;
        }
    }

    /**
     * Also a non-static inner class that needs an enclosing NodeDetail instance.
     */
    public class Connectivity {
        private boolean connected;

        /**
         * Returns a primitive, so it reports false when connected was never set.
         */
        public boolean getConnected() {
            return connected;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }
    }


}
