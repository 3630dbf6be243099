/*
 * Final class with no members; instances are told apart only by reference.
 */
package app.markers

class MarkerT1()
