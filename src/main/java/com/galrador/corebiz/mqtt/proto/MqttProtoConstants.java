/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.galrador.corebiz.mqtt.proto;

public final class MqttProtoConstants {
}
