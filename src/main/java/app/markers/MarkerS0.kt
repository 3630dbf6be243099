/*
 * Empty final class; it cannot be subclassed, and equality defaults to identity.
 */
package app.markers

class MarkerS0()
