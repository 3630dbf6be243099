/*
 * Maps each string key to a list of integers in serversData, which only a getter exposes.
 */
package com.galrador.bean;

import java.util.List;
import java.util.Map;

public class NodeMetadata {
    private Map<String, List<Integer>> serversData;

    public Map<String, List<Integer>> getServersData() {
        return serversData;
    }
}
