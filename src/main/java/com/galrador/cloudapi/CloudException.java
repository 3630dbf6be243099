package com.galrador.cloudapi;

/**
 * An error the cloud reported in its "failure" answer, carrying the answer's description.
 */
public class CloudException extends Exception {
    public CloudException(String message) {
        super(message);
    }
}
