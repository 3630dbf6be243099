/*
 * Read accessors shared by the device list message and its builder.
 */
package app.proto;

import com.google.homesampleapp.Device;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DeviceListOrBuilder extends MessageLiteOrBuilder {
  Device getDevices(int i);
  int getDevicesCount();
  List<Device> getDevicesList();
  long getLastDeviceId();
}
