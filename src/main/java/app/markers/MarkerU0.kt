/*
 * Final class with no state; default equals and hashCode compare by identity.
 */
package app.markers

class MarkerU0()
