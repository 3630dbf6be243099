package com.google.homesampleapp;

public final class Device extends
    com.google.protobuf.GeneratedMessageLite<
        Device, Device.Builder> implements
    DeviceOrBuilder {
  private Device() {
    vendorId_ = "";
    productId_ = "";
    name_ = "";
    room_ = "";
    productName_ = "";
    vendorName_ = "";
  }
  public enum DeviceType
      implements com.google.protobuf.Internal.EnumLite {
    TYPE_UNSPECIFIED(0),
    TYPE_UNKNOWN(1),
    TYPE_LIGHT(2),
    TYPE_OUTLET(3),
    UNRECOGNIZED(-1),
    ;

    public static final int TYPE_UNSPECIFIED_VALUE = 0;
    public static final int TYPE_UNKNOWN_VALUE = 1;
    public static final int TYPE_LIGHT_VALUE = 2;
    public static final int TYPE_OUTLET_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DeviceType valueOf(int value) {
      return forNumber(value);
    }

    public static DeviceType forNumber(int value) {
      switch (value) {
        case 0: return TYPE_UNSPECIFIED;
        case 1: return TYPE_UNKNOWN;
        case 2: return TYPE_LIGHT;
        case 3: return TYPE_OUTLET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DeviceType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final com.google.protobuf.Internal.EnumLiteMap<
        DeviceType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DeviceType>() {
            @java.lang.Override
            public DeviceType findValueByNumber(int number) {
              return DeviceType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return DeviceTypeVerifier.INSTANCE;
    }

    public static final class DeviceTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new DeviceTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return DeviceType.forNumber(number) != null;
            }
          };

    private final int value;

    private DeviceType(int value) {
      this.value = value;
    }

  }

  public static final int DATE_COMMISSIONED_FIELD_NUMBER = 1;
  private com.google.protobuf.Timestamp dateCommissioned_;
  @java.lang.Override
  public boolean hasDateCommissioned() {
    return dateCommissioned_ != null;
  }
  @java.lang.Override
  public com.google.protobuf.Timestamp getDateCommissioned() {
    return dateCommissioned_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : dateCommissioned_;
  }
  private void setDateCommissioned(com.google.protobuf.Timestamp value) {
    value.getClass();
  dateCommissioned_ = value;
    
    }
  private void clearDateCommissioned() {  dateCommissioned_ = null;
    
  }
  private void mergeDateCommissioned(com.google.protobuf.Timestamp value) {
    value.getClass();
    if (dateCommissioned_ != null &&
        dateCommissioned_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      dateCommissioned_ =
          com.google.protobuf.Timestamp.newBuilder(dateCommissioned_).mergeFrom(value).buildPartial();
    } else {
      dateCommissioned_ = value;
    }
    
  }

  public static final int VENDORID_FIELD_NUMBER = 2;
  private java.lang.String vendorId_;
  @java.lang.Override
  public java.lang.String getVendorId() {
    return vendorId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVendorIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(vendorId_);
  }
  private void setVendorId(
      java.lang.String value) {
    value.getClass();
  vendorId_ = value;
    
    }
  private void clearVendorId() {
    
    vendorId_ = getDefaultInstance().getVendorId();
    
  }
  private void setVendorIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        vendorId_ = value.toStringUtf8();
    
  }

  public static final int PRODUCTID_FIELD_NUMBER = 3;
  private java.lang.String productId_;
  @java.lang.Override
  public java.lang.String getProductId() {
    return productId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getProductIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(productId_);
  }
  private void setProductId(
      java.lang.String value) {
    value.getClass();
  productId_ = value;
    
    }
  private void clearProductId() {
    
    productId_ = getDefaultInstance().getProductId();
    
  }
  private void setProductIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        productId_ = value.toStringUtf8();
    
  }

  public static final int DEVICETYPE_FIELD_NUMBER = 4;
  private int deviceType_;
  @java.lang.Override
  public int getDeviceTypeValue() {
    return deviceType_;
  }
  @java.lang.Override
  public com.google.homesampleapp.Device.DeviceType getDeviceType() {
    com.google.homesampleapp.Device.DeviceType result = com.google.homesampleapp.Device.DeviceType.forNumber(deviceType_);
    return result == null ? com.google.homesampleapp.Device.DeviceType.UNRECOGNIZED : result;
  }
  private void setDeviceTypeValue(int value) {
      deviceType_ = value;
    
  }
  private void setDeviceType(com.google.homesampleapp.Device.DeviceType value) {
    deviceType_ = value.getNumber();
    
  }
  private void clearDeviceType() {
    
    deviceType_ = 0;
  }

  public static final int DEVICE_ID_FIELD_NUMBER = 5;
  private long deviceId_;
  @java.lang.Override
  public long getDeviceId() {
    return deviceId_;
  }
  private void setDeviceId(long value) {
    
    deviceId_ = value;
  }
  private void clearDeviceId() {

    deviceId_ = 0L;
  }

  public static final int NAME_FIELD_NUMBER = 6;
  private java.lang.String name_;
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  private void setName(
      java.lang.String value) {
    value.getClass();
  name_ = value;
    
    }
  private void clearName() {
    
    name_ = getDefaultInstance().getName();
    
  }
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();
    
  }

  public static final int ROOM_FIELD_NUMBER = 7;
  private java.lang.String room_;
  @java.lang.Override
  public java.lang.String getRoom() {
    return room_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRoomBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(room_);
  }
  private void setRoom(
      java.lang.String value) {
    value.getClass();
  room_ = value;
    
    }
  private void clearRoom() {
    
    room_ = getDefaultInstance().getRoom();
    
  }
  private void setRoomBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        room_ = value.toStringUtf8();
    
  }

  public static final int PRODUCTNAME_FIELD_NUMBER = 8;
  private java.lang.String productName_;
  @java.lang.Override
  public java.lang.String getProductName() {
    return productName_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getProductNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(productName_);
  }
  private void setProductName(
      java.lang.String value) {
    value.getClass();
  productName_ = value;
    
    }
  private void clearProductName() {
    
    productName_ = getDefaultInstance().getProductName();
    
  }
  private void setProductNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        productName_ = value.toStringUtf8();
    
  }

  public static final int VENDORNAME_FIELD_NUMBER = 9;
  private java.lang.String vendorName_;
  @java.lang.Override
  public java.lang.String getVendorName() {
    return vendorName_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVendorNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(vendorName_);
  }
  private void setVendorName(
      java.lang.String value) {
    value.getClass();
  vendorName_ = value;
    
    }
  private void clearVendorName() {
    
    vendorName_ = getDefaultInstance().getVendorName();
    
  }
  private void setVendorNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        vendorName_ = value.toStringUtf8();
    
  }

  public static com.google.homesampleapp.Device parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.homesampleapp.Device parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.homesampleapp.Device parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.homesampleapp.Device parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.homesampleapp.Device parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.google.homesampleapp.Device parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.google.homesampleapp.Device parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.homesampleapp.Device parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.homesampleapp.Device parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.google.homesampleapp.Device parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.google.homesampleapp.Device parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.google.homesampleapp.Device parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.google.homesampleapp.Device prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.google.homesampleapp.Device, Builder> implements
      com.google.homesampleapp.DeviceOrBuilder {
    // Construct using com.google.homesampleapp.Device.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasDateCommissioned() {
      return instance.hasDateCommissioned();
    }
    @java.lang.Override
    public com.google.protobuf.Timestamp getDateCommissioned() {
      return instance.getDateCommissioned();
    }
    public Builder setDateCommissioned(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.setDateCommissioned(value);
      return this;
    }
    public Builder setDateCommissioned(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setDateCommissioned(builderForValue.build());
      return this;
    }
    public Builder mergeDateCommissioned(com.google.protobuf.Timestamp value) {
      copyOnWrite();
      instance.mergeDateCommissioned(value);
      return this;
    }
    public Builder clearDateCommissioned() {  copyOnWrite();
      instance.clearDateCommissioned();
      return this;
    }

    @java.lang.Override
    public java.lang.String getVendorId() {
      return instance.getVendorId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVendorIdBytes() {
      return instance.getVendorIdBytes();
    }
    public Builder setVendorId(
        java.lang.String value) {
      copyOnWrite();
      instance.setVendorId(value);
      return this;
    }
    public Builder clearVendorId() {
      copyOnWrite();
      instance.clearVendorId();
      return this;
    }
    public Builder setVendorIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVendorIdBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getProductId() {
      return instance.getProductId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getProductIdBytes() {
      return instance.getProductIdBytes();
    }
    public Builder setProductId(
        java.lang.String value) {
      copyOnWrite();
      instance.setProductId(value);
      return this;
    }
    public Builder clearProductId() {
      copyOnWrite();
      instance.clearProductId();
      return this;
    }
    public Builder setProductIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setProductIdBytes(value);
      return this;
    }

    @java.lang.Override
    public int getDeviceTypeValue() {
      return instance.getDeviceTypeValue();
    }
    public Builder setDeviceTypeValue(int value) {
      copyOnWrite();
      instance.setDeviceTypeValue(value);
      return this;
    }
    @java.lang.Override
    public com.google.homesampleapp.Device.DeviceType getDeviceType() {
      return instance.getDeviceType();
    }
    public Builder setDeviceType(com.google.homesampleapp.Device.DeviceType value) {
      copyOnWrite();
      instance.setDeviceType(value);
      return this;
    }
    public Builder clearDeviceType() {
      copyOnWrite();
      instance.clearDeviceType();
      return this;
    }

    @java.lang.Override
    public long getDeviceId() {
      return instance.getDeviceId();
    }
    public Builder setDeviceId(long value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    public Builder clearDeviceId() {
      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }

    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getRoom() {
      return instance.getRoom();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRoomBytes() {
      return instance.getRoomBytes();
    }
    public Builder setRoom(
        java.lang.String value) {
      copyOnWrite();
      instance.setRoom(value);
      return this;
    }
    public Builder clearRoom() {
      copyOnWrite();
      instance.clearRoom();
      return this;
    }
    public Builder setRoomBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRoomBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getProductName() {
      return instance.getProductName();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getProductNameBytes() {
      return instance.getProductNameBytes();
    }
    public Builder setProductName(
        java.lang.String value) {
      copyOnWrite();
      instance.setProductName(value);
      return this;
    }
    public Builder clearProductName() {
      copyOnWrite();
      instance.clearProductName();
      return this;
    }
    public Builder setProductNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setProductNameBytes(value);
      return this;
    }

    @java.lang.Override
    public java.lang.String getVendorName() {
      return instance.getVendorName();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVendorNameBytes() {
      return instance.getVendorNameBytes();
    }
    public Builder setVendorName(
        java.lang.String value) {
      copyOnWrite();
      instance.setVendorName(value);
      return this;
    }
    public Builder clearVendorName() {
      copyOnWrite();
      instance.clearVendorName();
      return this;
    }
    public Builder setVendorNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setVendorNameBytes(value);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.google.homesampleapp.Device();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "dateCommissioned_",
            "vendorId_",
            "productId_",
            "deviceType_",
            "deviceId_",
            "name_",
            "room_",
            "productName_",
            "vendorName_",
          };
          java.lang.String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0208\u0004" +
              "\f\u0005\u0002\u0006\u0208\u0007\u0208\b\u0208\t\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.google.homesampleapp.Device> parser = PARSER;
        if (parser == null) {
          synchronized (com.google.homesampleapp.Device.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.google.homesampleapp.Device>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.google.homesampleapp.Device DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Device();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Device.class, DEFAULT_INSTANCE);
  }

  public static com.google.homesampleapp.Device getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Device> PARSER;

  public static com.google.protobuf.Parser<Device> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
