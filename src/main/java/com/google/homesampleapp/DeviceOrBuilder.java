/*
 * Read-only accessors shared by Device and its Builder, whose getters read the instance it is
 * building, so callers can read fields from either one.
 */
package com.google.homesampleapp;

public interface DeviceOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Only this tells whether the timestamp is set, because getDateCommissioned returns the default
   * Timestamp rather than null when it is unset.
   */
  boolean hasDateCommissioned();
  com.google.protobuf.Timestamp getDateCommissioned();

  java.lang.String getVendorId();
  com.google.protobuf.ByteString
      getVendorIdBytes();

  java.lang.String getProductId();
  com.google.protobuf.ByteString
      getProductIdBytes();

  /**
   * Keeps the raw stored number: a stored 7 reads back as 7 here, while getDeviceType maps it to
   * UNRECOGNIZED.
   */
  int getDeviceTypeValue();
  com.google.homesampleapp.Device.DeviceType getDeviceType();

  long getDeviceId();

  java.lang.String getName();
  com.google.protobuf.ByteString
      getNameBytes();

  java.lang.String getRoom();
  com.google.protobuf.ByteString
      getRoomBytes();

  java.lang.String getProductName();
  com.google.protobuf.ByteString
      getProductNameBytes();

  java.lang.String getVendorName();
  com.google.protobuf.ByteString
      getVendorNameBytes();
}
