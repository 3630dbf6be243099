/*
 * Request body for a node key operation, holding a node id, an operation and a secret key. The
 * SerializedName annotations fix the JSON keys, so renaming the Java fields does not change the
 * wire format. The fields are public, so the accessors and direct access reach the same state.
 */
package app.matter;

import com.google.gson.annotations.SerializedName;

public class NodeKeyRequest {
    @SerializedName("secret_key")
    public String secretKey;

    @SerializedName("node_id")
    public String nodeId;

    @SerializedName("operation")
    public String operation;

    public String getNodeId() {
        return nodeId;
    }

    public String getOperation() {
        return operation;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
