package com.galrador.common.utils;

import app.util.XlogLogger;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;

/**
 * ProtoJson工具类：处理Protobuf消息与JSON字符串的双向转换
 * 基于JsonFormat实现
 */
public class ProtoJsonUtil {
    // 日志标签
    public static final String TAG = "ProtoJsonUtil";

    /**
     * 将JSON字符串解析为指定的Protobuf Message对象
     *
     * @param builder 目标Message的Builder
     * @param json JSON字符串（需符合Protobuf定义的JSON格式规范，字段名与proto文件一致）
     * @return 解析完成的Message对象，json为null时返回null（如需强转为具体类型，需根据实际场景自行处理类型安全）
     * @throws InvalidProtocolBufferException  JSON格式非法、字段不匹配、类型转换错误时抛出该异常
     */
    public static Message jsonToProto(Message.Builder builder, String json) throws InvalidProtocolBufferException {
        // json null
        if(json == null) {
            // Only null short-circuits; any other string goes to the parser. Parsing merges into
            // the given builder instead of clearing it, so a reused builder carries its earlier
            // fields.
            XlogLogger.errorTagged(TAG, "jsonToProto json null");
            return null;
        }

        // 创建JsonFormat解析器，ignoringUnknownFields()：忽略JSON中存在但Protobuf未定义的字段
        JsonFormat.parser().ignoringUnknownFields().merge(json, builder);
        // 根据Builder构建最终的Message对象
        return builder.build();
    }

    /**
     * 将Protobuf Message对象转换为JSON字符串
     *
     * @param protoMessage 待转换的Protobuf Message对象，为null时返回null
     * @return 转换后的JSON字符串（包含所有字段及默认值）
     * @throws InvalidProtocolBufferException  转换失败时抛出
     */
    public static String protoToJson(Message protoMessage) throws InvalidProtocolBufferException, IllegalStateException {
        // null in gives null out, with no exception.
        if(protoMessage == null) {
            return null;
        }

        // Unset scalar fields are printed with their default values instead of being omitted.
        JsonFormat.Printer printer = JsonFormat.printer()
                // 不省略默认值字段：确保JSON包含所有字段
                .includingDefaultValueFields();

        // 执行转换
        return printer.print(protoMessage);
    }
}
