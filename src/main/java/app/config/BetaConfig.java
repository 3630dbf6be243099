/*
 * Holds constant values for the beta flavor: its flavor name, two mode codes, two package names
 * and a preference key name.
 */
package app.config;

public class BetaConfig {
    public static final String BETA_FLAVOR = "beta";
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final String BETA_PACKAGE = "com.galrador.beta";
    public static final String BETA_MAIN_PACKAGE = "com.galrador.mainappchs.beta";
    public static final String KEY_SAVE_MAC_ADDRESS = "KEY_SAVE_MAC_ADDRESS";
}
