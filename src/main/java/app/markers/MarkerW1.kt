/*
 * Empty final class; it cannot be subclassed, and its instances hold nothing.
 */
package app.markers

class MarkerW1()
