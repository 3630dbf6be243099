package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JtS1EcologyDev {
    // Serialized descriptor of jt_s1_ecology_dev.proto
    public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017jt_s1_ecology_dev.proto\"\u001d\n\rEcologyDevGet\u0012\f\n\u0004addr\u0018\u0001 \u0001(\r\"I\n\u0010EcologyDevGetAck\u0012\f\n\u0004addr\u0018\u0001 \u0001(\r\u0012\u0017\n\u000flocal_connected\u0018\u0002 \u0001(\r\u0012\u000e\n\u0006dev_sn\u0018\u0003 \u0003(\t\"l\n\u000eEcologyDevBind\u0012\f\n\u0004addr\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006dev_sn\u0018\u0002 \u0001(\t\u0012\u0010\n\bbind_flg\u0018\u0003 \u0001(\b\u0012\u0019\n\fcommute_type\u0018\u0004 \u0001(\rH\0\u0088\u0001\u0001B\u000f\n\r_commute_type\"i\n\u0011EcologyDevBindAck\u0012\f\n\u0004addr\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006dev_sn\u0018\u0002 \u0001(\t\u0012\u0010\n\bbind_flg\u0018\u0003 \u0001(\b\u0012\u000e\n\u0006result\u0018\u0004 \u0001(\u0005\u0012\u0014\n\fcommute_type\u0018\u0005 \u0001(\r\"A\n\u0018EcologyDevBindListReport\u0012%\n\bdev_item\u0018\u0001 \u0003(\u000b2\u0013.EcologyDevBindItem\"]\n\u0012EcologyDevBindItem\u0012\f\n\u0004addr\u0018\u0001 \u0001(\r\u0012\u000e\n\u0006dev_sn\u0018\u0002 \u0001(\t\u0012\u0014\n\fcommute_type\u0018\u0003 \u0001(\r\u0012\u0013\n\u000bonline_bits\u0018\u0004 \u0001(\r\"\u001d\n\u001bEcologyDevBindListReportGet*?\n\rEcoDevCmdSets\u0012\u0018\n\u0014ECODEV_NONE_CMD_SETS\u0010\0\u0012\u0014\n\u000fECODEV_CMD_SETS\u0010\u00e0\u0001*\u00c9\u0001\n\u000bEcoDevCmdId\u0012\u0016\n\u0012ECODEV_CMD_ID_NONE\u0010\0\u0012.\n*ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_REPORT\u0010\u0001\u0012!\n\u001dECODEV_CMD_ID_ECOLOGY_DEV_GET\u0010j\u0012\"\n\u001eECODEV_CMD_ID_ECOLOGY_DEV_BIND\u0010k\u0012+\n'ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_GET\u0010lb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    public static final Descriptors.Descriptor ecologyDevGetDescriptor = getDescriptor().getMessageTypes().get(0);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevGetAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevGetDescriptor, new String[]{"Addr"});
    public static final Descriptors.Descriptor ecologyDevGetAckDescriptor = getDescriptor().getMessageTypes().get(1);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevGetAckAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevGetAckDescriptor, new String[]{"Addr", "LocalConnected", "DevSn"});
    public static final Descriptors.Descriptor ecologyDevBindDescriptor = getDescriptor().getMessageTypes().get(2);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevBindAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevBindDescriptor, new String[]{"Addr", "DevSn", "BindFlg", "CommuteType", "CommuteType"});
    public static final Descriptors.Descriptor ecologyDevBindAckDescriptor = getDescriptor().getMessageTypes().get(3);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevBindAckAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevBindAckDescriptor, new String[]{"Addr", "DevSn", "BindFlg", "Result", "CommuteType"});
    public static final Descriptors.Descriptor ecologyDevBindListReportDescriptor = getDescriptor().getMessageTypes().get(4);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevBindListReportAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevBindListReportDescriptor, new String[]{"DevItem"});
    public static final Descriptors.Descriptor ecologyDevBindItemDescriptor = getDescriptor().getMessageTypes().get(5);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevBindItemAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevBindItemDescriptor, new String[]{"Addr", "DevSn", "CommuteType", "OnlineBits"});
    public static final Descriptors.Descriptor ecologyDevBindListReportGetDescriptor = getDescriptor().getMessageTypes().get(6);
    public static final GeneratedMessageV3.FieldAccessorTable ecologyDevBindListReportGetAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ecologyDevBindListReportGetDescriptor, new String[0]);

    public enum EcoDevCmdId implements ProtocolMessageEnum {
        ECODEV_CMD_ID_NONE(0),
        ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_REPORT(1),
        ECODEV_CMD_ID_ECOLOGY_DEV_GET(106),
        ECODEV_CMD_ID_ECOLOGY_DEV_BIND(107),
        ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_GET(108),
        UNRECOGNIZED(-1);
        
        public static final int ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_GET_VALUE = 108;
        public static final int ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_REPORT_VALUE = 1;
        public static final int ECODEV_CMD_ID_ECOLOGY_DEV_BIND_VALUE = 107;
        public static final int ECODEV_CMD_ID_ECOLOGY_DEV_GET_VALUE = 106;
        public static final int ECODEV_CMD_ID_NONE_VALUE = 0;
        public static final Internal.EnumLiteMap<EcoDevCmdId> valueMap = new Internal.EnumLiteMap<EcoDevCmdId>() {
            @Override
            public EcoDevCmdId findValueByNumber(int number) {
                return EcoDevCmdId.forNumber(number);
            }
        };
        public static final EcoDevCmdId[] VALUES = values();
        private final int value;

        public static EcoDevCmdId forNumber(int value) {
            if (value == 0) {
                return ECODEV_CMD_ID_NONE;
            }
            if (value == 1) {
                return ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_REPORT;
            }
            if (value == 106) {
                return ECODEV_CMD_ID_ECOLOGY_DEV_GET;
            }
            if (value == 107) {
                return ECODEV_CMD_ID_ECOLOGY_DEV_BIND;
            }
            if (value != 108) {
                return null;
            }
            return ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_GET;
        }

        public static Internal.EnumLiteMap<EcoDevCmdId> internalGetValueMap() {
            return valueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return JtS1EcologyDev.getDescriptor().getEnumTypes().get(1);
        }

        public static EcoDevCmdId valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static EcoDevCmdId valueOf(int value) {
            return forNumber(value);
        }

        EcoDevCmdId(int value) {
            this.value = value;
        }
    }

    public enum EcoDevCmdSets implements ProtocolMessageEnum {
        ECODEV_NONE_CMD_SETS(0),
        ECODEV_CMD_SETS(224),
        UNRECOGNIZED(-1);
        
        public static final int ECODEV_CMD_SETS_VALUE = 224;
        public static final int ECODEV_NONE_CMD_SETS_VALUE = 0;
        public static final Internal.EnumLiteMap<EcoDevCmdSets> valueMap = new Internal.EnumLiteMap<EcoDevCmdSets>() {
            @Override
            public EcoDevCmdSets findValueByNumber(int number) {
                return EcoDevCmdSets.forNumber(number);
            }
        };
        public static final EcoDevCmdSets[] VALUES = values();
        private final int value;

        public static EcoDevCmdSets forNumber(int value) {
            if (value == 0) {
                return ECODEV_NONE_CMD_SETS;
            }
            return value != 224 ? null : ECODEV_CMD_SETS;
        }

        public static Internal.EnumLiteMap<EcoDevCmdSets> internalGetValueMap() {
            return valueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return JtS1EcologyDev.getDescriptor().getEnumTypes().get(0);
        }

        public static EcoDevCmdSets valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static EcoDevCmdSets valueOf(int value) {
            return forNumber(value);
        }

        EcoDevCmdSets(int value) {
            this.value = value;
        }
    }

    public interface EcologyDevGetOrBuilder extends MessageOrBuilder {
        int getAddr();
    }

    public static final Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class EcologyDevGet extends GeneratedMessageV3 implements EcologyDevGetOrBuilder {
        public static final int ADDR_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int addr_;
        private byte memoizedIsInitialized;
        private static final EcologyDevGet DEFAULT_INSTANCE = new EcologyDevGet();
        private static final Parser<EcologyDevGet> PARSER = new AbstractParser<EcologyDevGet>() {
            @Override
            public EcologyDevGet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevGet(input, extensionRegistry);
            }
        };

        private EcologyDevGet(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevGet() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevGet();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevGet(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.addr_ = input.readUInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevGetDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevGetAccessorTable.ensureFieldAccessorsInitialized(EcologyDevGet.class, Builder.class);
        }

        @Override
        public int getAddr() {
            return this.addr_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.addr_ != 0) {
                output.writeUInt32(1, this.addr_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if (this.addr_ != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.addr_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevGet)) {
                return super.equals(obj);
            }
            EcologyDevGet other = (EcologyDevGet) obj;
            if (getAddr() == other.getAddr() && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getAddr();
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevGet parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevGet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevGet parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevGet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevGet parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevGet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevGet parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevGet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevGet parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevGet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevGet parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevGet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevGet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevGetOrBuilder {
            private int addr_;

            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevGetDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevGetAccessorTable.ensureFieldAccessorsInitialized(EcologyDevGet.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = EcologyDevGet.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.addr_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevGetDescriptor;
            }

            @Override
            public EcologyDevGet getDefaultInstanceForType() {
                return EcologyDevGet.getDefaultInstance();
            }

            @Override
            public EcologyDevGet build() {
                EcologyDevGet result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevGet buildPartial() {
                EcologyDevGet result = new EcologyDevGet(this);
                result.addr_ = this.addr_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevGet) {
                    return mergeFrom((EcologyDevGet) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevGet other) {
                if (other == EcologyDevGet.getDefaultInstance()) {
                    return this;
                }
                if (other.getAddr() != 0) {
                    setAddr(other.getAddr());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevGet parsedMessage = null;
                try {
                    try {
                        EcologyDevGet parsed = EcologyDevGet.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevGet) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public int getAddr() {
                return this.addr_;
            }

            public Builder setAddr(int value) {
                this.addr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddr() {
                this.addr_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevGet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevGet> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevGet> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevGet getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EcologyDevGetAckOrBuilder extends MessageOrBuilder {
        int getAddr();

        int getLocalConnected();

        List<String> getDevSnList();

        int getDevSnCount();

        String getDevSn(int i);

        ByteString getDevSnBytes(int i);
    }

    public static final class EcologyDevGetAck extends GeneratedMessageV3 implements EcologyDevGetAckOrBuilder {
        public static final int ADDR_FIELD_NUMBER = 1;
        public static final int DEV_SN_FIELD_NUMBER = 3;
        public static final int LOCAL_CONNECTED_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int addr_;
        private LazyStringList devSn_;
        private int localConnected_;
        private byte memoizedIsInitialized;
        private static final EcologyDevGetAck DEFAULT_INSTANCE = new EcologyDevGetAck();
        private static final Parser<EcologyDevGetAck> PARSER = new AbstractParser<EcologyDevGetAck>() {
            @Override
            public EcologyDevGetAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevGetAck(input, extensionRegistry);
            }
        };

        private EcologyDevGetAck(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevGetAck() {
            this.memoizedIsInitialized = -1;
            this.devSn_ = LazyStringArrayList.EMPTY;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevGetAck();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevGetAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 16) {
                                    if (tag != 26) {
                                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                            done = true;
                                        }
                                    } else {
                                        String s = input.readStringRequireUtf8();
                                        if ((mutable_bitField0_ & 1) == 0) {
                                            this.devSn_ = new LazyStringArrayList();
                                            mutable_bitField0_ |= 1;
                                        }
                                        this.devSn_.add(s);
                                    }
                                } else {
                                    this.localConnected_ = input.readUInt32();
                                }
                            } else {
                                this.addr_ = input.readUInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 1) != 0) {
                        this.devSn_ = this.devSn_.getUnmodifiableView();
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 1) != 0) {
                this.devSn_ = this.devSn_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevGetAckDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevGetAckAccessorTable.ensureFieldAccessorsInitialized(EcologyDevGetAck.class, Builder.class);
        }

        @Override
        public int getAddr() {
            return this.addr_;
        }

        @Override
        public int getLocalConnected() {
            return this.localConnected_;
        }

        @Override
        public ProtocolStringList getDevSnList() {
            return this.devSn_;
        }

        @Override
        public int getDevSnCount() {
            return this.devSn_.size();
        }

        @Override
        public String getDevSn(int index) {
            return this.devSn_.get(index);
        }

        @Override
        public ByteString getDevSnBytes(int index) {
            return this.devSn_.getByteString(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.addr_ != 0) {
                output.writeUInt32(1, this.addr_);
            }
            if (this.localConnected_ != 0) {
                output.writeUInt32(2, this.localConnected_);
            }
            for (int i = 0; i < this.devSn_.size(); i++) {
                GeneratedMessageV3.writeString(output, 3, this.devSn_.getRaw(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if (this.addr_ != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.addr_);
            }
            if (this.localConnected_ != 0) {
                fieldsSize += CodedOutputStream.computeUInt32Size(2, this.localConnected_);
            }
            int devSnDataSize = 0;
            for (int i = 0; i < this.devSn_.size(); i++) {
                devSnDataSize += GeneratedMessageV3.computeStringSizeNoTag(this.devSn_.getRaw(i));
            }
            int totalSize = fieldsSize + devSnDataSize + getDevSnList().size() + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevGetAck)) {
                return super.equals(obj);
            }
            EcologyDevGetAck other = (EcologyDevGetAck) obj;
            if (getAddr() == other.getAddr() && getLocalConnected() == other.getLocalConnected() && getDevSnList().equals(other.getDevSnList()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getAddr()) * 37) + 2) * 53) + getLocalConnected();
            if (getDevSnCount() > 0) {
                hash = (((hash * 37) + 3) * 53) + getDevSnList().hashCode();
            }
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevGetAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevGetAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevGetAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevGetAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevGetAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevGetAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevGetAck parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevGetAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevGetAck parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevGetAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevGetAck parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevGetAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevGetAck prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevGetAckOrBuilder {
            private int addr_;
            private int bitField0_;
            private int localConnected_;
            private LazyStringList devSn_ = LazyStringArrayList.EMPTY;

            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevGetAckDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevGetAckAccessorTable.ensureFieldAccessorsInitialized(EcologyDevGetAck.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = EcologyDevGetAck.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.addr_ = 0;
                this.localConnected_ = 0;
                this.devSn_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevGetAckDescriptor;
            }

            @Override
            public EcologyDevGetAck getDefaultInstanceForType() {
                return EcologyDevGetAck.getDefaultInstance();
            }

            @Override
            public EcologyDevGetAck build() {
                EcologyDevGetAck result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevGetAck buildPartial() {
                EcologyDevGetAck result = new EcologyDevGetAck(this);
                result.addr_ = this.addr_;
                result.localConnected_ = this.localConnected_;
                if ((this.bitField0_ & 1) != 0) {
                    this.devSn_ = this.devSn_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                result.devSn_ = this.devSn_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevGetAck) {
                    return mergeFrom((EcologyDevGetAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevGetAck other) {
                if (other == EcologyDevGetAck.getDefaultInstance()) {
                    return this;
                }
                if (other.getAddr() != 0) {
                    setAddr(other.getAddr());
                }
                if (other.getLocalConnected() != 0) {
                    setLocalConnected(other.getLocalConnected());
                }
                if (!other.devSn_.isEmpty()) {
                    if (this.devSn_.isEmpty()) {
                        this.devSn_ = other.devSn_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureDevSnIsMutable();
                        this.devSn_.addAll(other.devSn_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevGetAck parsedMessage = null;
                try {
                    try {
                        EcologyDevGetAck parsed = EcologyDevGetAck.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevGetAck) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public int getAddr() {
                return this.addr_;
            }

            public Builder setAddr(int value) {
                this.addr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddr() {
                this.addr_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getLocalConnected() {
                return this.localConnected_;
            }

            public Builder setLocalConnected(int value) {
                this.localConnected_ = value;
                onChanged();
                return this;
            }

            public Builder clearLocalConnected() {
                this.localConnected_ = 0;
                onChanged();
                return this;
            }

            private void ensureDevSnIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.devSn_ = new LazyStringArrayList(this.devSn_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public ProtocolStringList getDevSnList() {
                return this.devSn_.getUnmodifiableView();
            }

            @Override
            public int getDevSnCount() {
                return this.devSn_.size();
            }

            @Override
            public String getDevSn(int index) {
                return this.devSn_.get(index);
            }

            @Override
            public ByteString getDevSnBytes(int index) {
                return this.devSn_.getByteString(index);
            }

            public Builder setDevSn(int index, String value) {
                if (value != null) {
                    ensureDevSnIsMutable();
                    this.devSn_.set(index, value);
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addDevSn(String value) {
                if (value != null) {
                    ensureDevSnIsMutable();
                    this.devSn_.add(value);
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addAllDevSn(Iterable<String> values) {
                ensureDevSnIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.devSn_);
                onChanged();
                return this;
            }

            public Builder clearDevSn() {
                this.devSn_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder addDevSnBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    ensureDevSnIsMutable();
                    this.devSn_.add(value);
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevGetAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevGetAck> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevGetAck> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevGetAck getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EcologyDevBindOrBuilder extends MessageOrBuilder {
        int getAddr();

        String getDevSn();

        ByteString getDevSnBytes();

        boolean getBindFlg();

        boolean hasCommuteType();

        int getCommuteType();
    }

    public static final class EcologyDevBind extends GeneratedMessageV3 implements EcologyDevBindOrBuilder {
        public static final int ADDR_FIELD_NUMBER = 1;
        public static final int BIND_FLG_FIELD_NUMBER = 3;
        public static final int COMMUTE_TYPE_FIELD_NUMBER = 4;
        public static final int DEV_SN_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int addr_;
        private int bitField0_;
        private boolean bindFlg_;
        private int commuteType_;
        private volatile Object devSn_;
        private byte memoizedIsInitialized;
        private static final EcologyDevBind DEFAULT_INSTANCE = new EcologyDevBind();
        private static final Parser<EcologyDevBind> PARSER = new AbstractParser<EcologyDevBind>() {
            @Override
            public EcologyDevBind parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevBind(input, extensionRegistry);
            }
        };

        private EcologyDevBind(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevBind() {
            this.memoizedIsInitialized = -1;
            this.devSn_ = "";
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevBind();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevBind(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 18) {
                                    if (tag != 24) {
                                        if (tag != 32) {
                                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                                done = true;
                                            }
                                        } else {
                                            this.bitField0_ |= 1;
                                            this.commuteType_ = input.readUInt32();
                                        }
                                    } else {
                                        this.bindFlg_ = input.readBool();
                                    }
                                } else {
                                    this.devSn_ = input.readStringRequireUtf8();
                                }
                            } else {
                                this.addr_ = input.readUInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevBindDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevBindAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBind.class, Builder.class);
        }

        @Override
        public int getAddr() {
            return this.addr_;
        }

        @Override
        public String getDevSn() {
            Object ref = this.devSn_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.devSn_ = s;
            return s;
        }

        @Override
        public ByteString getDevSnBytes() {
            Object ref = this.devSn_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.devSn_ = b;
            return b;
        }

        @Override
        public boolean getBindFlg() {
            return this.bindFlg_;
        }

        @Override
        public boolean hasCommuteType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getCommuteType() {
            return this.commuteType_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.addr_ != 0) {
                output.writeUInt32(1, this.addr_);
            }
            if (!GeneratedMessageV3.isStringEmpty(this.devSn_)) {
                GeneratedMessageV3.writeString(output, 2, this.devSn_);
            }
            if (this.bindFlg_) {
                output.writeBool(3, this.bindFlg_);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(4, this.commuteType_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if (this.addr_ != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.addr_);
            }
            if (!GeneratedMessageV3.isStringEmpty(this.devSn_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.devSn_);
            }
            if (this.bindFlg_) {
                fieldsSize += CodedOutputStream.computeBoolSize(3, this.bindFlg_);
            }
            if ((this.bitField0_ & 1) != 0) {
                fieldsSize += CodedOutputStream.computeUInt32Size(4, this.commuteType_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevBind)) {
                return super.equals(obj);
            }
            EcologyDevBind other = (EcologyDevBind) obj;
            if (getAddr() != other.getAddr() || !getDevSn().equals(other.getDevSn()) || getBindFlg() != other.getBindFlg() || hasCommuteType() != other.hasCommuteType()) {
                return false;
            }
            if (!(!hasCommuteType() || getCommuteType() == other.getCommuteType()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getAddr()) * 37) + 2) * 53) + getDevSn().hashCode()) * 37) + 3) * 53) + Internal.hashBoolean(getBindFlg());
            if (hasCommuteType()) {
                hash = (((hash * 37) + 4) * 53) + getCommuteType();
            }
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevBind parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBind parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBind parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBind parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBind parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBind parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBind parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBind parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBind parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevBind parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBind parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBind parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevBind prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevBindOrBuilder {
            private int addr_;
            private int bitField0_;
            private boolean bindFlg_;
            private int commuteType_;
            private Object devSn_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevBindDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevBindAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBind.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = EcologyDevBind.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.addr_ = 0;
                this.devSn_ = "";
                this.bindFlg_ = false;
                this.commuteType_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevBindDescriptor;
            }

            @Override
            public EcologyDevBind getDefaultInstanceForType() {
                return EcologyDevBind.getDefaultInstance();
            }

            @Override
            public EcologyDevBind build() {
                EcologyDevBind result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevBind buildPartial() {
                EcologyDevBind result = new EcologyDevBind(this);
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                result.addr_ = this.addr_;
                result.devSn_ = this.devSn_;
                result.bindFlg_ = this.bindFlg_;
                if ((from_bitField0_ & 1) != 0) {
                    result.commuteType_ = this.commuteType_;
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevBind) {
                    return mergeFrom((EcologyDevBind) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevBind other) {
                if (other == EcologyDevBind.getDefaultInstance()) {
                    return this;
                }
                if (other.getAddr() != 0) {
                    setAddr(other.getAddr());
                }
                if (!other.getDevSn().isEmpty()) {
                    this.devSn_ = other.devSn_;
                    onChanged();
                }
                if (other.getBindFlg()) {
                    setBindFlg(other.getBindFlg());
                }
                if (other.hasCommuteType()) {
                    setCommuteType(other.getCommuteType());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevBind parsedMessage = null;
                try {
                    try {
                        EcologyDevBind parsed = EcologyDevBind.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevBind) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public int getAddr() {
                return this.addr_;
            }

            public Builder setAddr(int value) {
                this.addr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddr() {
                this.addr_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getDevSn() {
                Object ref = this.devSn_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.devSn_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getDevSnBytes() {
                Object ref = this.devSn_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.devSn_ = b;
                return b;
            }

            public Builder setDevSn(String value) {
                if (value != null) {
                    this.devSn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDevSn() {
                this.devSn_ = EcologyDevBind.getDefaultInstance().getDevSn();
                onChanged();
                return this;
            }

            public Builder setDevSnBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.devSn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean getBindFlg() {
                return this.bindFlg_;
            }

            public Builder setBindFlg(boolean value) {
                this.bindFlg_ = value;
                onChanged();
                return this;
            }

            public Builder clearBindFlg() {
                this.bindFlg_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCommuteType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getCommuteType() {
                return this.commuteType_;
            }

            public Builder setCommuteType(int value) {
                this.bitField0_ |= 1;
                this.commuteType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCommuteType() {
                this.bitField0_ &= -2;
                this.commuteType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevBind getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevBind> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevBind> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevBind getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EcologyDevBindAckOrBuilder extends MessageOrBuilder {
        int getAddr();

        String getDevSn();

        ByteString getDevSnBytes();

        boolean getBindFlg();

        int getResult();

        int getCommuteType();
    }

    public static final class EcologyDevBindAck extends GeneratedMessageV3 implements EcologyDevBindAckOrBuilder {
        public static final int ADDR_FIELD_NUMBER = 1;
        public static final int BIND_FLG_FIELD_NUMBER = 3;
        public static final int COMMUTE_TYPE_FIELD_NUMBER = 5;
        public static final int DEV_SN_FIELD_NUMBER = 2;
        public static final int RESULT_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private int addr_;
        private boolean bindFlg_;
        private int commuteType_;
        private volatile Object devSn_;
        private byte memoizedIsInitialized;
        private int result_;
        private static final EcologyDevBindAck DEFAULT_INSTANCE = new EcologyDevBindAck();
        private static final Parser<EcologyDevBindAck> PARSER = new AbstractParser<EcologyDevBindAck>() {
            @Override
            public EcologyDevBindAck parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevBindAck(input, extensionRegistry);
            }
        };

        private EcologyDevBindAck(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevBindAck() {
            this.memoizedIsInitialized = -1;
            this.devSn_ = "";
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevBindAck();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevBindAck(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 18) {
                                    if (tag != 24) {
                                        if (tag != 32) {
                                            if (tag != 40) {
                                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                                    done = true;
                                                }
                                            } else {
                                                this.commuteType_ = input.readUInt32();
                                            }
                                        } else {
                                            this.result_ = input.readInt32();
                                        }
                                    } else {
                                        this.bindFlg_ = input.readBool();
                                    }
                                } else {
                                    this.devSn_ = input.readStringRequireUtf8();
                                }
                            } else {
                                this.addr_ = input.readUInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevBindAckDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevBindAckAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindAck.class, Builder.class);
        }

        @Override
        public int getAddr() {
            return this.addr_;
        }

        @Override
        public String getDevSn() {
            Object ref = this.devSn_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.devSn_ = s;
            return s;
        }

        @Override
        public ByteString getDevSnBytes() {
            Object ref = this.devSn_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.devSn_ = b;
            return b;
        }

        @Override
        public boolean getBindFlg() {
            return this.bindFlg_;
        }

        @Override
        public int getResult() {
            return this.result_;
        }

        @Override
        public int getCommuteType() {
            return this.commuteType_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.addr_ != 0) {
                output.writeUInt32(1, this.addr_);
            }
            if (!GeneratedMessageV3.isStringEmpty(this.devSn_)) {
                GeneratedMessageV3.writeString(output, 2, this.devSn_);
            }
            if (this.bindFlg_) {
                output.writeBool(3, this.bindFlg_);
            }
            if (this.result_ != 0) {
                output.writeInt32(4, this.result_);
            }
            if (this.commuteType_ != 0) {
                output.writeUInt32(5, this.commuteType_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if (this.addr_ != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.addr_);
            }
            if (!GeneratedMessageV3.isStringEmpty(this.devSn_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.devSn_);
            }
            if (this.bindFlg_) {
                fieldsSize += CodedOutputStream.computeBoolSize(3, this.bindFlg_);
            }
            if (this.result_ != 0) {
                fieldsSize += CodedOutputStream.computeInt32Size(4, this.result_);
            }
            if (this.commuteType_ != 0) {
                fieldsSize += CodedOutputStream.computeUInt32Size(5, this.commuteType_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevBindAck)) {
                return super.equals(obj);
            }
            EcologyDevBindAck other = (EcologyDevBindAck) obj;
            if (getAddr() == other.getAddr() && getDevSn().equals(other.getDevSn()) && getBindFlg() == other.getBindFlg() && getResult() == other.getResult() && getCommuteType() == other.getCommuteType() && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getAddr()) * 37) + 2) * 53) + getDevSn().hashCode()) * 37) + 3) * 53) + Internal.hashBoolean(getBindFlg())) * 37) + 4) * 53) + getResult()) * 37) + 5) * 53) + getCommuteType();
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevBindAck parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindAck parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindAck parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindAck parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindAck parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindAck parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindAck parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindAck parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevBindAck parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindAck parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindAck parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevBindAck prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevBindAckOrBuilder {
            private int addr_;
            private boolean bindFlg_;
            private int commuteType_;
            private Object devSn_ = "";
            private int result_;

            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevBindAckDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevBindAckAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindAck.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = EcologyDevBindAck.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.addr_ = 0;
                this.devSn_ = "";
                this.bindFlg_ = false;
                this.result_ = 0;
                this.commuteType_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevBindAckDescriptor;
            }

            @Override
            public EcologyDevBindAck getDefaultInstanceForType() {
                return EcologyDevBindAck.getDefaultInstance();
            }

            @Override
            public EcologyDevBindAck build() {
                EcologyDevBindAck result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevBindAck buildPartial() {
                EcologyDevBindAck result = new EcologyDevBindAck(this);
                result.addr_ = this.addr_;
                result.devSn_ = this.devSn_;
                result.bindFlg_ = this.bindFlg_;
                result.result_ = this.result_;
                result.commuteType_ = this.commuteType_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevBindAck) {
                    return mergeFrom((EcologyDevBindAck) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevBindAck other) {
                if (other == EcologyDevBindAck.getDefaultInstance()) {
                    return this;
                }
                if (other.getAddr() != 0) {
                    setAddr(other.getAddr());
                }
                if (!other.getDevSn().isEmpty()) {
                    this.devSn_ = other.devSn_;
                    onChanged();
                }
                if (other.getBindFlg()) {
                    setBindFlg(other.getBindFlg());
                }
                if (other.getResult() != 0) {
                    setResult(other.getResult());
                }
                if (other.getCommuteType() != 0) {
                    setCommuteType(other.getCommuteType());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevBindAck parsedMessage = null;
                try {
                    try {
                        EcologyDevBindAck parsed = EcologyDevBindAck.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevBindAck) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public int getAddr() {
                return this.addr_;
            }

            public Builder setAddr(int value) {
                this.addr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddr() {
                this.addr_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getDevSn() {
                Object ref = this.devSn_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.devSn_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getDevSnBytes() {
                Object ref = this.devSn_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.devSn_ = b;
                return b;
            }

            public Builder setDevSn(String value) {
                if (value != null) {
                    this.devSn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDevSn() {
                this.devSn_ = EcologyDevBindAck.getDefaultInstance().getDevSn();
                onChanged();
                return this;
            }

            public Builder setDevSnBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.devSn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean getBindFlg() {
                return this.bindFlg_;
            }

            public Builder setBindFlg(boolean value) {
                this.bindFlg_ = value;
                onChanged();
                return this;
            }

            public Builder clearBindFlg() {
                this.bindFlg_ = false;
                onChanged();
                return this;
            }

            @Override
            public int getResult() {
                return this.result_;
            }

            public Builder setResult(int value) {
                this.result_ = value;
                onChanged();
                return this;
            }

            public Builder clearResult() {
                this.result_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getCommuteType() {
                return this.commuteType_;
            }

            public Builder setCommuteType(int value) {
                this.commuteType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCommuteType() {
                this.commuteType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevBindAck getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevBindAck> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevBindAck> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevBindAck getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EcologyDevBindListReportOrBuilder extends MessageOrBuilder {
        List<EcologyDevBindItem> getDevItemList();

        EcologyDevBindItem getDevItem(int i);

        int getDevItemCount();

        List<? extends EcologyDevBindItemOrBuilder> getDevItemOrBuilderList();

        EcologyDevBindItemOrBuilder getDevItemOrBuilder(int i);
    }

    public static final class EcologyDevBindListReport extends GeneratedMessageV3 implements EcologyDevBindListReportOrBuilder {
        public static final int DEV_ITEM_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private List<EcologyDevBindItem> devItem_;
        private byte memoizedIsInitialized;
        private static final EcologyDevBindListReport DEFAULT_INSTANCE = new EcologyDevBindListReport();
        private static final Parser<EcologyDevBindListReport> PARSER = new AbstractParser<EcologyDevBindListReport>() {
            @Override
            public EcologyDevBindListReport parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevBindListReport(input, extensionRegistry);
            }
        };

        private EcologyDevBindListReport(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevBindListReport() {
            this.memoizedIsInitialized = -1;
            this.devItem_ = Collections.emptyList();
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevBindListReport();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevBindListReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean mutable_bitField0_ = false;
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if (!mutable_bitField0_) {
                                    this.devItem_ = new ArrayList<>();
                                    mutable_bitField0_ = true;
                                }
                                this.devItem_.add(input.readMessage(EcologyDevBindItem.parser(), extensionRegistry));
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if (mutable_bitField0_) {
                        this.devItem_ = Collections.unmodifiableList(this.devItem_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if (mutable_bitField0_) {
                this.devItem_ = Collections.unmodifiableList(this.devItem_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevBindListReportDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevBindListReportAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindListReport.class, Builder.class);
        }

        @Override
        public List<EcologyDevBindItem> getDevItemList() {
            return this.devItem_;
        }

        @Override
        public List<? extends EcologyDevBindItemOrBuilder> getDevItemOrBuilderList() {
            return this.devItem_;
        }

        @Override
        public int getDevItemCount() {
            return this.devItem_.size();
        }

        @Override
        public EcologyDevBindItem getDevItem(int index) {
            return this.devItem_.get(index);
        }

        @Override
        public EcologyDevBindItemOrBuilder getDevItemOrBuilder(int index) {
            return this.devItem_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.devItem_.size(); i++) {
                output.writeMessage(1, this.devItem_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            for (int i = 0; i < this.devItem_.size(); i++) {
                fieldsSize += CodedOutputStream.computeMessageSize(1, this.devItem_.get(i));
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevBindListReport)) {
                return super.equals(obj);
            }
            EcologyDevBindListReport other = (EcologyDevBindListReport) obj;
            if (!getDevItemList().equals(other.getDevItemList()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getDevItemCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getDevItemList().hashCode();
            }
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevBindListReport parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindListReport parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindListReport parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindListReport parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindListReport parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindListReport parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindListReport parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindListReport parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindListReport parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevBindListReport parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindListReport parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindListReport parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevBindListReport prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevBindListReportOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<EcologyDevBindItem, EcologyDevBindItem.Builder, EcologyDevBindItemOrBuilder> devItemBuilder_;
            private List<EcologyDevBindItem> devItem_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevBindListReportDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevBindListReportAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindListReport.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (EcologyDevBindListReport.alwaysUseFieldBuilders) {
                    getDevItemFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.devItemBuilder_ == null) {
                    this.devItem_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.devItemBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevBindListReportDescriptor;
            }

            @Override
            public EcologyDevBindListReport getDefaultInstanceForType() {
                return EcologyDevBindListReport.getDefaultInstance();
            }

            @Override
            public EcologyDevBindListReport build() {
                EcologyDevBindListReport result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevBindListReport buildPartial() {
                EcologyDevBindListReport result = new EcologyDevBindListReport(this);
                if (this.devItemBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.devItem_ = Collections.unmodifiableList(this.devItem_);
                        this.bitField0_ &= -2;
                    }
                    result.devItem_ = this.devItem_;
                } else {
                    result.devItem_ = this.devItemBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevBindListReport) {
                    return mergeFrom((EcologyDevBindListReport) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevBindListReport other) {
                if (other == EcologyDevBindListReport.getDefaultInstance()) {
                    return this;
                }
                if (this.devItemBuilder_ == null) {
                    if (!other.devItem_.isEmpty()) {
                        if (this.devItem_.isEmpty()) {
                            this.devItem_ = other.devItem_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureDevItemIsMutable();
                            this.devItem_.addAll(other.devItem_);
                        }
                        onChanged();
                    }
                } else if (!other.devItem_.isEmpty()) {
                    if (this.devItemBuilder_.isEmpty()) {
                        this.devItemBuilder_.dispose();
                        this.devItemBuilder_ = null;
                        this.devItem_ = other.devItem_;
                        this.bitField0_ &= -2;
                        this.devItemBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getDevItemFieldBuilder() : null;
                    } else {
                        this.devItemBuilder_.addAllMessages(other.devItem_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevBindListReport parsedMessage = null;
                try {
                    try {
                        EcologyDevBindListReport parsed = EcologyDevBindListReport.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevBindListReport) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            private void ensureDevItemIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.devItem_ = new ArrayList<>(this.devItem_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<EcologyDevBindItem> getDevItemList() {
                if (this.devItemBuilder_ == null) {
                    return Collections.unmodifiableList(this.devItem_);
                }
                return this.devItemBuilder_.getMessageList();
            }

            @Override
            public int getDevItemCount() {
                if (this.devItemBuilder_ == null) {
                    return this.devItem_.size();
                }
                return this.devItemBuilder_.getCount();
            }

            @Override
            public EcologyDevBindItem getDevItem(int index) {
                if (this.devItemBuilder_ == null) {
                    return this.devItem_.get(index);
                }
                return this.devItemBuilder_.getMessage(index);
            }

            public Builder setDevItem(int index, EcologyDevBindItem value) {
                if (this.devItemBuilder_ != null) {
                    this.devItemBuilder_.setMessage(index, value);
                } else if (value != null) {
                    ensureDevItemIsMutable();
                    this.devItem_.set(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder setDevItem(int index, EcologyDevBindItem.Builder builderForValue) {
                if (this.devItemBuilder_ == null) {
                    ensureDevItemIsMutable();
                    this.devItem_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.devItemBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addDevItem(EcologyDevBindItem value) {
                if (this.devItemBuilder_ != null) {
                    this.devItemBuilder_.addMessage(value);
                } else if (value != null) {
                    ensureDevItemIsMutable();
                    this.devItem_.add(value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addDevItem(int index, EcologyDevBindItem value) {
                if (this.devItemBuilder_ != null) {
                    this.devItemBuilder_.addMessage(index, value);
                } else if (value != null) {
                    ensureDevItemIsMutable();
                    this.devItem_.add(index, value);
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                return this;
            }

            public Builder addDevItem(EcologyDevBindItem.Builder builderForValue) {
                if (this.devItemBuilder_ == null) {
                    ensureDevItemIsMutable();
                    this.devItem_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.devItemBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addDevItem(int index, EcologyDevBindItem.Builder builderForValue) {
                if (this.devItemBuilder_ == null) {
                    ensureDevItemIsMutable();
                    this.devItem_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.devItemBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllDevItem(Iterable<? extends EcologyDevBindItem> values) {
                if (this.devItemBuilder_ == null) {
                    ensureDevItemIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.devItem_);
                    onChanged();
                } else {
                    this.devItemBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearDevItem() {
                if (this.devItemBuilder_ == null) {
                    this.devItem_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.devItemBuilder_.clear();
                }
                return this;
            }

            public Builder removeDevItem(int index) {
                if (this.devItemBuilder_ == null) {
                    ensureDevItemIsMutable();
                    this.devItem_.remove(index);
                    onChanged();
                } else {
                    this.devItemBuilder_.remove(index);
                }
                return this;
            }

            public EcologyDevBindItem.Builder getDevItemBuilder(int index) {
                return getDevItemFieldBuilder().getBuilder(index);
            }

            @Override
            public EcologyDevBindItemOrBuilder getDevItemOrBuilder(int index) {
                if (this.devItemBuilder_ == null) {
                    return this.devItem_.get(index);
                }
                return this.devItemBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends EcologyDevBindItemOrBuilder> getDevItemOrBuilderList() {
                if (this.devItemBuilder_ != null) {
                    return this.devItemBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.devItem_);
            }

            public EcologyDevBindItem.Builder addDevItemBuilder() {
                return getDevItemFieldBuilder().addBuilder(EcologyDevBindItem.getDefaultInstance());
            }

            public EcologyDevBindItem.Builder addDevItemBuilder(int index) {
                return getDevItemFieldBuilder().addBuilder(index, EcologyDevBindItem.getDefaultInstance());
            }

            public List<EcologyDevBindItem.Builder> getDevItemBuilderList() {
                return getDevItemFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<EcologyDevBindItem, EcologyDevBindItem.Builder, EcologyDevBindItemOrBuilder> getDevItemFieldBuilder() {
                if (this.devItemBuilder_ == null) {
                    this.devItemBuilder_ = new RepeatedFieldBuilderV3<>(this.devItem_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.devItem_ = null;
                }
                return this.devItemBuilder_;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevBindListReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevBindListReport> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevBindListReport> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevBindListReport getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EcologyDevBindItemOrBuilder extends MessageOrBuilder {
        int getAddr();

        String getDevSn();

        ByteString getDevSnBytes();

        int getCommuteType();

        int getOnlineBits();
    }

    public static final class EcologyDevBindItem extends GeneratedMessageV3 implements EcologyDevBindItemOrBuilder {
        public static final int ADDR_FIELD_NUMBER = 1;
        public static final int COMMUTE_TYPE_FIELD_NUMBER = 3;
        public static final int DEV_SN_FIELD_NUMBER = 2;
        public static final int ONLINE_BITS_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private int addr_;
        private int commuteType_;
        private volatile Object devSn_;
        private byte memoizedIsInitialized;
        private int onlineBits_;
        private static final EcologyDevBindItem DEFAULT_INSTANCE = new EcologyDevBindItem();
        private static final Parser<EcologyDevBindItem> PARSER = new AbstractParser<EcologyDevBindItem>() {
            @Override
            public EcologyDevBindItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevBindItem(input, extensionRegistry);
            }
        };

        private EcologyDevBindItem(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevBindItem() {
            this.memoizedIsInitialized = -1;
            this.devSn_ = "";
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevBindItem();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevBindItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 18) {
                                    if (tag != 24) {
                                        if (tag != 32) {
                                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                                done = true;
                                            }
                                        } else {
                                            this.onlineBits_ = input.readUInt32();
                                        }
                                    } else {
                                        this.commuteType_ = input.readUInt32();
                                    }
                                } else {
                                    this.devSn_ = input.readStringRequireUtf8();
                                }
                            } else {
                                this.addr_ = input.readUInt32();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevBindItemDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevBindItemAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindItem.class, Builder.class);
        }

        @Override
        public int getAddr() {
            return this.addr_;
        }

        @Override
        public String getDevSn() {
            Object ref = this.devSn_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.devSn_ = s;
            return s;
        }

        @Override
        public ByteString getDevSnBytes() {
            Object ref = this.devSn_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.devSn_ = b;
            return b;
        }

        @Override
        public int getCommuteType() {
            return this.commuteType_;
        }

        @Override
        public int getOnlineBits() {
            return this.onlineBits_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.addr_ != 0) {
                output.writeUInt32(1, this.addr_);
            }
            if (!GeneratedMessageV3.isStringEmpty(this.devSn_)) {
                GeneratedMessageV3.writeString(output, 2, this.devSn_);
            }
            if (this.commuteType_ != 0) {
                output.writeUInt32(3, this.commuteType_);
            }
            if (this.onlineBits_ != 0) {
                output.writeUInt32(4, this.onlineBits_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if (this.addr_ != 0) {
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.addr_);
            }
            if (!GeneratedMessageV3.isStringEmpty(this.devSn_)) {
                fieldsSize += GeneratedMessageV3.computeStringSize(2, this.devSn_);
            }
            if (this.commuteType_ != 0) {
                fieldsSize += CodedOutputStream.computeUInt32Size(3, this.commuteType_);
            }
            if (this.onlineBits_ != 0) {
                fieldsSize += CodedOutputStream.computeUInt32Size(4, this.onlineBits_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevBindItem)) {
                return super.equals(obj);
            }
            EcologyDevBindItem other = (EcologyDevBindItem) obj;
            if (getAddr() != other.getAddr() || !getDevSn().equals(other.getDevSn()) || getCommuteType() != other.getCommuteType() || getOnlineBits() != other.getOnlineBits() || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getAddr()) * 37) + 2) * 53) + getDevSn().hashCode()) * 37) + 3;
            this.memoizedHashCode = (((((((hash * 53) + getCommuteType()) * 37) + 4) * 53) + getOnlineBits()) * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevBindItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindItem parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindItem parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevBindItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindItem parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevBindItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevBindItemOrBuilder {
            private int addr_;
            private int commuteType_;
            private Object devSn_ = "";
            private int onlineBits_;

            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevBindItemDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevBindItemAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindItem.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = EcologyDevBindItem.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.addr_ = 0;
                this.devSn_ = "";
                this.commuteType_ = 0;
                this.onlineBits_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevBindItemDescriptor;
            }

            @Override
            public EcologyDevBindItem getDefaultInstanceForType() {
                return EcologyDevBindItem.getDefaultInstance();
            }

            @Override
            public EcologyDevBindItem build() {
                EcologyDevBindItem result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevBindItem buildPartial() {
                EcologyDevBindItem result = new EcologyDevBindItem(this);
                result.addr_ = this.addr_;
                result.devSn_ = this.devSn_;
                result.commuteType_ = this.commuteType_;
                result.onlineBits_ = this.onlineBits_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevBindItem) {
                    return mergeFrom((EcologyDevBindItem) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevBindItem other) {
                if (other == EcologyDevBindItem.getDefaultInstance()) {
                    return this;
                }
                if (other.getAddr() != 0) {
                    setAddr(other.getAddr());
                }
                if (!other.getDevSn().isEmpty()) {
                    this.devSn_ = other.devSn_;
                    onChanged();
                }
                if (other.getCommuteType() != 0) {
                    setCommuteType(other.getCommuteType());
                }
                if (other.getOnlineBits() != 0) {
                    setOnlineBits(other.getOnlineBits());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevBindItem parsedMessage = null;
                try {
                    try {
                        EcologyDevBindItem parsed = EcologyDevBindItem.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevBindItem) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public int getAddr() {
                return this.addr_;
            }

            public Builder setAddr(int value) {
                this.addr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddr() {
                this.addr_ = 0;
                onChanged();
                return this;
            }

            @Override
            public String getDevSn() {
                Object ref = this.devSn_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.devSn_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getDevSnBytes() {
                Object ref = this.devSn_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.devSn_ = b;
                return b;
            }

            public Builder setDevSn(String value) {
                if (value != null) {
                    this.devSn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearDevSn() {
                this.devSn_ = EcologyDevBindItem.getDefaultInstance().getDevSn();
                onChanged();
                return this;
            }

            public Builder setDevSnBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.devSn_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public int getCommuteType() {
                return this.commuteType_;
            }

            public Builder setCommuteType(int value) {
                this.commuteType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCommuteType() {
                this.commuteType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getOnlineBits() {
                return this.onlineBits_;
            }

            public Builder setOnlineBits(int value) {
                this.onlineBits_ = value;
                onChanged();
                return this;
            }

            public Builder clearOnlineBits() {
                this.onlineBits_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevBindItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevBindItem> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevBindItem> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevBindItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EcologyDevBindListReportGetOrBuilder extends MessageOrBuilder {
    }

    public static final class EcologyDevBindListReportGet extends GeneratedMessageV3 implements EcologyDevBindListReportGetOrBuilder {
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private static final EcologyDevBindListReportGet DEFAULT_INSTANCE = new EcologyDevBindListReportGet();
        private static final Parser<EcologyDevBindListReportGet> PARSER = new AbstractParser<EcologyDevBindListReportGet>() {
            @Override
            public EcologyDevBindListReportGet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EcologyDevBindListReportGet(input, extensionRegistry);
            }
        };

        private EcologyDevBindListReportGet(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private EcologyDevBindListReportGet() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new EcologyDevBindListReportGet();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private EcologyDevBindListReportGet(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JtS1EcologyDev.ecologyDevBindListReportGetDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JtS1EcologyDev.ecologyDevBindListReportGetAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindListReportGet.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int totalSize = 0 + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EcologyDevBindListReportGet)) {
                return super.equals(obj);
            }
            EcologyDevBindListReportGet other = (EcologyDevBindListReportGet) obj;
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            this.memoizedHashCode = (hash * 29) + this.unknownFields.hashCode();
            return this.memoizedHashCode;
        }

        public static EcologyDevBindListReportGet parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindListReportGet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindListReportGet parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindListReportGet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindListReportGet parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EcologyDevBindListReportGet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EcologyDevBindListReportGet parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindListReportGet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindListReportGet parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static EcologyDevBindListReportGet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static EcologyDevBindListReportGet parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static EcologyDevBindListReportGet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EcologyDevBindListReportGet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EcologyDevBindListReportGetOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return JtS1EcologyDev.ecologyDevBindListReportGetDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JtS1EcologyDev.ecologyDevBindListReportGetAccessorTable.ensureFieldAccessorsInitialized(EcologyDevBindListReportGet.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = EcologyDevBindListReportGet.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JtS1EcologyDev.ecologyDevBindListReportGetDescriptor;
            }

            @Override
            public EcologyDevBindListReportGet getDefaultInstanceForType() {
                return EcologyDevBindListReportGet.getDefaultInstance();
            }

            @Override
            public EcologyDevBindListReportGet build() {
                EcologyDevBindListReportGet result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public EcologyDevBindListReportGet buildPartial() {
                EcologyDevBindListReportGet result = new EcologyDevBindListReportGet(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EcologyDevBindListReportGet) {
                    return mergeFrom((EcologyDevBindListReportGet) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EcologyDevBindListReportGet other) {
                if (other == EcologyDevBindListReportGet.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EcologyDevBindListReportGet parsedMessage = null;
                try {
                    try {
                        EcologyDevBindListReportGet parsed = EcologyDevBindListReportGet.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (EcologyDevBindListReportGet) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static EcologyDevBindListReportGet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EcologyDevBindListReportGet> parser() {
            return PARSER;
        }

        @Override
        public Parser<EcologyDevBindListReportGet> getParserForType() {
            return PARSER;
        }

        @Override
        public EcologyDevBindListReportGet getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
