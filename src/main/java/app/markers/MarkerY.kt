/*
 * Empty final class; without explicit parentheses, Kotlin still supplies a public no-argument
 * constructor.
 */
package app.markers

class MarkerY
