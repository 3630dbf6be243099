/*
 * Read accessors shared by the status message and builder; hasDateCaptured detects unset
 * timestamps.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface DeviceStatusOrBuilder extends MessageLiteOrBuilder {
  Timestamp getDateCaptured();
  long getDeviceId();
  boolean getOn();
  boolean getOnline();
  boolean hasDateCaptured();
}
