package com.galrador.common.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class OperateModeCmdConstants {
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\n operate_mode_cmd_constants.proto*G\n\u0007CmdSets\u0012\u001f\n\u001bSTAND_PROTOCOL_CMD_SET_NONE\u0010\0\u0012\u001b\n\u0016STAND_PROTOCOL_CMD_SET\u0010\u00fe\u0001*\u00ba\u0002\n\u0012StandProtocolCmdId\u0012\u001e\n\u001aSTAND_PROTOCOL_CMD_ID_NONE\u0010\0\u0012\u001f\n\u001bSTAND_PROTOCOL_CMD_ID_EVENT\u0010\u0010\u0012(\n$STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE\u0010\u0011\u0012,\n(STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE_ACK\u0010\u0012\u0012*\n&STAND_PROTOCOL_CMD_ID_PROPERTY_POST_UI\u0010\u0015\u0012-\n)STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUEST\u0010\u0017\u00120\n,STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUESTACK\u0010\u0018*\u00b0\u0001\n\u000bACTION_W_ID\u0012\u0011\n\rACTION_W_RESV\u0010\0\u0012\u001d\n\u0019ACTION_W_CFG_TOU_STRATEGY\u0010A\u0012\u001b\n\u0017ACTION_W_CFG_GIRD_PRICE\u0010e\u0012#\n\u001fACTION_W_CFG_BACKUP_REVERSE_SOC\u0010f\u0012-\n)ACTION_W_CFG_ENERGY_STRATEGY_OPERATE_MODE\u0010j*D\n\u000eDEV_REQUEST_ID\u0012\u0014\n\u0010DEV_REQUEST_RESV\u0010\0\u0012\u001c\n\u0018DEV_REQUEST_TOU_STRATEGY\u0010\u0004b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private OperateModeCmdConstants() {
    }

    public enum CmdSets implements ProtocolMessageEnum {
        STAND_PROTOCOL_CMD_SET_NONE(0),
        STAND_PROTOCOL_CMD_SET(254),
        UNRECOGNIZED(-1);

        public static final int STAND_PROTOCOL_CMD_SET_NONE_VALUE = 0;
        public static final int STAND_PROTOCOL_CMD_SET_VALUE = 254;
        private static final Internal.EnumLiteMap<CmdSets> internalValueMap = new Internal.EnumLiteMap<CmdSets>() {
            @Override
            public CmdSets findValueByNumber(int number) {
                return CmdSets.forNumber(number);
            }
        };
        private static final CmdSets[] VALUES = values();
        private final int value;

        CmdSets(int i) {
            this.value = i;
        }

        public static CmdSets forNumber(int i) {
            if (i != 0) {
                if (i != 254) {
                    return null;
                }
                return STAND_PROTOCOL_CMD_SET;
            }
            return STAND_PROTOCOL_CMD_SET_NONE;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return OperateModeCmdConstants.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<CmdSets> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static CmdSets valueOf(int i) {
            return forNumber(i);
        }

        public static CmdSets valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                if (enumValueDescriptor.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
    }

    public enum StandProtocolCmdId implements ProtocolMessageEnum {
        STAND_PROTOCOL_CMD_ID_NONE(0),
        STAND_PROTOCOL_CMD_ID_EVENT(16),
        STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE(17),
        STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE_ACK(18),
        STAND_PROTOCOL_CMD_ID_PROPERTY_POST_UI(21),
        STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUEST(23),
        STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUESTACK(24),
        UNRECOGNIZED(-1);

        public static final int STAND_PROTOCOL_CMD_ID_EVENT_VALUE = 16;
        public static final int STAND_PROTOCOL_CMD_ID_NONE_VALUE = 0;
        public static final int STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUESTACK_VALUE = 24;
        public static final int STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUEST_VALUE = 23;
        public static final int STAND_PROTOCOL_CMD_ID_PROPERTY_POST_UI_VALUE = 21;
        public static final int STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE_ACK_VALUE = 18;
        public static final int STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE_VALUE = 17;
        private static final Internal.EnumLiteMap<StandProtocolCmdId> internalValueMap = new Internal.EnumLiteMap<StandProtocolCmdId>() {
            @Override
            public StandProtocolCmdId findValueByNumber(int number) {
                return StandProtocolCmdId.forNumber(number);
            }
        };
        private static final StandProtocolCmdId[] VALUES = values();
        private final int value;

        StandProtocolCmdId(int i) {
            this.value = i;
        }

        public static StandProtocolCmdId forNumber(int i) {
            if (i != 0) {
                if (i != 21) {
                    if (i != 23) {
                        if (i != 24) {
                            switch (i) {
                                case 16:
                                    return STAND_PROTOCOL_CMD_ID_EVENT;
                                case 17:
                                    return STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE;
                                case 18:
                                    return STAND_PROTOCOL_CMD_ID_PROPERTY_WRITE_ACK;
                                default:
                                    return null;
                            }
                        } else {
                            return STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUESTACK;
                        }
                    } else {
                        return STAND_PROTOCOL_CMD_ID_PROPERTY_DEVREQUEST;
                    }
                } else {
                    return STAND_PROTOCOL_CMD_ID_PROPERTY_POST_UI;
                }
            } else {
                return STAND_PROTOCOL_CMD_ID_NONE;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return OperateModeCmdConstants.getDescriptor().getEnumTypes().get(1);
        }

        public static Internal.EnumLiteMap<StandProtocolCmdId> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static StandProtocolCmdId valueOf(int i) {
            return forNumber(i);
        }

        public static StandProtocolCmdId valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                if (enumValueDescriptor.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
    }

    public enum ACTION_W_ID implements ProtocolMessageEnum {
        ACTION_W_RESV(0),
        ACTION_W_CFG_TOU_STRATEGY(65),
        ACTION_W_CFG_GIRD_PRICE(101),
        ACTION_W_CFG_BACKUP_REVERSE_SOC(102),
        ACTION_W_CFG_ENERGY_STRATEGY_OPERATE_MODE(106),
        UNRECOGNIZED(-1);

        public static final int ACTION_W_CFG_BACKUP_REVERSE_SOC_VALUE = 102;
        public static final int ACTION_W_CFG_ENERGY_STRATEGY_OPERATE_MODE_VALUE = 106;
        public static final int ACTION_W_CFG_GIRD_PRICE_VALUE = 101;
        public static final int ACTION_W_CFG_TOU_STRATEGY_VALUE = 65;
        public static final int ACTION_W_RESV_VALUE = 0;
        private static final Internal.EnumLiteMap<ACTION_W_ID> internalValueMap = new Internal.EnumLiteMap<ACTION_W_ID>() {
            @Override
            public ACTION_W_ID findValueByNumber(int number) {
                return ACTION_W_ID.forNumber(number);
            }
        };
        private static final ACTION_W_ID[] VALUES = values();
        private final int value;

        ACTION_W_ID(int i) {
            this.value = i;
        }

        public static ACTION_W_ID forNumber(int i) {
            if (i != 0) {
                if (i != 65) {
                    if (i != 106) {
                        if (i != 101) {
                            if (i != 102) {
                                return null;
                            }
                            return ACTION_W_CFG_BACKUP_REVERSE_SOC;
                        }
                        return ACTION_W_CFG_GIRD_PRICE;
                    }
                    return ACTION_W_CFG_ENERGY_STRATEGY_OPERATE_MODE;
                }
                return ACTION_W_CFG_TOU_STRATEGY;
            }
            return ACTION_W_RESV;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return OperateModeCmdConstants.getDescriptor().getEnumTypes().get(2);
        }

        public static Internal.EnumLiteMap<ACTION_W_ID> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static ACTION_W_ID valueOf(int i) {
            return forNumber(i);
        }

        public static ACTION_W_ID valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                if (enumValueDescriptor.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
    }

    public enum DEV_REQUEST_ID implements ProtocolMessageEnum {
        DEV_REQUEST_RESV(0),
        DEV_REQUEST_TOU_STRATEGY(4),
        UNRECOGNIZED(-1);

        public static final int DEV_REQUEST_RESV_VALUE = 0;
        public static final int DEV_REQUEST_TOU_STRATEGY_VALUE = 4;
        private static final Internal.EnumLiteMap<DEV_REQUEST_ID> internalValueMap = new Internal.EnumLiteMap<DEV_REQUEST_ID>() {
            @Override
            public DEV_REQUEST_ID findValueByNumber(int number) {
                return DEV_REQUEST_ID.forNumber(number);
            }
        };
        private static final DEV_REQUEST_ID[] VALUES = values();
        private final int value;

        DEV_REQUEST_ID(int i) {
            this.value = i;
        }

        public static DEV_REQUEST_ID forNumber(int i) {
            if (i != 0) {
                if (i != 4) {
                    return null;
                }
                return DEV_REQUEST_TOU_STRATEGY;
            }
            return DEV_REQUEST_RESV;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return OperateModeCmdConstants.getDescriptor().getEnumTypes().get(3);
        }

        public static Internal.EnumLiteMap<DEV_REQUEST_ID> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static DEV_REQUEST_ID valueOf(int i) {
            return forNumber(i);
        }

        public static DEV_REQUEST_ID valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                if (enumValueDescriptor.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
    }
}
