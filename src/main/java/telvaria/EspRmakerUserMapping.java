package telvaria;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class EspRmakerUserMapping {
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class RMakerConfigPayload extends GeneratedMessageLite<RMakerConfigPayload, RMakerConfigPayload.Builder> implements RMakerConfigPayloadOrBuilder {
        public static final int CMD_SET_USER_MAPPING_FIELD_NUMBER = 10;
        public static final int MSG_FIELD_NUMBER = 1;
        private static final RMakerConfigPayload DEFAULT_INSTANCE;
        private static volatile Parser<RMakerConfigPayload> PARSER = null;
        public static final int RESP_SET_USER_MAPPING_FIELD_NUMBER = 11;
        private int msg_;
        private Object payload_;
        private int payloadCase_ = 0;

        public enum PayloadCase {
            CMD_SET_USER_MAPPING(10),
            RESP_SET_USER_MAPPING(11),
            PAYLOAD_NOT_SET(0);
            
            private final int value;

            PayloadCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static PayloadCase valueOf(int value) {
                return forNumber(value);
            }

            public static PayloadCase forNumber(int value) {
                if (value == 0) {
                    return PAYLOAD_NOT_SET;
                }
                if (value != 10) {
                    return value != 11 ? null : RESP_SET_USER_MAPPING;
                }
                return CMD_SET_USER_MAPPING;
            }

            public int getNumber() {
                return this.value;
            }
        }

        private RMakerConfigPayload() {
        }

        public static void clearCmdSetUserMapping2(RMakerConfigPayload rMakerConfigPayload) {
            rMakerConfigPayload.clearCmdSetUserMapping();
        }

        public static void clearMsg2(RMakerConfigPayload rMakerConfigPayload) {
            rMakerConfigPayload.clearMsg();
        }

        public static void clearPayload2(RMakerConfigPayload rMakerConfigPayload) {
            rMakerConfigPayload.clearPayload();
        }

        public static void clearRespSetUserMapping2(RMakerConfigPayload rMakerConfigPayload) {
            rMakerConfigPayload.clearRespSetUserMapping();
        }

        public static void mergeCmdSetUserMapping2(RMakerConfigPayload rMakerConfigPayload, UserMapping userMapping) {
            rMakerConfigPayload.mergeCmdSetUserMapping(userMapping);
        }

        public static void mergeRespSetUserMapping2(RMakerConfigPayload rMakerConfigPayload, UserMappingResponse userMappingResponse) {
            rMakerConfigPayload.mergeRespSetUserMapping(userMappingResponse);
        }

        public static void setCmdSetUserMapping2(RMakerConfigPayload rMakerConfigPayload, UserMapping userMapping) {
            rMakerConfigPayload.setCmdSetUserMapping(userMapping);
        }

        public static void setMsg2(RMakerConfigPayload rMakerConfigPayload, RMakerConfigMsgType rMakerConfigMsgType) {
            rMakerConfigPayload.setMsg(rMakerConfigMsgType);
        }

        public static void setMsgValue2(RMakerConfigPayload rMakerConfigPayload, int value) {
            rMakerConfigPayload.setMsgValue(value);
        }

        public static void setRespSetUserMapping2(RMakerConfigPayload rMakerConfigPayload, UserMappingResponse userMappingResponse) {
            rMakerConfigPayload.setRespSetUserMapping(userMappingResponse);
        }

        public static RMakerConfigPayload defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static RMakerConfigPayload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        private void clearCmdSetUserMapping() {
            if (this.payloadCase_ == 10) {
                this.payloadCase_ = 0;
                this.payload_ = null;
            }
        }

        private void clearMsg() {
            this.msg_ = 0;
        }

        private void clearPayload() {
            this.payloadCase_ = 0;
            this.payload_ = null;
        }

        private void clearRespSetUserMapping() {
            if (this.payloadCase_ == 11) {
                this.payloadCase_ = 0;
                this.payload_ = null;
            }
        }

        private void mergeCmdSetUserMapping(UserMapping userMapping) {
            Objects.requireNonNull(userMapping);
            if (this.payloadCase_ == 10 && this.payload_ != UserMapping.getDefaultInstance()) {
                this.payload_ = UserMapping.newBuilder((UserMapping) this.payload_).mergeFrom(userMapping).buildPartial();
            } else {
                this.payload_ = userMapping;
            }
            this.payloadCase_ = 10;
        }

        private void mergeRespSetUserMapping(UserMappingResponse userMappingResponse) {
            Objects.requireNonNull(userMappingResponse);
            if (this.payloadCase_ == 11 && this.payload_ != UserMappingResponse.getDefaultInstance()) {
                this.payload_ = UserMappingResponse.newBuilder((UserMappingResponse) this.payload_).mergeFrom(userMappingResponse).buildPartial();
            } else {
                this.payload_ = userMappingResponse;
            }
            this.payloadCase_ = 11;
        }

        public static Builder newBuilder(RMakerConfigPayload rMakerConfigPayload) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(rMakerConfigPayload);
        }

        public static RMakerConfigPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RMakerConfigPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<RMakerConfigPayload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCmdSetUserMapping(UserMapping userMapping) {
            Objects.requireNonNull(userMapping);
            this.payload_ = userMapping;
            this.payloadCase_ = 10;
        }

        private void setMsg(RMakerConfigMsgType rMakerConfigMsgType) {
            this.msg_ = rMakerConfigMsgType.getNumber();
        }

        private void setMsgValue(int value) {
            this.msg_ = value;
        }

        private void setRespSetUserMapping(UserMappingResponse userMappingResponse) {
            Objects.requireNonNull(userMappingResponse);
            this.payload_ = userMappingResponse;
            this.payloadCase_ = 11;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new RMakerConfigPayload();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout consumed by the protobuf-lite runtime
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0001\u0000\u0001\u000b\u0003\u0000\u0000\u0000\u0001\f\n<\u0000\u000b<\u0000", new Object[]{"payload_", "payloadCase_", "msg_", UserMapping.class, UserMappingResponse.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RMakerConfigPayload> parser = PARSER;
                    if (parser == null) {
                        synchronized (RMakerConfigPayload.class) {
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

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public UserMapping getCmdSetUserMapping() {
            if (this.payloadCase_ == 10) {
                return (UserMapping) this.payload_;
            }
            return UserMapping.getDefaultInstance();
        }

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public RMakerConfigMsgType getMsg() {
            RMakerConfigMsgType forNumber = RMakerConfigMsgType.forNumber(this.msg_);
            return forNumber == null ? RMakerConfigMsgType.UNRECOGNIZED : forNumber;
        }

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public int getMsgValue() {
            return this.msg_;
        }

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public PayloadCase getPayloadCase() {
            return PayloadCase.forNumber(this.payloadCase_);
        }

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public UserMappingResponse getRespSetUserMapping() {
            if (this.payloadCase_ == 11) {
                return (UserMappingResponse) this.payload_;
            }
            return UserMappingResponse.getDefaultInstance();
        }

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public boolean hasCmdSetUserMapping() {
            return this.payloadCase_ == 10;
        }

        @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
        public boolean hasRespSetUserMapping() {
            return this.payloadCase_ == 11;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RMakerConfigPayload, Builder> implements RMakerConfigPayloadOrBuilder {
            public Builder() {
                super(RMakerConfigPayload.DEFAULT_INSTANCE);
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public PayloadCase getPayloadCase() {
                return this.instance.getPayloadCase();
            }

            public Builder clearPayload() {
                copyOnWrite();
                RMakerConfigPayload.clearPayload2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public int getMsgValue() {
                return this.instance.getMsgValue();
            }

            public Builder setMsgValue(int value) {
                copyOnWrite();
                RMakerConfigPayload.setMsgValue2(this.instance, value);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public RMakerConfigMsgType getMsg() {
                return this.instance.getMsg();
            }

            public Builder setMsg(RMakerConfigMsgType rMakerConfigMsgType) {
                copyOnWrite();
                RMakerConfigPayload.setMsg2(this.instance, rMakerConfigMsgType);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                RMakerConfigPayload.clearMsg2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public boolean hasCmdSetUserMapping() {
                return this.instance.hasCmdSetUserMapping();
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public UserMapping getCmdSetUserMapping() {
                return this.instance.getCmdSetUserMapping();
            }

            public Builder setCmdSetUserMapping(UserMapping userMapping) {
                copyOnWrite();
                RMakerConfigPayload.setCmdSetUserMapping2(this.instance, userMapping);
                return this;
            }

            public Builder setCmdSetUserMapping(UserMapping.Builder builder) {
                copyOnWrite();
                RMakerConfigPayload.setCmdSetUserMapping2(this.instance, builder.build());
                return this;
            }

            public Builder mergeCmdSetUserMapping(UserMapping userMapping) {
                copyOnWrite();
                RMakerConfigPayload.mergeCmdSetUserMapping2(this.instance, userMapping);
                return this;
            }

            public Builder clearCmdSetUserMapping() {
                copyOnWrite();
                RMakerConfigPayload.clearCmdSetUserMapping2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public boolean hasRespSetUserMapping() {
                return this.instance.hasRespSetUserMapping();
            }

            @Override // telvaria.EspRmakerUserMapping.RMakerConfigPayloadOrBuilder
            public UserMappingResponse getRespSetUserMapping() {
                return this.instance.getRespSetUserMapping();
            }

            public Builder setRespSetUserMapping(UserMappingResponse userMappingResponse) {
                copyOnWrite();
                RMakerConfigPayload.setRespSetUserMapping2(this.instance, userMappingResponse);
                return this;
            }

            public Builder setRespSetUserMapping(UserMappingResponse.Builder builder) {
                copyOnWrite();
                RMakerConfigPayload.setRespSetUserMapping2(this.instance, builder.build());
                return this;
            }

            public Builder mergeRespSetUserMapping(UserMappingResponse userMappingResponse) {
                copyOnWrite();
                RMakerConfigPayload.mergeRespSetUserMapping2(this.instance, userMappingResponse);
                return this;
            }

            public Builder clearRespSetUserMapping() {
                copyOnWrite();
                RMakerConfigPayload.clearRespSetUserMapping2(this.instance);
                return this;
            }
        }

        public static RMakerConfigPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RMakerConfigPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static RMakerConfigPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static RMakerConfigPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static RMakerConfigPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static RMakerConfigPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static RMakerConfigPayload parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static RMakerConfigPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static RMakerConfigPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static RMakerConfigPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        static {
            RMakerConfigPayload rMakerConfigPayload = new RMakerConfigPayload();
            DEFAULT_INSTANCE = rMakerConfigPayload;
            GeneratedMessageLite.registerDefaultInstance(RMakerConfigPayload.class, rMakerConfigPayload);
        }
    }

    public interface RMakerConfigPayloadOrBuilder extends MessageLiteOrBuilder {
        UserMapping getCmdSetUserMapping();

        RMakerConfigMsgType getMsg();

        int getMsgValue();

        RMakerConfigPayload.PayloadCase getPayloadCase();

        UserMappingResponse getRespSetUserMapping();

        boolean hasCmdSetUserMapping();

        boolean hasRespSetUserMapping();
    }

    public static final class UserMappingResponse extends GeneratedMessageLite<UserMappingResponse, UserMappingResponse.Builder> implements UserMappingResponseOrBuilder {
        private static final UserMappingResponse DEFAULT_INSTANCE;
        public static final int NODEID_FIELD_NUMBER = 2;
        private static volatile Parser<UserMappingResponse> PARSER = null;
        public static final int STATUS_FIELD_NUMBER = 1;
        private int status_;
        private String nodeId_ = "";

        private UserMappingResponse() {
        }

        public static void clearNodeId2(UserMappingResponse userMappingResponse) {
            userMappingResponse.clearNodeId();
        }

        public static void clearStatus2(UserMappingResponse userMappingResponse) {
            userMappingResponse.clearStatus();
        }

        public static void setNodeId2(UserMappingResponse userMappingResponse, String value) {
            userMappingResponse.setNodeId(value);
        }

        public static void setNodeIdBytes2(UserMappingResponse userMappingResponse, ByteString byteString) {
            userMappingResponse.setNodeIdBytes(byteString);
        }

        public static void setStatus2(UserMappingResponse userMappingResponse, RMakerConfigStatus rMakerConfigStatus) {
            userMappingResponse.setStatus(rMakerConfigStatus);
        }

        public static void setStatusValue2(UserMappingResponse userMappingResponse, int value) {
            userMappingResponse.setStatusValue(value);
        }

        public static UserMappingResponse defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static UserMappingResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        private void clearNodeId() {
            this.nodeId_ = getDefaultInstance().getNodeId();
        }

        private void clearStatus() {
            this.status_ = 0;
        }

        private void setNodeId(String value) {
            Objects.requireNonNull(value);
            this.nodeId_ = value;
        }

        private void setNodeIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.nodeId_ = byteString.toStringUtf8();
        }

        private void setStatus(RMakerConfigStatus rMakerConfigStatus) {
            this.status_ = rMakerConfigStatus.getNumber();
        }

        private void setStatusValue(int value) {
            this.status_ = value;
        }

        public static Builder newBuilder(UserMappingResponse userMappingResponse) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(userMappingResponse);
        }

        public static UserMappingResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UserMappingResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<UserMappingResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserMappingResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout consumed by the protobuf-lite runtime
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208", new Object[]{"status_", "nodeId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UserMappingResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserMappingResponse.class) {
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

        @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
        public RMakerConfigStatus getStatus() {
            RMakerConfigStatus forNumber = RMakerConfigStatus.forNumber(this.status_);
            return forNumber == null ? RMakerConfigStatus.UNRECOGNIZED : forNumber;
        }

        @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
        public int getStatusValue() {
            return this.status_;
        }

        @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
        public String getNodeId() {
            return this.nodeId_;
        }

        @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
        public ByteString getNodeIdBytes() {
            return ByteString.copyFromUtf8(this.nodeId_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UserMappingResponse, Builder> implements UserMappingResponseOrBuilder {
            public Builder() {
                super(UserMappingResponse.DEFAULT_INSTANCE);
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
            public int getStatusValue() {
                return this.instance.getStatusValue();
            }

            public Builder setStatusValue(int value) {
                copyOnWrite();
                UserMappingResponse.setStatusValue2(this.instance, value);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
            public RMakerConfigStatus getStatus() {
                return this.instance.getStatus();
            }

            public Builder setStatus(RMakerConfigStatus rMakerConfigStatus) {
                copyOnWrite();
                UserMappingResponse.setStatus2(this.instance, rMakerConfigStatus);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                UserMappingResponse.clearStatus2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
            public String getNodeId() {
                return this.instance.getNodeId();
            }

            public Builder setNodeId(String value) {
                copyOnWrite();
                UserMappingResponse.setNodeId2(this.instance, value);
                return this;
            }

            public Builder clearNodeId() {
                copyOnWrite();
                UserMappingResponse.clearNodeId2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingResponseOrBuilder
            public ByteString getNodeIdBytes() {
                return this.instance.getNodeIdBytes();
            }

            public Builder setNodeIdBytes(ByteString byteString) {
                copyOnWrite();
                UserMappingResponse.setNodeIdBytes2(this.instance, byteString);
                return this;
            }
        }

        public static UserMappingResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UserMappingResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static UserMappingResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserMappingResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static UserMappingResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static UserMappingResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static UserMappingResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UserMappingResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UserMappingResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static UserMappingResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        static {
            UserMappingResponse userMappingResponse = new UserMappingResponse();
            DEFAULT_INSTANCE = userMappingResponse;
            GeneratedMessageLite.registerDefaultInstance(UserMappingResponse.class, userMappingResponse);
        }
    }

    public interface UserMappingResponseOrBuilder extends MessageLiteOrBuilder {
        String getNodeId();

        ByteString getNodeIdBytes();

        RMakerConfigStatus getStatus();

        int getStatusValue();
    }

    public static final class UserMapping extends GeneratedMessageLite<UserMapping, UserMapping.Builder> implements UserMappingOrBuilder {
        private static final UserMapping DEFAULT_INSTANCE;
        private static volatile Parser<UserMapping> PARSER = null;
        public static final int SECRETKEY_FIELD_NUMBER = 2;
        public static final int USERID_FIELD_NUMBER = 1;
        private String userID_ = "";
        private String secretKey_ = "";

        private UserMapping() {
        }

        public static void clearSecretKey2(UserMapping userMapping) {
            userMapping.clearSecretKey();
        }

        public static void clearUserID2(UserMapping userMapping) {
            userMapping.clearUserID();
        }

        public static void setSecretKey2(UserMapping userMapping, String value) {
            userMapping.setSecretKey(value);
        }

        public static void setSecretKeyBytes2(UserMapping userMapping, ByteString byteString) {
            userMapping.setSecretKeyBytes(byteString);
        }

        public static void setUserID2(UserMapping userMapping, String value) {
            userMapping.setUserID(value);
        }

        public static void setUserIDBytes2(UserMapping userMapping, ByteString byteString) {
            userMapping.setUserIDBytes(byteString);
        }

        public static UserMapping defaultInstanceForBuilder() {
            return DEFAULT_INSTANCE;
        }

        public static UserMapping getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        private void clearSecretKey() {
            this.secretKey_ = getDefaultInstance().getSecretKey();
        }

        private void clearUserID() {
            this.userID_ = getDefaultInstance().getUserID();
        }

        private void setSecretKey(String value) {
            Objects.requireNonNull(value);
            this.secretKey_ = value;
        }

        private void setSecretKeyBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.secretKey_ = byteString.toStringUtf8();
        }

        private void setUserID(String value) {
            Objects.requireNonNull(value);
            this.userID_ = value;
        }

        private void setUserIDBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.userID_ = byteString.toStringUtf8();
        }

        public static Builder newBuilder(UserMapping userMapping) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(userMapping);
        }

        public static UserMapping parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UserMapping parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<UserMapping> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserMapping();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    // Encoded field layout consumed by the protobuf-lite runtime
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"userID_", "secretKey_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UserMapping> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserMapping.class) {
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

        @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
        public String getUserID() {
            return this.userID_;
        }

        @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
        public ByteString getUserIDBytes() {
            return ByteString.copyFromUtf8(this.userID_);
        }

        @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
        public String getSecretKey() {
            return this.secretKey_;
        }

        @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
        public ByteString getSecretKeyBytes() {
            return ByteString.copyFromUtf8(this.secretKey_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UserMapping, Builder> implements UserMappingOrBuilder {
            public Builder() {
                super(UserMapping.DEFAULT_INSTANCE);
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
            public String getUserID() {
                return this.instance.getUserID();
            }

            public Builder setUserID(String value) {
                copyOnWrite();
                UserMapping.setUserID2(this.instance, value);
                return this;
            }

            public Builder clearUserID() {
                copyOnWrite();
                UserMapping.clearUserID2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
            public ByteString getUserIDBytes() {
                return this.instance.getUserIDBytes();
            }

            public Builder setUserIDBytes(ByteString byteString) {
                copyOnWrite();
                UserMapping.setUserIDBytes2(this.instance, byteString);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
            public String getSecretKey() {
                return this.instance.getSecretKey();
            }

            public Builder setSecretKey(String value) {
                copyOnWrite();
                UserMapping.setSecretKey2(this.instance, value);
                return this;
            }

            public Builder clearSecretKey() {
                copyOnWrite();
                UserMapping.clearSecretKey2(this.instance);
                return this;
            }

            @Override // telvaria.EspRmakerUserMapping.UserMappingOrBuilder
            public ByteString getSecretKeyBytes() {
                return this.instance.getSecretKeyBytes();
            }

            public Builder setSecretKeyBytes(ByteString byteString) {
                copyOnWrite();
                UserMapping.setSecretKeyBytes2(this.instance, byteString);
                return this;
            }
        }

        public static UserMapping parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UserMapping parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static UserMapping parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static UserMapping parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static UserMapping parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static UserMapping parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static UserMapping parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static UserMapping parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static UserMapping parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static UserMapping parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        static {
            UserMapping userMapping = new UserMapping();
            DEFAULT_INSTANCE = userMapping;
            GeneratedMessageLite.registerDefaultInstance(UserMapping.class, userMapping);
        }
    }

    public interface UserMappingOrBuilder extends MessageLiteOrBuilder {
        String getSecretKey();

        ByteString getSecretKeyBytes();

        String getUserID();

        ByteString getUserIDBytes();
    }

    public enum RMakerConfigMsgType implements Internal.EnumLite {
        TypeCmdSetUserMapping(0),
        TypeRespSetUserMapping(1),
        UNRECOGNIZED(-1);
        
        public static final int TypeCmdSetUserMapping_VALUE = 0;
        public static final int TypeRespSetUserMapping_VALUE = 1;
        public static final Internal.EnumLiteMap<RMakerConfigMsgType> internalValueMap = new Internal.EnumLiteMap<RMakerConfigMsgType>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public RMakerConfigMsgType findValueByNumber(int number) {
                return RMakerConfigMsgType.forNumber(number);
            }
        };
        private final int value;

        RMakerConfigMsgType(int value) {
            this.value = value;
        }

        @Deprecated
        public static RMakerConfigMsgType valueOf(int value) {
            return forNumber(value);
        }

        public static RMakerConfigMsgType forNumber(int value) {
            if (value == 0) {
                return TypeCmdSetUserMapping;
            }
            if (value != 1) {
                return null;
            }
            return TypeRespSetUserMapping;
        }

        public static Internal.EnumLiteMap<RMakerConfigMsgType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return RMakerConfigMsgTypeVerifier.verifier;
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public static final class RMakerConfigMsgTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier verifier = new RMakerConfigMsgTypeVerifier();

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int number) {
                return RMakerConfigMsgType.forNumber(number) != null;
            }
        }
    }

    public enum RMakerConfigStatus implements Internal.EnumLite {
        Success(0),
        InvalidParam(1),
        InvalidState(2),
        UNRECOGNIZED(-1);
        
        public static final int InvalidParam_VALUE = 1;
        public static final int InvalidState_VALUE = 2;
        public static final int Success_VALUE = 0;
        public static final Internal.EnumLiteMap<RMakerConfigStatus> internalValueMap = new Internal.EnumLiteMap<RMakerConfigStatus>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public RMakerConfigStatus findValueByNumber(int number) {
                return RMakerConfigStatus.forNumber(number);
            }
        };
        private final int value;

        RMakerConfigStatus(int value) {
            this.value = value;
        }

        @Deprecated
        public static RMakerConfigStatus valueOf(int value) {
            return forNumber(value);
        }

        public static RMakerConfigStatus forNumber(int value) {
            if (value == 0) {
                return Success;
            }
            if (value == 1) {
                return InvalidParam;
            }
            if (value != 2) {
                return null;
            }
            return InvalidState;
        }

        public static Internal.EnumLiteMap<RMakerConfigStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return RMakerConfigStatusVerifier.verifier;
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public static final class RMakerConfigStatusVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier verifier = new RMakerConfigStatusVerifier();

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int number) {
                return RMakerConfigStatus.forNumber(number) != null;
            }
        }
    }
}
