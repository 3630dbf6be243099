/*
 * Holds a list of NodeDetail in the snake_case field node_details, which only a getter exposes.
 */
package com.galrador.bean;

import java.util.List;

public class NodeDetailsAck {
    private List<NodeDetail> node_details;

    public List<NodeDetail> getNode_details() {
        return node_details;
    }
}
