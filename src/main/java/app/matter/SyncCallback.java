package app.matter;

/**
 * Result of a Matter sync step (group fetch, user NOC fetch, fabric sync): success, or a failure
 * type with its detail text.
 */
public interface SyncCallback {
    void onSuccess();

    void onFailure(int failureType, String additionalInfo);
}
