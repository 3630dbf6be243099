/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.galrador.corebiz.bluetooth.proto;

public final class BluetoothProtoMarkerC {
}
