/*
 * Final class with no state; default equality treats only the same reference as equal.
 */
package app.markers

class MarkerW0()
