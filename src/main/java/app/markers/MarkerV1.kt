/*
 * Final class with no members; its single constructor takes no arguments.
 */
package app.markers

class MarkerV1()
