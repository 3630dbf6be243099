/*
 * Builds request payloads for devices and the business service and publishes them over MQTT
 * through the shared MqttHelper instance. The request methods format a topic from MqttTopics with
 * the user id from MqttClientManager and, for device topics, the device serial. They then funnel
 * into publishBean, publishRequest or publishBytes. JSON operate beans take their id from nextId,
 * whose static counter and date formatter are shared by every caller. Protobuf payloads are
 * serialized to bytes and sent unchanged.
 */
package com.galrador.corebiz.mqtt;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.galrador.corebiz.mqtt.bean.BaseRequestBean;
import com.galrador.corebiz.mqtt.bean.BaseSetBean;
import com.galrador.corebiz.mqtt.proto.AppCommon;
import com.galrador.corebiz.mqtt.proto.Common;

import app.util.ByteUtils;
import app.util.LanguageUtils;
import app.util.XlogLogger;
import app.util.ExceptionFormatter;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MqttPublisher {
    public static final String TAG = "MqttPublisher";
    /**
     * The digit 1 is a literal, s is the second of the minute without padding, and SSS is the
     * zero-padded milliseconds. So second 45 with 7 ms gives "145007", and second 5 with 7 ms
     * gives "15007".
     */
    public final static SimpleDateFormat FORMAT = new SimpleDateFormat("1sSSS", Locale.CHINA);
    /**
     * Four-digit suffix source for nextId; it starts at 1000 and nextId replaces it once it hands
     * out 9999.
     */
    public static AtomicInteger sId = new AtomicInteger(1000);


    /**
     * Synchronized on the class because SimpleDateFormat is not thread-safe and the counter object
     * may be swapped. Example: second 45, 7 ms, counter 1000 gives "1450071000", which has ten
     * characters and is cut to the last nine, "450071000". Second 5 gives "150071000", which
     * already has nine. Keeping at most nine digits lets getDeviceDataBytes parse the id with
     * Integer.parseInt without int overflow.
     */
    public static synchronized String nextId() {
        String date = FORMAT.format(new Date());
        int id = sId.getAndIncrement();
        // Caps the suffix at four digits: reaching 9999 restarts the sequence at 1000.
        if (id >= 9999) {
            sId = new AtomicInteger(1000);
            id = 1000;
        }
        String next = date + id;
        // Trimming from the front drops the leading literal and seconds digits first, so the
        // counter suffix is always kept.
        if (next.length() > 9) {
            next = next.substring(next.length() - 9);
        }
        return next;
    }

    /**
     * Operation names placed in the operateType field of operate beans.
     */
    public static class OperateKeys{
        public static final String latestQuotasOperate = "latestQuotas";
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first accessed, which getInstance
     * triggers.
     */
    public static class InstanceHolder {
        public static MqttPublisher INSTANCE = new MqttPublisher();
    }

    public static MqttPublisher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null or empty serial publishes nothing. Otherwise a latestQuotas bean with empty params
     * goes to the device get topic; for example, user 42 and device SN1 give
     * /app/42/SN1/thing/property/get.
     */
    public void requestLatestQuotas(String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }
        BaseSetBean<Map<Object, Object>> setBean = createOperateBean(OperateKeys.latestQuotasOperate);
        setBean.setVersion("1.1");
        setBean.setParams(new HashMap<>());
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceGetTopic, useId, device);
        publishBean(device, topic, setBean);
    }

    /**
     * Unlike the request helpers, this does not check the device for emptiness. The caller's bean
     * is sent as given to the device get topic.
     */
    public void publishPropertyGet(BaseSetBean<Map<Object, Object>> setBean, String device) {
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceGetTopic, useId, device);
        publishBean(device, topic, setBean);
    }


    //获取最新数据
    public void getDeviceData(String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }

        // Same latestQuotas request as requestLatestQuotas, but it also logs the topic and keeps
        // the version set by createOperateBean.
        BaseSetBean<Map<Object, Object>> setBean = createOperateBean("latestQuotas");
        setBean.setParams(new HashMap(0));

        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceGetTopic, useId, device);
        XlogLogger.debugTagged(TAG, "getDeviceData topic：" + topic);
        publishBean(device, topic, setBean);
    }

    //获取最新数据
    public void getDeviceDataBytes(String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }
        // The sequence number is nextId parsed as an int; nextId's nine-digit limit keeps it
        // inside int range.
        Common.Header header = Common.Header.newBuilder()
                .setSeq(Integer.parseInt(nextId()))
                .setFrom("Android").build();
        // The header is wrapped in a Send_Header_Msg, serialized to protobuf bytes and sent raw to
        // the same get topic the JSON requests use.
        Common.Send_Header_Msg message = Common.Send_Header_Msg.newBuilder()
                .addMsg(header)
                .build();
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceGetTopic, useId, device);
        publishBytes(device, topic, message.toByteArray());
    }

    //获取最新数据
    public void getDeviceLatestQuotas(String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceGetTopic, useId, device);
        BaseSetBean<Map<Object, Object>> setBean = createOperateBean(OperateKeys.latestQuotasOperate);
        setBean.setParams(new HashMap(0));
        XlogLogger.debugTagged(TAG, "getDeviceLatestQuotasData：" + topic);
        publishBean(device, topic, setBean);
    }

    //推送设备命令
    public BaseSetBean<Map<Object, Object>> publishDeviceParams(Map<Object, Object> map, String device) {
        // Device command: the map becomes the params of a TCP-operate bean published on the device
        // set topic. The bean is returned so the caller gets its generated id.
        BaseSetBean<Map<Object, Object>> baseBean = createOperateBean("TCP");
        baseBean.setParams(map);
        // The bean is turned into a string for logging only when logging is enabled.
        if (!ExceptionFormatter.isLogDisabled()) {
            XlogLogger.debugTagged(TAG, "configDevice mqtt:"+"publishMqtt:" + baseBean.toString());
        }
        publishSet(baseBean, device);
        return baseBean;
    }

    /**
     * Fills in the id, version 1.1, sender Android and operation type. Params are left for the
     * caller to set before publishing.
     */
    public BaseSetBean<Map<Object, Object>> createOperateBean(String operateType) {
        BaseSetBean<Map<Object, Object>> baseBean = new BaseSetBean<Map<Object, Object>>();
        baseBean.setId(nextId());
        baseBean.setVersion("1.1");
        baseBean.setFrom("Android");
        baseBean.setOperateType(operateType);
        return baseBean;
    }

    /**
     * Same fields as createOperateBean, but for params keyed by String. Such beans cannot be
     * passed to publishBean or publishSet, which take Object-keyed maps.
     */
    public BaseSetBean<Map<String, Object>> createStringOperateBean(String operateType) {
        BaseSetBean<Map<String, Object>> baseBean = new BaseSetBean<Map<String, Object>>();
        baseBean.setId(nextId());
        baseBean.setVersion("1.1");
        baseBean.setFrom("Android");
        baseBean.setOperateType(operateType);
        return baseBean;
    }

    /**
     * Example: user 42 and device SN1 publish to /app/42/SN1/thing/property/set.
     */
    public void publishSet(BaseSetBean<Map<Object, Object>> setBean, String device) {
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceSetTopic, useId, device);
        publishBean(device, topic, setBean);
    }

    /**
     * Sends bytes that are already serialized to the device set topic with no further encoding.
     */
    public void publishSetBytes(String device, byte[] content) {
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.deviceSetTopic, useId, device);
        publishBytes(device, topic, content);
    }

    /**
     * The lint suppression covers String.format with %d and no explicit Locale.
     */
    @SuppressLint("DefaultLocale")
    public void publishBizRequest(BaseRequestBean<Map<Object, Object>> setBean, String device) {
        String useId = MqttClientManager.getInstance().getUserId() + "";
        // Format code 1 selects the JSON request topic, for example /app/42/1/biz/data/request.
        // The device is not part of the topic and is only passed on to MqttHelper.
        String topic = String.format(MqttTopics.bizRequestTopic, useId, 1);
        publishRequest(device, topic, setBean);
    }

    public <T> void sendBizRequest(String deviceSn, String method, T param) {
        String useId = MqttClientManager.getInstance().getUserId() + "";
        String topic = String.format(MqttTopics.bizRequestTopic, useId, 1);
        BaseRequestBean<T> request = new BaseRequestBean<>();
        // The request id is the current time in milliseconds, so two requests made in the same
        // millisecond share an id.
        request.setId(System.currentTimeMillis());
        request.setAppid(-1);
        request.setLang(LanguageUtils.getLanguageTag());
        request.setPlatform("Android");
        request.setVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        request.setMethod(method);
        request.setParams(param);
        XlogLogger.debugTagged("BizMqttCallback", "topic:" + topic + " request: " + request.toString());
        publishRequest(deviceSn, topic, request);
    }

    public void sendBizRequestBytes(String deviceSn, String method, Map<String,String> param) {
        String useId = MqttClientManager.getInstance().getUserId() + "";
        // Code 2 selects the protobuf request topic. The string map is copied into the message
        // params, and the built message is sent as bytes.
        String topic = String.format(MqttTopics.bizRequestTopic, useId, 2);
        AppCommon.AppBizDataRequest request = AppCommon.AppBizDataRequest.newBuilder()
                .setId(System.currentTimeMillis())
                .setLang(LanguageUtils.getLanguageTag())
                .setPlatform("Android")
                .setAppid(-1)
                .setVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName())
                .setMethod(method)
                .putAllParams(param)
                .build();
        XlogLogger.debugTagged("BizMqttCallback", "topic:" + topic + " request: " + request);
        publishBytes(deviceSn, topic, request.toByteArray());
    }

    public <T> void publishRequest(String device, String topic, BaseRequestBean<T> removeBean) {
        // The bean is converted to JSON once for the log and again for the UTF-8 payload. This log
        // is not gated by isLogDisabled.
        XlogLogger.infoTagged(TAG, "publishMqtt request:" + removeBean.toJson());
        MqttHelper.getInstance().publish(
                device, topic,
                removeBean.toJson().getBytes(StandardCharsets.UTF_8));
    }


    /**
     * Shared JSON path for set and get beans: each bean is serialized with toJson and encoded as
     * UTF-8 before publishing.
     */
    public void publishBean(String device, String topic, BaseSetBean<Map<Object, Object>> bean) {
        if (!ExceptionFormatter.isLogDisabled()) {
            XlogLogger.infoTagged(TAG, "publishMqtt set:" + bean.toJson());
        }
        MqttHelper.getInstance().publish(
                device, topic,
                bean.toJson().getBytes(StandardCharsets.UTF_8));
    }

    public void publishBytes(String device, String topic, byte[] bytes) {
        if (!ExceptionFormatter.isLogDisabled()) {
            // A hex dump of the whole payload, built only when logging is enabled.
            XlogLogger.infoTagged(TAG, "publishMqtt "+ ":publishMqttByte:" + ByteUtils.toHexString(bytes));
        }
        MqttHelper.getInstance().publish(device, topic, bytes);
    }
}
