/*
 * Empty final class; every constructor call returns a new, distinct, stateless object.
 */
package app.markers

class MarkerW()
