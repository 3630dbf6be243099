package fenvelio;

public final class EspRmakerClaim {

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface RespPayloadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:fenvelio.RespPayload)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();
    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     * @return The status.
     */
    RMakerClaimStatus getStatus();

    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     * @return Whether the buf field is set.
     */
    boolean hasBuf();
    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     * @return The buf.
     */
    DataChunk getBuf();
  }
  /**
   * Protobuf type {@code fenvelio.RespPayload}
   */
  public  static final class RespPayload extends
      com.google.protobuf.GeneratedMessageLite<
          RespPayload, RespPayload.RespPayloadBuilder> implements
      // @@protoc_insertion_point(message_implements:fenvelio.RespPayload)
      RespPayloadOrBuilder {
    private RespPayload() {
    }
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    @java.lang.Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     * @return The status.
     */
    @java.lang.Override
    public RMakerClaimStatus getStatus() {
      RMakerClaimStatus result = RMakerClaimStatus.forNumber(status_);
      return result == null ? RMakerClaimStatus.UNRECOGNIZED : result;
    }
    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }
    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     * @param value The status to set.
     */
    private void setStatus(RMakerClaimStatus value) {
      status_ = value.getNumber();
    }
    /**
     * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
     */
    private void clearStatus() {
      status_ = 0;
    }

    public static final int BUF_FIELD_NUMBER = 2;
    private DataChunk buf_;
    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     */
    @java.lang.Override
    public boolean hasBuf() {
      return buf_ != null;
    }
    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     */
    @java.lang.Override
    public DataChunk getBuf() {
      return buf_ == null ? DataChunk.getDefaultInstance() : buf_;
    }
    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     */
    private void setBuf(DataChunk value) {
      value.getClass();
  buf_ = value;
      
    }
    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     */
    private void mergeBuf(DataChunk value) {
      value.getClass();
  if (buf_ != null &&
        buf_ != DataChunk.getDefaultInstance()) {
      buf_ =
        DataChunk.newBuilder(buf_).mergeFrom(value).buildPartial();
    } else {
      buf_ = value;
    }
  
    }
    /**
     * <code>.fenvelio.DataChunk buf = 2;</code>
     */
    private void clearBuf() {  buf_ = null;
    }

    public static RespPayload parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RespPayload parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RespPayload parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RespPayload parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RespPayload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RespPayload parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RespPayload parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RespPayload parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RespPayload parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RespPayload parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RespPayload parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RespPayload parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RespPayloadBuilder newBuilder() {
      return (RespPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static RespPayloadBuilder newBuilder(RespPayload prototype) {
      return (RespPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code fenvelio.RespPayload}
     */
    public static final class RespPayloadBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RespPayload, RespPayloadBuilder> implements
        // @@protoc_insertion_point(builder_implements:fenvelio.RespPayload)
        RespPayloadOrBuilder {
      // Construct using RespPayload.newBuilder()
      public RespPayloadBuilder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
       * @return The enum numeric value on the wire for status.
       */
      @java.lang.Override
      public int getStatusValue() {
        return instance.getStatusValue();
      }
      /**
       * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
       * @param value The enum numeric value on the wire for status to set.
       * @return This builder for chaining.
       */
      public RespPayloadBuilder setStatusValue(int value) {
        copyOnWrite();
        instance.setStatusValue(value);
        return this;
      }
      /**
       * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
       * @return The status.
       */
      @java.lang.Override
      public RMakerClaimStatus getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public RespPayloadBuilder setStatus(RMakerClaimStatus value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>.fenvelio.RMakerClaimStatus status = 1;</code>
       * @return This builder for chaining.
       */
      public RespPayloadBuilder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>.fenvelio.DataChunk buf = 2;</code>
       */
      @java.lang.Override
      public boolean hasBuf() {
        return instance.hasBuf();
      }
      /**
       * <code>.fenvelio.DataChunk buf = 2;</code>
       */
      @java.lang.Override
      public DataChunk getBuf() {
        return instance.getBuf();
      }
      /**
       * <code>.fenvelio.DataChunk buf = 2;</code>
       */
      public RespPayloadBuilder setBuf(DataChunk value) {
        copyOnWrite();
        instance.setBuf(value);
        return this;
        }
      /**
       * <code>.fenvelio.DataChunk buf = 2;</code>
       */
      public RespPayloadBuilder setBuf(
          DataChunk.DataChunkBuilder builderForValue) {
        copyOnWrite();
        instance.setBuf(builderForValue.build());
        return this;
      }
      /**
       * <code>.fenvelio.DataChunk buf = 2;</code>
       */
      public RespPayloadBuilder mergeBuf(DataChunk value) {
        copyOnWrite();
        instance.mergeBuf(value);
        return this;
      }
      /**
       * <code>.fenvelio.DataChunk buf = 2;</code>
       */
      public RespPayloadBuilder clearBuf() {  copyOnWrite();
        instance.clearBuf();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:fenvelio.RespPayload)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RespPayload();
        }
        case NEW_BUILDER: {
          return new RespPayload.RespPayloadBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "status_",
              "buf_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<RespPayload> parser = PARSER;
          if (parser == null) {
            synchronized (RespPayload.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<RespPayload>(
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


    // @@protoc_insertion_point(class_scope:fenvelio.RespPayload)
    private static final RespPayload DEFAULT_INSTANCE;
    static {
      RespPayload defaultInstance = new RespPayload();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        RespPayload.class, defaultInstance);
    }

    public static RespPayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RespPayload> PARSER;

    public static com.google.protobuf.Parser<RespPayload> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static  void setBufOf(
        final RespPayload obj,
        final DataChunk val
    ) {
      obj.setBuf(
        val
      );
    }

    public static  void clearBufOf(
        final RespPayload obj
    ) {
      obj.clearBuf();
    }

    public static  void mergeBufOf(
        final RespPayload obj,
        final DataChunk val
    ) {
      obj.mergeBuf(
        val
      );
    }


    public static  void setStatusValueOf(
        final RespPayload obj,
        final int val
    ) {
      obj.setStatusValue(
        val
      );
    }

    public static  void setStatusOf(
        final RespPayload obj,
        final RMakerClaimStatus val
    ) {
      obj.setStatus(
        val
      );
    }

    public static  void clearStatusOf(
        final RespPayload obj
    ) {
      obj.clearStatus();
    }


    public static  RespPayload newDefaultInstance(
    ) {
      return DEFAULT_INSTANCE;
    }
  }

  public interface DataChunkOrBuilder extends
      // @@protoc_insertion_point(interface_extends:fenvelio.DataChunk)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>uint32 offset = 1;</code>
     * @return The offset.
     */
    int getOffset();

    /**
     * <code>bytes payload = 2;</code>
     * @return The payload.
     */
    com.google.protobuf.ByteString getPayload();

    /**
     * <code>uint32 totalLen = 3;</code>
     * @return The totalLen.
     */
    int getTotalLen();
  }
  /**
   * Protobuf type {@code fenvelio.DataChunk}
   */
  public  static final class DataChunk extends
      com.google.protobuf.GeneratedMessageLite<
          DataChunk, DataChunk.DataChunkBuilder> implements
      // @@protoc_insertion_point(message_implements:fenvelio.DataChunk)
      DataChunkOrBuilder {
    private DataChunk() {
      payload_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int OFFSET_FIELD_NUMBER = 1;
    private int offset_;
    /**
     * <code>uint32 offset = 1;</code>
     * @return The offset.
     */
    @java.lang.Override
    public int getOffset() {
      return offset_;
    }
    /**
     * <code>uint32 offset = 1;</code>
     * @param value The offset to set.
     */
    private void setOffset(int value) {
      
      offset_ = value;
    }
    /**
     * <code>uint32 offset = 1;</code>
     */
    private void clearOffset() {
      
      offset_ = 0;
    }

    public static final int PAYLOAD_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString payload_;
    /**
     * <code>bytes payload = 2;</code>
     * @return The payload.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getPayload() {
      return payload_;
    }
    /**
     * <code>bytes payload = 2;</code>
     * @param value The payload to set.
     */
    private void setPayload(com.google.protobuf.ByteString value) {
  value.getClass();
      payload_ = value;
    }
    /**
     * <code>bytes payload = 2;</code>
     */
    private void clearPayload() {
      
      payload_ = getDefaultInstance().getPayload();
    }

    public static final int TOTALLEN_FIELD_NUMBER = 3;
    private int totalLen_;
    /**
     * <code>uint32 totalLen = 3;</code>
     * @return The totalLen.
     */
    @java.lang.Override
    public int getTotalLen() {
      return totalLen_;
    }
    /**
     * <code>uint32 totalLen = 3;</code>
     * @param value The totalLen to set.
     */
    private void setTotalLen(int value) {
      
      totalLen_ = value;
    }
    /**
     * <code>uint32 totalLen = 3;</code>
     */
    private void clearTotalLen() {
      
      totalLen_ = 0;
    }

    public static DataChunk parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DataChunk parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DataChunk parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DataChunk parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DataChunk parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DataChunk parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DataChunk parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DataChunk parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DataChunk parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DataChunk parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DataChunk parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DataChunk parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataChunkBuilder newBuilder() {
      return (DataChunkBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static DataChunkBuilder newBuilder(DataChunk prototype) {
      return (DataChunkBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code fenvelio.DataChunk}
     */
    public static final class DataChunkBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DataChunk, DataChunkBuilder> implements
        // @@protoc_insertion_point(builder_implements:fenvelio.DataChunk)
        DataChunkOrBuilder {
      // Construct using DataChunk.newBuilder()
      public DataChunkBuilder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint32 offset = 1;</code>
       * @return The offset.
       */
      @java.lang.Override
      public int getOffset() {
        return instance.getOffset();
      }
      /**
       * <code>uint32 offset = 1;</code>
       * @param value The offset to set.
       * @return This builder for chaining.
       */
      public DataChunkBuilder setOffset(int value) {
        copyOnWrite();
        instance.setOffset(value);
        return this;
      }
      /**
       * <code>uint32 offset = 1;</code>
       * @return This builder for chaining.
       */
      public DataChunkBuilder clearOffset() {  copyOnWrite();
        instance.clearOffset();
        return this;
      }

      /**
       * <code>bytes payload = 2;</code>
       * @return The payload.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getPayload() {
        return instance.getPayload();
      }
      /**
       * <code>bytes payload = 2;</code>
       * @param value The payload to set.
       * @return This builder for chaining.
       */
      public DataChunkBuilder setPayload(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
      /**
       * <code>bytes payload = 2;</code>
       * @return This builder for chaining.
       */
      public DataChunkBuilder clearPayload() {  copyOnWrite();
        instance.clearPayload();
        return this;
      }

      /**
       * <code>uint32 totalLen = 3;</code>
       * @return The totalLen.
       */
      @java.lang.Override
      public int getTotalLen() {
        return instance.getTotalLen();
      }
      /**
       * <code>uint32 totalLen = 3;</code>
       * @param value The totalLen to set.
       * @return This builder for chaining.
       */
      public DataChunkBuilder setTotalLen(int value) {
        copyOnWrite();
        instance.setTotalLen(value);
        return this;
      }
      /**
       * <code>uint32 totalLen = 3;</code>
       * @return This builder for chaining.
       */
      public DataChunkBuilder clearTotalLen() {  copyOnWrite();
        instance.clearTotalLen();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:fenvelio.DataChunk)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DataChunk();
        }
        case NEW_BUILDER: {
          return new DataChunk.DataChunkBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "offset_",
              "payload_",
              "totalLen_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002" +
                "\n\u0003\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DataChunk> parser = PARSER;
          if (parser == null) {
            synchronized (DataChunk.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DataChunk>(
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


    // @@protoc_insertion_point(class_scope:fenvelio.DataChunk)
    private static final DataChunk DEFAULT_INSTANCE;
    static {
      DataChunk defaultInstance = new DataChunk();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DataChunk.class, defaultInstance);
    }

    public static DataChunk getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DataChunk> PARSER;

    public static com.google.protobuf.Parser<DataChunk> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static  void clearOffsetOf(
        final DataChunk obj
    ) {
      obj.clearOffset();
    }

    public static  void setOffsetOf(
        final DataChunk obj,
        final int val
    ) {
      obj.setOffset(
        val
      );
    }


    public static  void setTotalLenOf(
        final DataChunk obj,
        final int val
    ) {
      obj.setTotalLen(
        val
      );
    }

    public static  void clearTotalLenOf(
        final DataChunk obj
    ) {
      obj.clearTotalLen();
    }


    public static  void setPayloadOf(
        final DataChunk obj,
        final com.google.protobuf.ByteString val
    ) {
      obj.setPayload(
        val
      );
    }

    public static  void clearPayloadOf(
        final DataChunk obj
    ) {
      obj.clearPayload();
    }


    public static  DataChunk newDefaultInstance(
    ) {
      return DEFAULT_INSTANCE;
    }
  }

  public interface RMakerClaimPayloadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:fenvelio.RMakerClaimPayload)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     * @return The enum numeric value on the wire for msg.
     */
    int getMsgValue();
    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     * @return The msg.
     */
    RMakerClaimMsgType getMsg();

    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     * @return Whether the cmdPayload field is set.
     */
    boolean hasCmdPayload();
    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     * @return The cmdPayload.
     */
    DataChunk getCmdPayload();

    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     * @return Whether the respPayload field is set.
     */
    boolean hasRespPayload();
    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     * @return The respPayload.
     */
    RespPayload getRespPayload();

    public RMakerClaimPayload.PayloadCase getPayloadCase();
  }
  /**
   * Protobuf type {@code fenvelio.RMakerClaimPayload}
   */
  public  static final class RMakerClaimPayload extends
      com.google.protobuf.GeneratedMessageLite<
          RMakerClaimPayload, RMakerClaimPayload.RMakerClaimPayloadBuilder> implements
      // @@protoc_insertion_point(message_implements:fenvelio.RMakerClaimPayload)
      RMakerClaimPayloadOrBuilder {
    private RMakerClaimPayload() {
    }
    private int payloadCase_ = 0;
    private java.lang.Object payload_;
    public enum PayloadCase {
      CMDPAYLOAD(10),
      RESPPAYLOAD(11),
      PAYLOAD_NOT_SET(0);
      private final int value;
      private PayloadCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static PayloadCase valueOf(int value) {
        return forNumber(value);
      }

      public static PayloadCase forNumber(int value) {
        switch (value) {
          case 10: return CMDPAYLOAD;
          case 11: return RESPPAYLOAD;
          case 0: return PAYLOAD_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @java.lang.Override
    public PayloadCase
    getPayloadCase() {
      return PayloadCase.forNumber(
          payloadCase_);
    }

    private void clearPayload() {
      payloadCase_ = 0;
      payload_ = null;
    }

    public static final int MSG_FIELD_NUMBER = 1;
    private int msg_;
    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     * @return The enum numeric value on the wire for msg.
     */
    @java.lang.Override
    public int getMsgValue() {
      return msg_;
    }
    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     * @return The msg.
     */
    @java.lang.Override
    public RMakerClaimMsgType getMsg() {
      RMakerClaimMsgType result = RMakerClaimMsgType.forNumber(msg_);
      return result == null ? RMakerClaimMsgType.UNRECOGNIZED : result;
    }
    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     * @param value The enum numeric value on the wire for msg to set.
     */
    private void setMsgValue(int value) {
        msg_ = value;
    }
    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     * @param value The msg to set.
     */
    private void setMsg(RMakerClaimMsgType value) {
      msg_ = value.getNumber();
    }
    /**
     * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
     */
    private void clearMsg() {
      msg_ = 0;
    }

    public static final int CMDPAYLOAD_FIELD_NUMBER = 10;
    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     */
    @java.lang.Override
    public boolean hasCmdPayload() {
      return payloadCase_ == 10;
    }
    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     */
    @java.lang.Override
    public DataChunk getCmdPayload() {
      if (payloadCase_ == 10) {
         return (DataChunk) payload_;
      }
      return DataChunk.getDefaultInstance();
    }
    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     */
    private void setCmdPayload(DataChunk value) {
      value.getClass();
  payload_ = value;
      payloadCase_ = 10;
    }
    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     */
    private void mergeCmdPayload(DataChunk value) {
      value.getClass();
  if (payloadCase_ == 10 &&
        payload_ != DataChunk.getDefaultInstance()) {
      payload_ = DataChunk.newBuilder((DataChunk) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
      payloadCase_ = 10;
    }
    /**
     * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
     */
    private void clearCmdPayload() {
      if (payloadCase_ == 10) {
        payloadCase_ = 0;
        payload_ = null;
      }
    }

    public static final int RESPPAYLOAD_FIELD_NUMBER = 11;
    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     */
    @java.lang.Override
    public boolean hasRespPayload() {
      return payloadCase_ == 11;
    }
    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     */
    @java.lang.Override
    public RespPayload getRespPayload() {
      if (payloadCase_ == 11) {
         return (RespPayload) payload_;
      }
      return RespPayload.getDefaultInstance();
    }
    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     */
    private void setRespPayload(RespPayload value) {
      value.getClass();
  payload_ = value;
      payloadCase_ = 11;
    }
    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     */
    private void mergeRespPayload(RespPayload value) {
      value.getClass();
  if (payloadCase_ == 11 &&
        payload_ != RespPayload.getDefaultInstance()) {
      payload_ = RespPayload.newBuilder((RespPayload) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
      payloadCase_ = 11;
    }
    /**
     * <code>.fenvelio.RespPayload respPayload = 11;</code>
     */
    private void clearRespPayload() {
      if (payloadCase_ == 11) {
        payloadCase_ = 0;
        payload_ = null;
      }
    }

    public static RMakerClaimPayload parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RMakerClaimPayload parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RMakerClaimPayload parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RMakerClaimPayload parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RMakerClaimPayload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RMakerClaimPayload parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RMakerClaimPayload parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RMakerClaimPayload parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RMakerClaimPayload parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RMakerClaimPayload parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RMakerClaimPayload parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RMakerClaimPayload parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RMakerClaimPayloadBuilder newBuilder() {
      return (RMakerClaimPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static RMakerClaimPayloadBuilder newBuilder(RMakerClaimPayload prototype) {
      return (RMakerClaimPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code fenvelio.RMakerClaimPayload}
     */
    public static final class RMakerClaimPayloadBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RMakerClaimPayload, RMakerClaimPayloadBuilder> implements
        // @@protoc_insertion_point(builder_implements:fenvelio.RMakerClaimPayload)
        RMakerClaimPayloadOrBuilder {
      // Construct using RMakerClaimPayload.newBuilder()
      public RMakerClaimPayloadBuilder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public PayloadCase
          getPayloadCase() {
        return instance.getPayloadCase();
      }

      public RMakerClaimPayloadBuilder clearPayload() {
        copyOnWrite();
        instance.clearPayload();
        return this;
      }


      /**
       * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
       * @return The enum numeric value on the wire for msg.
       */
      @java.lang.Override
      public int getMsgValue() {
        return instance.getMsgValue();
      }
      /**
       * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
       * @param value The enum numeric value on the wire for msg to set.
       * @return This builder for chaining.
       */
      public RMakerClaimPayloadBuilder setMsgValue(int value) {
        copyOnWrite();
        instance.setMsgValue(value);
        return this;
      }
      /**
       * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
       * @return The msg.
       */
      @java.lang.Override
      public RMakerClaimMsgType getMsg() {
        return instance.getMsg();
      }
      /**
       * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
       * @param value The msg to set.
       * @return This builder for chaining.
       */
      public RMakerClaimPayloadBuilder setMsg(RMakerClaimMsgType value) {
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <code>.fenvelio.RMakerClaimMsgType msg = 1;</code>
       * @return This builder for chaining.
       */
      public RMakerClaimPayloadBuilder clearMsg() {
        copyOnWrite();
        instance.clearMsg();
        return this;
      }

      /**
       * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
       */
      @java.lang.Override
      public boolean hasCmdPayload() {
        return instance.hasCmdPayload();
      }
      /**
       * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
       */
      @java.lang.Override
      public DataChunk getCmdPayload() {
        return instance.getCmdPayload();
      }
      /**
       * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
       */
      public RMakerClaimPayloadBuilder setCmdPayload(DataChunk value) {
        copyOnWrite();
        instance.setCmdPayload(value);
        return this;
        }
      /**
       * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
       */
      public RMakerClaimPayloadBuilder setCmdPayload(
          DataChunk.DataChunkBuilder builderForValue) {
        copyOnWrite();
        instance.setCmdPayload(builderForValue.build());
        return this;
      }
      /**
       * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
       */
      public RMakerClaimPayloadBuilder mergeCmdPayload(DataChunk value) {
        copyOnWrite();
        instance.mergeCmdPayload(value);
        return this;
      }
      /**
       * <code>.fenvelio.DataChunk cmdPayload = 10;</code>
       */
      public RMakerClaimPayloadBuilder clearCmdPayload() {  copyOnWrite();
        instance.clearCmdPayload();
        return this;
      }

      /**
       * <code>.fenvelio.RespPayload respPayload = 11;</code>
       */
      @java.lang.Override
      public boolean hasRespPayload() {
        return instance.hasRespPayload();
      }
      /**
       * <code>.fenvelio.RespPayload respPayload = 11;</code>
       */
      @java.lang.Override
      public RespPayload getRespPayload() {
        return instance.getRespPayload();
      }
      /**
       * <code>.fenvelio.RespPayload respPayload = 11;</code>
       */
      public RMakerClaimPayloadBuilder setRespPayload(RespPayload value) {
        copyOnWrite();
        instance.setRespPayload(value);
        return this;
        }
      /**
       * <code>.fenvelio.RespPayload respPayload = 11;</code>
       */
      public RMakerClaimPayloadBuilder setRespPayload(
          RespPayload.RespPayloadBuilder builderForValue) {
        copyOnWrite();
        instance.setRespPayload(builderForValue.build());
        return this;
      }
      /**
       * <code>.fenvelio.RespPayload respPayload = 11;</code>
       */
      public RMakerClaimPayloadBuilder mergeRespPayload(RespPayload value) {
        copyOnWrite();
        instance.mergeRespPayload(value);
        return this;
      }
      /**
       * <code>.fenvelio.RespPayload respPayload = 11;</code>
       */
      public RMakerClaimPayloadBuilder clearRespPayload() {  copyOnWrite();
        instance.clearRespPayload();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:fenvelio.RMakerClaimPayload)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RMakerClaimPayload();
        }
        case NEW_BUILDER: {
          return new RMakerClaimPayload.RMakerClaimPayloadBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "payload_",
              "payloadCase_",
              "msg_",
              DataChunk.class,
              RespPayload.class,
            };
            java.lang.String info =
                "\u0000\u0003\u0001\u0000\u0001\u000b\u0003\u0000\u0000\u0000\u0001\f\n<\u0000\u000b" +
                "<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<RMakerClaimPayload> parser = PARSER;
          if (parser == null) {
            synchronized (RMakerClaimPayload.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<RMakerClaimPayload>(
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


    // @@protoc_insertion_point(class_scope:fenvelio.RMakerClaimPayload)
    private static final RMakerClaimPayload DEFAULT_INSTANCE;
    static {
      RMakerClaimPayload defaultInstance = new RMakerClaimPayload();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        RMakerClaimPayload.class, defaultInstance);
    }

    public static RMakerClaimPayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RMakerClaimPayload> PARSER;

    public static com.google.protobuf.Parser<RMakerClaimPayload> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static  void setCmdPayloadOf(
        final RMakerClaimPayload obj,
        final DataChunk val
    ) {
      obj.setCmdPayload(
        val
      );
    }

    public static  void clearCmdPayloadOf(
        final RMakerClaimPayload obj
    ) {
      obj.clearCmdPayload();
    }

    public static  void mergeCmdPayloadOf(
        final RMakerClaimPayload obj,
        final DataChunk val
    ) {
      obj.mergeCmdPayload(
        val
      );
    }


    public static  void setRespPayloadOf(
        final RMakerClaimPayload obj,
        final RespPayload val
    ) {
      obj.setRespPayload(
        val
      );
    }

    public static  void clearRespPayloadOf(
        final RMakerClaimPayload obj
    ) {
      obj.clearRespPayload();
    }

    public static  void mergeRespPayloadOf(
        final RMakerClaimPayload obj,
        final RespPayload val
    ) {
      obj.mergeRespPayload(
        val
      );
    }


    public static  void setMsgValueOf(
        final RMakerClaimPayload obj,
        final int val
    ) {
      obj.setMsgValue(
        val
      );
    }

    public static  void setMsgOf(
        final RMakerClaimPayload obj,
        final RMakerClaimMsgType val
    ) {
      obj.setMsg(
        val
      );
    }

    public static  void clearMsgOf(
        final RMakerClaimPayload obj
    ) {
      obj.clearMsg();
    }


    public static  void clearPayloadOf(
        final RMakerClaimPayload obj
    ) {
      obj.clearPayload();
    }

    public static  RMakerClaimPayload newDefaultInstance(
    ) {
      return DEFAULT_INSTANCE;
    }
  }

  /**
   * Protobuf enum {@code fenvelio.RMakerClaimStatus}
   */
  public enum RMakerClaimStatus
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>Success = 0;</code>
     */
    Success(0),
    /**
     * <code>Fail = 1;</code>
     */
    Fail(1),
    /**
     * <code>InvalidParam = 2;</code>
     */
    InvalidParam(2),
    /**
     * <code>InvalidState = 3;</code>
     */
    InvalidState(3),
    /**
     * <code>NoMemory = 4;</code>
     */
    NoMemory(4),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Success = 0;</code>
     */
    public static final int Success_VALUE = 0;
    /**
     * <code>Fail = 1;</code>
     */
    public static final int Fail_VALUE = 1;
    /**
     * <code>InvalidParam = 2;</code>
     */
    public static final int InvalidParam_VALUE = 2;
    /**
     * <code>InvalidState = 3;</code>
     */
    public static final int InvalidState_VALUE = 3;
    /**
     * <code>NoMemory = 4;</code>
     */
    public static final int NoMemory_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RMakerClaimStatus valueOf(int value) {
      return forNumber(value);
    }

    public static RMakerClaimStatus forNumber(int value) {
      switch (value) {
        case 0: return Success;
        case 1: return Fail;
        case 2: return InvalidParam;
        case 3: return InvalidState;
        case 4: return NoMemory;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<RMakerClaimStatus>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final com.google.protobuf.Internal.EnumLiteMap<
        RMakerClaimStatus> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<RMakerClaimStatus>() {
            @java.lang.Override
            public RMakerClaimStatus findValueByNumber(int number) {
              return RMakerClaimStatus.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return StatusVerifier.INSTANCE;
    }

    public static final class StatusVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StatusVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return RMakerClaimStatus.forNumber(number) != null;
            }
          };

    private final int value;

    private RMakerClaimStatus(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:fenvelio.RMakerClaimStatus)
  }

  /**
   * Protobuf enum {@code fenvelio.RMakerClaimMsgType}
   */
  public enum RMakerClaimMsgType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>TypeCmdClaimStart = 0;</code>
     */
    TypeCmdClaimStart(0),
    /**
     * <code>TypeRespClaimStart = 1;</code>
     */
    TypeRespClaimStart(1),
    /**
     * <code>TypeCmdClaimInit = 2;</code>
     */
    TypeCmdClaimInit(2),
    /**
     * <code>TypeRespClaimInit = 3;</code>
     */
    TypeRespClaimInit(3),
    /**
     * <code>TypeCmdClaimVerify = 4;</code>
     */
    TypeCmdClaimVerify(4),
    /**
     * <code>TypeRespClaimVerify = 5;</code>
     */
    TypeRespClaimVerify(5),
    /**
     * <code>TypeCmdClaimAbort = 6;</code>
     */
    TypeCmdClaimAbort(6),
    /**
     * <code>TypeRespClaimAbort = 7;</code>
     */
    TypeRespClaimAbort(7),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>TypeCmdClaimStart = 0;</code>
     */
    public static final int TypeCmdClaimStart_VALUE = 0;
    /**
     * <code>TypeRespClaimStart = 1;</code>
     */
    public static final int TypeRespClaimStart_VALUE = 1;
    /**
     * <code>TypeCmdClaimInit = 2;</code>
     */
    public static final int TypeCmdClaimInit_VALUE = 2;
    /**
     * <code>TypeRespClaimInit = 3;</code>
     */
    public static final int TypeRespClaimInit_VALUE = 3;
    /**
     * <code>TypeCmdClaimVerify = 4;</code>
     */
    public static final int TypeCmdClaimVerify_VALUE = 4;
    /**
     * <code>TypeRespClaimVerify = 5;</code>
     */
    public static final int TypeRespClaimVerify_VALUE = 5;
    /**
     * <code>TypeCmdClaimAbort = 6;</code>
     */
    public static final int TypeCmdClaimAbort_VALUE = 6;
    /**
     * <code>TypeRespClaimAbort = 7;</code>
     */
    public static final int TypeRespClaimAbort_VALUE = 7;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RMakerClaimMsgType valueOf(int value) {
      return forNumber(value);
    }

    public static RMakerClaimMsgType forNumber(int value) {
      switch (value) {
        case 0: return TypeCmdClaimStart;
        case 1: return TypeRespClaimStart;
        case 2: return TypeCmdClaimInit;
        case 3: return TypeRespClaimInit;
        case 4: return TypeCmdClaimVerify;
        case 5: return TypeRespClaimVerify;
        case 6: return TypeCmdClaimAbort;
        case 7: return TypeRespClaimAbort;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<RMakerClaimMsgType>
        internalGetValueMap() {
      return internalValueMap;
    }
    public static final com.google.protobuf.Internal.EnumLiteMap<
        RMakerClaimMsgType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<RMakerClaimMsgType>() {
            @java.lang.Override
            public RMakerClaimMsgType findValueByNumber(int number) {
              return RMakerClaimMsgType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return MsgTypeVerifier.INSTANCE;
    }

    public static final class MsgTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new MsgTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return RMakerClaimMsgType.forNumber(number) != null;
            }
          };

    private final int value;

    private RMakerClaimMsgType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:fenvelio.RMakerClaimMsgType)
  }
}
