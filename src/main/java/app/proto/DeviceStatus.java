package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceStatus extends
    GeneratedMessageLite<DeviceStatus, DeviceStatus.DeviceStatusBuilder> implements
    DeviceStatusOrBuilder {

  public static final int ON_FIELD_NUMBER = 4;
  public static final int ONLINE_FIELD_NUMBER = 3;
  public static final int DATE_CAPTURED_FIELD_NUMBER = 1;
  public static final int DEVICE_ID_FIELD_NUMBER = 2;
  private static final DeviceStatus DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new DeviceStatus();
    GeneratedMessageLite.registerDefaultInstance(DeviceStatus.class, DEFAULT_INSTANCE);
  }

  private long deviceId_;
  private boolean online_;
  private boolean on_;
  private Timestamp dateCaptured_;

  private DeviceStatus() {
  }

  public static void clearDateCaptured2(DeviceStatus deviceStatus) {
    deviceStatus.clearDateCaptured();
  }

  public static void clearDeviceId2(DeviceStatus deviceStatus) {
    deviceStatus.clearDeviceId();
  }

  public static void clearOn2(DeviceStatus deviceStatus) {
    deviceStatus.clearOn();
  }

  private void clearDateCaptured() {
    dateCaptured_ = null;
  }

  private void clearDeviceId() {
    deviceId_ = 0L;
  }

  private void clearOn() {
    on_ = false;
  }

  private void clearOnline() {
    online_ = false;
  }

  public static void clearOnline2(DeviceStatus deviceStatus) {
    deviceStatus.clearOnline();
  }

  public static void mergeDateCaptured2(DeviceStatus deviceStatus, Timestamp timestamp) {
    deviceStatus.mergeDateCaptured(timestamp);
  }

  public static void setDateCaptured2(DeviceStatus deviceStatus, Timestamp timestamp) {
    deviceStatus.setDateCaptured(timestamp);
  }

  public static void setDeviceId2(DeviceStatus deviceStatus, long value) {
    deviceStatus.setDeviceId(value);
  }

  /**
   * <code>.google.protobuf.Timestamp date_captured = 1;</code>
   */

  @Override
  public Timestamp getDateCaptured() {
    Timestamp timestamp = this.dateCaptured_;
    return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
  }

  /**
   * <code>int64 device_id = 2;</code>
   *
   * @return The deviceId.
   */
  @Override
  public long getDeviceId() {
    return this.deviceId_;
  }

  public static DeviceStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public boolean getOn() {
    return this.on_;
  }

  public static void setOn2(DeviceStatus deviceStatus, boolean value) {
    deviceStatus.setOn(value);
  }

  @Override
  public boolean getOnline() {
    return this.online_;
  }

  public static void setOnline2(DeviceStatus deviceStatus, boolean value) {
    deviceStatus.setOnline(value);
  }

  public static DeviceStatus defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private void mergeDateCaptured(Timestamp timestamp) {
    timestamp.getClass();
    Timestamp current = this.dateCaptured_;
    if (current != null
        && current != Timestamp.getDefaultInstance()) {
      this.dateCaptured_ = Timestamp.newBuilder(this.dateCaptured_).mergeFrom(timestamp)
          .buildPartial();
    } else {
      this.dateCaptured_ = timestamp;
    }
  }

  public static DeviceStatusBuilder newBuilder() {
    return (DeviceStatusBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * @return Whether the dateCaptured field is set.
   */

  @Override
  public boolean hasDateCaptured() {
    return this.dateCaptured_ != null;
  }

  public static DeviceStatusBuilder newBuilder(DeviceStatus deviceStatus) {
    return (DeviceStatusBuilder) DEFAULT_INSTANCE.createBuilder(deviceStatus);
  }

  public static DeviceStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static DeviceStatus parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
        extensionRegistryLite);
  }

  public static DeviceStatus parseFrom(ByteBuffer byteBuffer)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static DeviceStatus parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer,
        extensionRegistryLite);
  }

  public static DeviceStatus parseFrom(ByteString byteString)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static DeviceStatus parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
        extensionRegistryLite);
  }

  public static DeviceStatus parseFrom(CodedInputStream codedInputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
  }

  public static DeviceStatus parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistryLite)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
        extensionRegistryLite);
  }

  public static DeviceStatus parseFrom(InputStream inputStream) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static DeviceStatus parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream,
        extensionRegistryLite);
  }

  public static DeviceStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static DeviceStatus parseFrom(byte[] bArr,
      ExtensionRegistryLite extensionRegistryLite)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
        extensionRegistryLite);
  }

  public static Parser<DeviceStatus> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setDateCaptured(Timestamp timestamp) {
    timestamp.getClass();
    this.dateCaptured_ = timestamp;
  }

  private void setDeviceId(long value) {
    this.deviceId_ = value;
  }

  private void setOn(boolean value) {
    this.on_ = value;
  }

  private void setOnline(boolean value) {
    this.online_ = value;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new DeviceStatus();
      case NEW_BUILDER:
        return new DeviceStatusBuilder();
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE,
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\u0002\u0003\u0007\u0004\u0007",
            new Object[]{"dateCaptured_", "deviceId_", "online_", "on_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DeviceStatus> parser = PARSER;
        if (parser == null) {
          synchronized (DeviceStatus.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static volatile Parser<DeviceStatus> PARSER;

  public static final class DeviceStatusBuilder extends
      GeneratedMessageLite.Builder<DeviceStatus, DeviceStatusBuilder> implements
      DeviceStatusOrBuilder {

    public DeviceStatusBuilder() {
      super(DeviceStatus.defaultInstance());
    }

    /**
     * <code>.google.protobuf.Timestamp date_captured = 1;</code>
     */
    public DeviceStatusBuilder clearDateCaptured() {
      this.copyOnWrite();
      clearDateCaptured2(this.instance);
      return this;
    }

    /**
     * <code>int64 device_id = 2;</code>
     *
     * @return This builder for chaining.
     */
    public DeviceStatusBuilder clearDeviceId() {
      this.copyOnWrite();
      clearDeviceId2(this.instance);
      return this;
    }

    /**
     * @return This builder for chaining.
     */
    public DeviceStatusBuilder clearOn() {
      this.copyOnWrite();
      clearOn2(this.instance);
      return this;
    }

    /**
     * @return This builder for chaining.
     */
    public DeviceStatusBuilder clearOnline() {
      this.copyOnWrite();
      clearOnline2(this.instance);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp date_captured = 1;</code>
     */
    public DeviceStatusBuilder mergeDateCaptured(Timestamp timestamp) {
      copyOnWrite();
      mergeDateCaptured2(this.instance, timestamp);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp date_captured = 1;</code>
     */
    public DeviceStatusBuilder setDateCaptured(Timestamp.Builder builder) {
      copyOnWrite();
      setDateCaptured2(this.instance, builder.build());
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp date_captured = 1;</code>
     */
    public DeviceStatusBuilder setDateCaptured(Timestamp timestamp) {
      copyOnWrite();
      setDateCaptured2(this.instance, timestamp);
      return this;
    }

    @Override
    public Timestamp getDateCaptured() {
      return this.instance.getDateCaptured();
    }

    @Override
    public long getDeviceId() {
      return this.instance.getDeviceId();
    }

    @Override
    public boolean getOn() {
      return this.instance.getOn();
    }

    @Override
    public boolean getOnline() {
      return this.instance.getOnline();
    }

    /**
     * <code>int64 device_id = 2;</code>
     *
     * @return This builder for chaining.
     */
    public DeviceStatusBuilder setDeviceId(long value) {
      copyOnWrite();
      setDeviceId2(this.instance, value);
      return this;
    }

    @Override
    public boolean hasDateCaptured() {
      return this.instance.hasDateCaptured();
    }

    /**
     * @return This builder for chaining.
     */
    public DeviceStatusBuilder setOn(boolean value) {
      copyOnWrite();
      setOn2(this.instance, value);
      return this;
    }

    /**
     * @return This builder for chaining.
     */
    public DeviceStatusBuilder setOnline(boolean value) {
      copyOnWrite();
      setOnline2(this.instance, value);
      return this;
    }
  }
}
