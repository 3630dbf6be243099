/*
 * Declares a singleton with no members: its one instance is referenced by name and cannot be
 * constructed.
 */
package app.markers

object SharedMarker
