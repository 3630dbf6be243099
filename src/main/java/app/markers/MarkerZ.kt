/*
 * Final class with no members; each instance is a separate, stateless object.
 */
package app.markers

class MarkerZ()
