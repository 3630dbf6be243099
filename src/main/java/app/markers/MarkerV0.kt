/*
 * Empty final class; each instance has no state, and equality is by reference.
 */
package app.markers

class MarkerV0()
