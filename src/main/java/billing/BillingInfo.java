package billing;

import androidx.annotation.NonNull;

/**
 * Constant variables for the Billing Library.
 */
public final class BillingInfo {

    /** The package name for the Google Play Billing Library. */
    public static final @NonNull String PACKAGE_NAME = "com.android.billingclient";
    /** The version name for the Google Play Billing Library. */
    public static final @NonNull String VERSION_NAME = "6.2.0";
}
