/*
 * Watches the ambient light sensor and passes its readings to one listener at most once every 200
 * ms. It also flags each reading at or below the dark threshold, or at or above the bright
 * threshold. The constructor looks up the sensor and starts enabled with the default thresholds.
 * register and unregister attach this object to the system sensor service and detach it, and
 * setEnabled gates delivery without unregistering.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 环境光(ALS)传感器
 */

public class LightSensorManager implements SensorEventListener {

    /**默认暗光阈值*/
    public final static float DEFAULT_DARK_THRESHOLD = 45.f;
    /**默认亮光阈值*/
    public final static float DEFAULT_BRIGHT_THRESHOLD = 100.f;
    /**最小上报间隔(毫秒)*/
    public final static int MIN_EVENT_INTERVAL_MS = 200;

    public SensorManager sensorManager;
    /**光线传感*/
    public Sensor lightSensor;
    /**上次事件时间*/
    public long lastEventTime;
    /**暗光阈值*/
    public float darkThreshold;
    /**亮光阈值*/
    public float brightThreshold;
    /**是否可用*/
    public boolean enabled;

    public OnLightSensorEventListener listener;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The device may have no light sensor; in that case lightSensor stays null, and register and
     * unregister do nothing.
     */
    public LightSensorManager(Context context){
        darkThreshold = DEFAULT_DARK_THRESHOLD;
        brightThreshold = DEFAULT_BRIGHT_THRESHOLD;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取光线传感器
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    public void setOnLightSensorEventListener(OnLightSensorEventListener listener){
        this.listener = listener;
    }

    public void setBrightThreshold(float bright){
        brightThreshold = bright;
    }

    public void setDarkThreshold(float dark){
        darkThreshold = dark;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) return;
        //时间过滤
        final long now  = System.currentTimeMillis();
        // lastEventTime starts at 0, so the first event always passes, and any later event within
        // 200 ms of the last handled one is dropped. For example, with events at 1000 ms and 1150
        // ms, only the first is handled.
        if ((now - lastEventTime) < MIN_EVENT_INTERVAL_MS) return;

        // The time is recorded even when no listener is set, so the throttle still applies.
        lastEventTime = now;

        // 检查是否有注册的监听器
        if (listener != null) {
            // For a light sensor, the first value is the illuminance in lux.
            float lux = event.values[0];
            // 上报亮度值
            listener.onLightValue(lux);
            // Every handled reading inside a zone fires a crossing, not only the reading that
            // enters it. A reading between the thresholds, such as 70 lux with the defaults of 45
            // and 100, reports only the value. The dark check runs first, so if the thresholds
            // overlap, a reading in the overlap counts as dark.
            if(lux <= darkThreshold){
                listener.onThresholdCrossed(true, lux);
            } else if(lux >= brightThreshold){
                listener.onThresholdCrossed(false, lux);

            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void register() {
        if (sensorManager == null || lightSensor == null) return;
        // Uses the normal delay rate; events still pass through the 200 ms filter in
        // onSensorChanged.
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister() {
        if (sensorManager == null || lightSensor == null) return;
        sensorManager.unregisterListener(this);
    }

    /**光线传感监听*/
    public interface OnLightSensorEventListener {
        /**实时亮度*/
        default void onLightValue(float lux){}
        /**跨阈值通知*/
        void onThresholdCrossed(boolean dark, float lux);
    }
}
