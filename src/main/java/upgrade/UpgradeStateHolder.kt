package upgrade

/**
 * Whether the merged system upgrade screen is open, and the isConfigNetOnly it was opened with,
 * so the network setup screens that finish while it is open go back to it with the same flag.
 * The screen sets both when it opens and clears the active flag when it is destroyed.
 */
object UpgradeStateHolder {

    @Volatile
    private var pageActive = false

    @Volatile
    private var configNetOnly = false

    fun setPageActive(active: Boolean) {
        pageActive = active
    }

    fun setConfigNetOnly(onlyConfigNet: Boolean) {
        configNetOnly = onlyConfigNet
    }

    /** Whether the merged system upgrade screen is open. */
    fun isUpgrading(): Boolean = pageActive

    /** The isConfigNetOnly the open upgrade screen was started with. */
    fun getUpgradeData(): Boolean = configNetOnly
}
