/*
 * Declares an annotation type holding three int constants valued 0, 1 and 2.
 */
package app.permission;

/**
 * Request kind constants.
 */
public @interface PermissionRequestKind {
    int KIND_FIRST = 0;
    int KIND_SECOND = 1;
    int KIND_THIRD = 2;
}
