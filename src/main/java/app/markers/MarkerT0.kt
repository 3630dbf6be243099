/*
 * Empty final class; its only constructor takes no arguments and holds nothing.
 */
package app.markers

class MarkerT0()
