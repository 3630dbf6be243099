/*
 * Holds the outcome of one request for a node: a success flag plus either a response body or the
 * error thrown.
 */
package com.galrador.bean;

import okhttp3.ResponseBody;

public class ApiResponse {
    public String nodeId;
    public boolean isSuccessful;
    public ResponseBody responseBody;
    public Throwable throwable;
}
