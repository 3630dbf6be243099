/*
 * Compile-time constants for the build: application id, debug flag, version code, flavor and two
 * integer state markers.
 */
package app.base;

public final class AppConfig2 {
    public static final String APPLICATION_ID = "com.galrador.base";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1;
    public static final String FLAVOR = "overseas";

    public static final int STATE_DEFAULT = 0;
    public static final int STATE_UNSET = -1;

}
