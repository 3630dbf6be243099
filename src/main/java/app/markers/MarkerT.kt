/*
 * Final class with no members; each construction yields a separate, identity-compared instance.
 */
package app.markers

class MarkerT()
