/*
 * Converts protobuf messages into plain Java maps and lists, and also merges two messages and
 * prints one in text format. protoToMap walks the fields getAllFields reports and hands each to
 * convertValue, which splits repeated fields into one convertAtomicValue call per element;
 * convertAtomicValue calls protoToMap again for nested messages. A message tree therefore becomes
 * nested LinkedHashMaps keyed by field name, and any field whose converted value is null is left
 * out.
 */
package com.galrador.common.utils;

import app.util.XlogLogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.TextFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProtoUtil {
    public static final String TAG = "ProtoUtil";

    /**
     * 转换原子值类型（非集合，如单个字符串、数字、枚举等）
     * 复用逻辑：统一处理非空判断、类型匹配、空值兜底
     */
    @Nullable
    public static Object convertAtomicValue(@NonNull Descriptors.FieldDescriptor fieldDescriptor, @Nullable Object protoVal) {
        // 基础非空判断：原子值为null直接返回null，避免后续操作空指针
        if (protoVal == null) {
            XlogLogger.errorTagged(ProtoUtil.TAG, "convertAtomicVal protoVal null");
            return null;
        }

        Object result = null;
        // 基于字段类型转换原子值
        switch (fieldDescriptor.getJavaType()) {
            // 基础数据类型：直接返回原始值，保留类型语义
            case INT:
            case LONG:
            case FLOAT:
            case DOUBLE:
            case BOOLEAN:
            case STRING: {
                // Numbers, booleans and strings pass through as the boxed objects reflection
                // returned.
                result = protoVal;
                break;
            }

            case BYTE_STRING: {
                // Bytes are stored as a byte array holding the field contents.
                result = ((ByteString) protoVal).toByteArray();
                break;
            }
            case ENUM: {
                // Converted with toString, so the map holds text rather than the enum descriptor.
                result = protoVal.toString();
                break;
            }
            case MESSAGE: {
                // An empty nested message becomes an empty map, which is not null and so is kept
                // by the caller.
                result = protoToMap(((Message)protoVal));
                break;
            }

            default: {
                // result stays null here, so protoToMap drops the field.
                XlogLogger.errorTagged(ProtoUtil.TAG, "convertAtomicVal not support type:" + fieldDescriptor.getJavaType());
                break;
            }
        }

        return result;
    }

    @Nullable
    public static Object convertValue(@NonNull Message msg, @NonNull Descriptors.FieldDescriptor fieldDescriptor, @Nullable Object protoVal) {
        // 基础非空判断：原子值为null直接返回null，避免后续操作空指针
        if (protoVal == null) {
            XlogLogger.errorTagged(ProtoUtil.TAG, "convertVal protoVal null");
            return null;
        }

        // A proto map field is reported as repeated, so it comes out below as a list of maps, each
        // holding key and value entries.
        if (!fieldDescriptor.isRepeated()) {
            // 非集合：直接转换原子值
            return convertAtomicValue(fieldDescriptor, protoVal);
        }

        // 空集合返回null
        if(msg.getRepeatedFieldCount(fieldDescriptor) <= 0) {
            // A null return makes protoToMap leave the field out rather than store an empty list.
            return null;
        }

        // 集合类型（repeated字段）→ 遍历每个元素，复用原子值转换逻辑
        List<?> protoValList = (List<?>)protoVal;
        // Element order is kept; an element that converts to null is still added as null.
        List<Object> resultList = new ArrayList(protoValList.size());
        for(Object item: protoValList) {
            Object resultVal = convertAtomicValue(fieldDescriptor, item);
            resultList.add(resultVal);
        }

        return resultList;
    }

    /**
     * If either argument is null the other is returned, and two nulls give null. Otherwise msg1 is
     * merged into a copy of msg0 by mergeFrom: set singular fields of msg1 win and repeated fields
     * are appended, so tags [1] and [2] become [1, 2].
     */
    public static <T extends MessageLite> T mergeMessages(T msg0, T msg1) {
        if(msg0 == null) {
            return msg1;
        }else if(msg1 == null) {
            return msg0;
        }else {
            return (T) msg0.toBuilder().mergeFrom(msg1).build();
        }
    }

    /**
     * Proto转文本格式字符串
     */
    public static String printToString(Message message) throws IllegalStateException {
        // Null gives an empty string instead of an exception.
        if(message == null) {
            XlogLogger.errorTagged(TAG, "printString message empty");
            return "";
        }
        TextFormat.Printer printer = TextFormat.printer()
                .escapingNonAscii(false); // 非ASCII字符不转义，直接保留原字符
        String jStr = printer.printToString(message);
        return jStr;
    }

    /**
     * 将 Message 转换为 Map<String, Object>（保留字段顺序）
     * 核心：遍历Proto字段，非空判断 → 类型适配转换 → 避免类型丢失
     */
    @NonNull
    public static Map<String, Object> protoToMap(Message msg) {
        // getAllFields lists only fields that are set; for proto3 singular scalars a default value
        // counts as unset, so such fields never reach the map.
        Map<Descriptors.FieldDescriptor, Object> allFields = msg.getAllFields();
        // LinkedHashMap keeps the order in which getAllFields returned the fields.
        Map<String, Object> fieldMap = new LinkedHashMap<>();
        if(allFields == null || allFields.isEmpty()) {
            XlogLogger.errorTagged(TAG, "protoToMap allFields empty");
            return fieldMap;
        }

        for (Map.Entry<Descriptors.FieldDescriptor, Object> item : allFields.entrySet()) {
            Descriptors.FieldDescriptor fieldDescriptor = item.getKey();
            Object protoValue = item.getValue();

            Object value = convertValue(msg, fieldDescriptor, protoValue);
            if(value != null) {
                // 不存null
                fieldMap.put(item.getKey().getName(), value);
            }
        }

        return fieldMap;
    }
}
