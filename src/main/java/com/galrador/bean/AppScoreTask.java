/*
 * Read-only holder of a task id, a window type and a list of hint strategies, with getters only.
 */
package com.galrador.bean;

import java.util.ArrayList;
import java.util.List;

public class AppScoreTask {
    private String taskId;
    private int windowType;
    /**
     * Starts as an empty list rather than null.
     */
    private List<String> hintStrategies = new ArrayList<>();

    public String getTaskId() {
        return taskId;
    }

    public int getWindowType() {
        return windowType;
    }

    public List<String> getHintStrategies() {
        return hintStrategies;
    }
}
