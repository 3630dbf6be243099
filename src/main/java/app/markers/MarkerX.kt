/*
 * Final class with no members; instances compare by identity, not by content.
 */
package app.markers

class MarkerX()
