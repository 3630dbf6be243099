/*
 * Defines three integer status codes, numbered one to three, as public constants.
 */
package app.config;

public class ScanStatus {
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
}
