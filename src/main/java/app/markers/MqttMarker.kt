/*
 * Declares MqttMarker, an empty class with no members or constructor parameters.
 */
package app.markers

class MqttMarker
