/*
 * Fixed release-build settings: debug turned off, an application id string and a build type name.
 */
package app.config;

public final class AppConstants {
    public static final boolean DEBUG_MODE = false;  // release
    public static final String APPLICATION_ID = "com.example.batterysafety";
    public static final String BUILD_TYPE = "release";
}
