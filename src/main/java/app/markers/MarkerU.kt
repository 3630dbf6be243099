/*
 * Empty final class; its no-argument constructor creates a fresh, stateless instance each call.
 */
package app.markers

class MarkerU()
