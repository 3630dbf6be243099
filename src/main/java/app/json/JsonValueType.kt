/*
 * String tags naming kinds of value, as module-internal constants compiled into a JVM class named
 * JsonValueType.
 */
@file:JvmName("JsonValueType")

package app.json

internal const val JSON_VALUE_TYPE_INT: String = "INT"
internal const val JSON_VALUE_TYPE_UINT: String = "UINT"
internal const val JSON_VALUE_TYPE_BOOL: String = "BOOL"
internal const val JSON_VALUE_TYPE_FLOAT: String = "FLOAT"
internal const val JSON_VALUE_TYPE_DOUBLE: String = "DOUBLE"
internal const val JSON_VALUE_TYPE_BYTES: String = "BYTES"
internal const val JSON_VALUE_TYPE_STRING: String = "STRING"
internal const val JSON_VALUE_TYPE_NULL: String = "NULL"
internal const val JSON_VALUE_TYPE_STRUCT: String = "STRUCT"
internal const val JSON_VALUE_TYPE_ARRAY: String = "ARRAY"
/**
 * The only tag that is not an uppercase word, so it differs from every other tag here.
 */
internal const val JSON_VALUE_TYPE_EMPTY: String = "?"
