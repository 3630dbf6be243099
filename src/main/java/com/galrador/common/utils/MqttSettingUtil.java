/*
 * Tracks MQTT setting commands still awaiting completion, in a map the caller supplies and keys by
 * message id, so a new command replaces the earlier pending one of the same operation.
 * applySetting takes the first non-negative integer among PARAM_KEYS from a command's params and
 * hands it to recordPendingOperation. recordPendingOperation drops an earlier entry of the same
 * operation through findPendingOperation before storing the new one. The class keeps no state of
 * its own; the singleton only gives shared access to these methods.
 */
package com.galrador.common.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.XlogLogger;

import com.galrador.common.bean.core.mqtt.MqttSettingStatusBean;
import com.galrador.corebiz.mqtt.bean.BaseSetBean;

import java.util.Map;

/**
 * 公共mqtt消息数据管理类
 */
public class MqttSettingUtil {

    /**
     * Searched in this order, and the first key holding a non-negative integer supplies the value,
     * so order decides which parameter wins.
     */
    public static final String[] PARAM_KEYS = {"enabled", "state", "mpptMode", "xboost", "maxChgSoc", "minChgSoc", "standByMins",
            "lcdTime", "standByMode", "fanMode", "outFreq", "lcdBrightness", "workMode", "currMa", "openOilSoc", "closeOilSoc", "currMa"};

    public static final String TAG = "MqttSettingUtil";

    public MqttSettingUtil() {

    }

    /**
     * Created lazily through the nested holder class, which the JVM initializes once on first use.
     */
    public static MqttSettingUtil getInstance() {
        return MqttSettingUtil.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final MqttSettingUtil INSTANCE = new MqttSettingUtil();

        public static MqttSettingUtil getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Returns -1 when the key is absent, the value is empty, or the value does not parse as an
     * int. A null value becomes the text "null", which fails to parse and is logged.
     */
    public final int getIntParam(Map<Object, Object> params, String key) {
        String valueStr = "";
        if (params.containsKey(key)) {
            valueStr = String.valueOf(params.get(key));
        }

        if (!TextUtils.isEmpty(valueStr)) {
            try {
                return Integer.parseInt(valueStr);
            } catch (NumberFormatException e) {
                XlogLogger.errorTagged(TAG, "getParamsValue parseInt " + valueStr);
            }
        }
        // Negative numbers pass through unchanged; for example, "-5" returns -5.
        return -1;
    }

    /**
     * 查找当前正在设置中未超时的，设置项
     */
    @Nullable
    public MqttSettingStatusBean findPendingOperation(@MqttSettingStatusBean.Operation String operation, Map<String, MqttSettingStatusBean> saveOperation) {
        XlogLogger.debug("MqttDataUtil size = " + saveOperation.size());
        for (Map.Entry<String, MqttSettingStatusBean> entry : saveOperation.entrySet()) {
            System.out.println("MqttDataUtil key = " + entry.getKey() + ", value = " + entry.getValue());
            // Only the first entry of this operation in the map's iteration order is examined.
            if (entry.getValue().getOperationType().equals(operation)) {
                // 有一个超时删除即可
                if (entry.getValue().isTimeOut()) {
                    // Removed by the bean's id, not by the entry's key. Returning at once keeps
                    // the loop from going on over the changed map, and a timed-out match gives
                    // null as if nothing were pending.
                    saveOperation.remove(entry.getValue().getId());
                    return null;
                }
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 将设置项存起来，避免下发多次
     */
    public void applySetting(BaseSetBean<Map<Object, Object>> mqttSetBean, @MqttSettingStatusBean.Operation String type, Map<String, MqttSettingStatusBean> saveOperation) {
        // 解析下发修改的参数
        Map<Object, Object> dataMap = mqttSetBean.getParams();

        int settingValue = -1;

        // 遍历PARAM_KEYS中的每个参数值，如果不是 -1，就记录下来
        for (String key : PARAM_KEYS) {
            // Zero counts as a value. For params {state: 1, maxChgSoc: 80}, "state" comes first in
            // PARAM_KEYS, so 1 is recorded.
            int value = getIntParam(dataMap, key);
            if (value > -1) {
                settingValue = value;
                break; // 找到一个不是-1的值就退出循环
            }
        }

        // 参数非法
        if (settingValue == -1) {
            // Nothing is recorded when no key gave a non-negative integer.
            return;
        }

        // 本地记录当前设置项
        recordPendingOperation(mqttSetBean.getId(), type, settingValue, saveOperation);
    }

    /**
     * 记录当前设置项
     */
    public void recordPendingOperation(@NonNull String messageId, @MqttSettingStatusBean.Operation String operation, int setValue, Map<String, MqttSettingStatusBean> saveOperation) {
        // Built before the lookup, which does not use it.
        MqttSettingStatusBean mqttSettingStatusBean = new MqttSettingStatusBean(messageId, operation, setValue);

        // 查找是否存在设定项，直接删除即可
        MqttSettingStatusBean pending = findPendingOperation(operation, saveOperation);
        // A timed-out entry was already removed inside findPendingOperation, which then returns
        // null.
        if (pending != null) {
            saveOperation.remove(pending.getId());
        }

        // A repeated message id replaces its earlier entry.
        saveOperation.put(messageId, mqttSettingStatusBean);
    }

}
