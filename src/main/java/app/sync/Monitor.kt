/*
 * Declares enter and exit on a monitor object; each throws UnsupportedOperationException.
 */
package app.sync

fun enter(monitor: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}

fun exit(monitor: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}
