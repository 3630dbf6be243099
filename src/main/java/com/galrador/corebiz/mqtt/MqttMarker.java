/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.galrador.corebiz.mqtt;

public final class MqttMarker {
}
