/*
 * Empty final class; it cannot be extended, and instances carry no data.
 */
package app.markers

class MarkerU1()
