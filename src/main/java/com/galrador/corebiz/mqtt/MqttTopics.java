/*
 * Holds MQTT topic templates and connection constants as interface fields, which are implicitly
 * public, static and final. The templates are filled with String.format: the user id comes first,
 * then, where present, a device serial or a numeric format code. The /ep and /app families share
 * the same thing/property path layout. The wildcard variants use the MQTT single-level wildcard +,
 * so one subscription covers every device of a user.
 */
package com.galrador.corebiz.mqtt;

/**
 * MQTT主题管理类
 * <p>
 * 一、设备端属性设置:
 * /app/{userId}/{deviceSn}/thing/property/set
 * /app/%s/%s/thing/property/set
 * /app/userId/deviceSn/thing/property/set
 * <p>
 * 二、设备端数据推送:
 * /app/{userId}/{deviceSn}/thing/property/get_reply
 * /app/%s/%s/thing/property/get_reply
 * /app/userId/deviceSn/thing/property/get_reply
 * <p>
 * 三、设备端数据请求:
 * APP端请求获取数据/app/{userId}/{deviceSn}/thing/property/get
 * <p>
 * 四、Biz业务数据接口
 * "/app/%s/%d/biz/data/response"
 */
public interface MqttTopics {

    /**
     * Because it ends in a slash, this prefix followed by get, set, get_reply or set_reply gives
     * the matching full /ep topic.
     */
    String epPropertyTopicPrefix = "/ep/%s/%s/thing/property/";
    String epPropertyWildcardTopic = "/ep/%s/+/thing/property/";
    String epPropertyGetTopic = "/ep/%s/%s/thing/property/get";  //get 请求
    String epPropertySetTopic = "/ep/%s/%s/thing/property/set"; //set 请求
    String epPropertyGetReplyWildcard = "/ep/%s/+/thing/property/get_reply";
    String epPropertySetReplyWildcard = "/ep/%s/+/thing/property/set_reply";
    String epPropertyGetReplyTopic = "/ep/%s/%s/thing/property/get_reply"; //get请求 回复
    String epPropertySetReplyTopic = "/ep/%s/%s/thing/property/set_reply";//set请求 回复


    // MQTT连接相关常量
    String protocolScheme = "mqtts";
    int defaultTimeoutSeconds = 60;
    int retryIntervalSeconds = 30;

    int statusCode16 = 16;
    int statusCode17 = 17;
    int statusCode257 = 257;
    int statusCode258 = 258;
    int statusCode259 = 259;
    int statusCode18 = 18;
    int statusCode19 = 19;

    int statusCode1 = 1;
    int statusCode2 = 2;

    // 通用订阅主题
    String propertyTopicPrefix = "/app/%s/%s/thing/property/";
    String propertyWildcardTopic = "/app/%s/+/thing/property/";
    /**
     * With + in the device position, /app/42/+/thing/property/get_reply matches get replies from
     * every device of user 42.
     */
    String propertyGetReplyWildcard = "/app/%s/+/thing/property/get_reply";
    String propertySetReplyWildcard = "/app/%s/+/thing/property/set_reply";

    // 设备属性相关主题
    String deviceGetTopic = "/app/%s/%s/thing/property/get";           // 获取设备数据
    String deviceSetTopic = "/app/%s/%s/thing/property/set";           // 设置设备属性
    String deviceGetReplyTopic = "/app/%s/%s/thing/property/get_reply";     // 设备数据回复
    String deviceSetReplyTopic = "/app/%s/%s/thing/property/set_reply";     // 设备设置回复
    /**
     * These four hold the same strings as the device topics above, so either name produces an
     * identical topic.
     */
    String propertyGetTopic = "/app/%s/%s/thing/property/get";
    String propertySetTopic = "/app/%s/%s/thing/property/set";
    String propertyGetReplyTopic = "/app/%s/%s/thing/property/get_reply";
    String propertySetReplyTopic = "/app/%s/%s/thing/property/set_reply";

    // 设备状态相关主题
    String devicePropertyPathTopic = "/app/device/property/%s";           // 设备属性推送
    /**
     * Has no placeholder; deviceStatusTopic is this prefix followed by a single formatted segment.
     */
    String deviceStatusTopicPrefix = "/app/device/status/";         // 设备状态前缀
    String deviceStatusTopic = "/app/device/status/%s";             // 设备状态推送
    String deviceProgressTopic = "/app/device/progress/%s";         // 设备进度推送
    String devicePropertyTopic = "/app/device/property/%s";         // 设备属性推送
    /**
     * devicePropertyPathTopic, devicePropertyTopic and devicePropertyPushTopic are the same
     * string.
     */
    String devicePropertyPushTopic = "/app/device/property/%s";

    // 消息推送主题
    String messagePushTopic = "/app/%s/message/push";               // 消息推送

    // Biz业务相关主题
    String bizResponseTopic = "/app/%s/biz/data/response";   // 业务响应
    /**
     * MqttPublisher fills %d with 1 from its JSON send methods and with 2 from
     * sendBizRequestBytes.
     */
    String bizRequestTopic = "/app/%s/%d/biz/data/request";     // 业务请求  1 JSON 2 protobuf
    /**
     * Response counterpart of bizRequestTopic with the same format-code slot; bizResponseTopic
     * above has no code segment.
     */
    String bizResponseFormatTopic = "/app/%s/%d/biz/data/response";  // 业务响应 1 JSON 2 protobuf
    String deviceBizResponseTopic = "/app/%s/%s/biz/data/response";  // 设备业务响应
}
