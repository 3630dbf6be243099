/*
 * Final class with no state; every instance is distinct and compares equal only to itself.
 */
package app.markers

class MarkerS()
