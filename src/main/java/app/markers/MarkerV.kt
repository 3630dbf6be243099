/*
 * Final class with no members; two separate instances are never equal.
 */
package app.markers

class MarkerV()
