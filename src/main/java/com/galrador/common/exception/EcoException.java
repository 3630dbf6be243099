package com.galrador.common.exception;

/**
 * An error the app reports about itself (through ReportCrashDelegate) without throwing it: a
 * failed login, a failed Bluetooth scan, a duplicate device row.
 */
public class EcoException extends RuntimeException {
    public EcoException(String message) {
        super(message);
    }
}
