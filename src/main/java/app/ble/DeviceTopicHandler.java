/*
 * Turns MQTT messages on one device's property and progress topics into onDeviceUpdate calls on
 * the main thread. Each matching message posts an update and restarts a sixty-second timeout. If
 * no matching message follows in that time, the timeout reports the last topic with isUpdate
 * false. On connect, every pending message is cleared, including the timeout.
 */
package app.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galrador.corebiz.mqtt.MqttCallback;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public abstract class DeviceTopicHandler extends MqttCallback {

    public static final int MSG_PROPERTY_UPDATE = 0x10;
    public static final int MSG_TIMEOUT = 0x11;
    private Handler handler;
    private String deviceSn;

    public void setDeviceSn(String sn) {
        this.deviceSn = sn;
    }

    public DeviceTopicHandler(String deviceSn) {
        this.deviceSn = deviceSn;
        if (handler == null) {
            // The handler runs on the main looper, so onDeviceUpdate always runs on the main
            // thread.
            handler = new Handler(Looper.getMainLooper(), msg -> handleMessage(msg));
        }
    }

    @Override
    public void onMessage(String topic, MqttMessage message) {
        handleTopic(topic);
    }

    @Override
    public void onConnected() {
       if (handler != null) {
           handler.removeCallbacksAndMessages(null);
        }
    }

    public void handleTopic(String topic) {
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        // For serial "SN1" the topics are "/app/device/property/SN1" and
        // "/app/device/progress/SN1"; any other topic is ignored.
        String propertyTopic = String.format("/app/device/property/%s", deviceSn);
        String progressTopic = String.format("/app/device/progress/%s", deviceSn);
        if (topic.equals(propertyTopic) || topic.equals(progressTopic)) {
            if (handler == null) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.obj = topic;
            msg.what = MSG_PROPERTY_UPDATE;
            handler.sendMessage(msg);
            // Removing the pending timeout before posting a new one keeps at most one timeout
            // queued.
            handler.removeMessages(MSG_TIMEOUT);
            Message timeoutMsg = handler.obtainMessage();
            timeoutMsg.obj = topic;
            timeoutMsg.what = MSG_TIMEOUT;
            handler.sendMessageDelayed(timeoutMsg, 60 * 1000);
        }
    }

    private boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what == MSG_TIMEOUT || what == MSG_PROPERTY_UPDATE) {
            // isUpdate is true for an arriving message and false when the sixty-second timeout
            // fires.
            boolean isUpdate = (what != MSG_TIMEOUT);
            onDeviceUpdate((String) msg.obj, isUpdate);
        }
        return false;
    }

    public abstract void onDeviceUpdate(String topic, boolean isUpdate);
}
