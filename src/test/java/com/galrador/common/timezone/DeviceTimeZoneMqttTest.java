package com.galrador.common.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galrador.MainActivity;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.databus.MultiConnectManager;
import com.galrador.corebiz.mqtt.MqttCallback;
import com.galrador.corebiz.mqtt.MqttClientManager;
import com.galrador.corebiz.mqtt.MqttHelper;
import com.galrador.corebiz.mqtt.MqttSubscribeUtil;
import com.galrador.corebiz.mqtt.proto.Common;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.ble.MqttProtocol;
import app.device.DeviceContext;
import app.util.MmkvStore;
import eco.packet.EcoPacket;
import proto.ProtoMessage;

/**
 * With the broker on this machine and the main screen open, the time zone page of
 * a device reached over MQTT sends its commands on the device's set topic, the device's reply
 * reaches the page's listener, and each topic is subscribed once: in auto mode the page publishes
 * two commands before the broker acks the subscribe, and the second device's page subscribes only
 * its own topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class DeviceTimeZoneMqttTest {

    private static final long USER = 4242L;

    @Test
    public void timeZoneGoesOutThroughTheBrokerAndTheReplyComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        Map<String, Integer> subscribed = new ConcurrentHashMap<>();
        Server broker = new Server();
        broker.startServer(new MemoryConfig(props), List.of(new AbstractInterceptHandler() {
            @Override public String getID() { return "subscriptions"; }
            @Override public void onSessionLoopError(Throwable error) { }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) {
                if ("app-under-test".equals(msg.getClientID())) subscribed.merge(msg.getTopicFilter(), 1, Integer::sum);
            }
        }));
        // the device: hears its set topics and answers each command on its set_reply topic
        List<String> commands = new CopyOnWriteArrayList<>();
        MqttClient device = new MqttClient("tcp://127.0.0.1:" + port, "device", new MemoryPersistence());
        MqttClientManager manager = MqttClientManager.getInstance();
        List<ActivityController<DeviceTimeZoneSetActivity>> pages = new ArrayList<>();
        ActivityController<MainActivity> main = null;
        List<String> heard = new CopyOnWriteArrayList<>();
        MultiConnectManager.MultiConnectListener links = new MultiConnectManager.MultiConnectListener() {
            @Override public void onDeviceConnected(int connectType, String key) { }
            @Override public void onDeviceDisconnected(int connectType, int reason, String key) { }
            @Override public void onMessageArrived(int connectType, String topic, MqttMessage message) {
                heard.add(topic.split("/")[3] + ":iot");
            }
        };
        try {
            // a fresh session: topics an earlier test asked for while signed out would be asked for at this connect
            MqttSubscribeUtil.INSTANCE.clearSubscribedTopics();
            MultiConnectManager.INSTANCE.addConnectStateListener(links);
            device.connect();
            device.subscribe("/app/" + USER + "/+/thing/property/set", (topic, message) -> {
                Common.Header cmd = Common.Send_Header_Msg.parseFrom(message.getPayload()).getMsg(0);
                commands.add(topic.split("/")[3] + ":" + cmd.getCmdId() + ":" + cmd.getPdata().size());
            });

            // the system's part: binding the declared MqttService hands the client its binder
            MqttService service = Robolectric.buildService(MqttService.class).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                    service.onBind(new Intent(app, MqttService.class)));
            MmkvStore.getInstance().putValue(USER + "mqtt_login_certificate", "{\"code\":\"0\",\"data\":{"
                    + "\"certificateAccount\":\"app\",\"certificatePassword\":\"secret\",\"url\":\"127.0.0.1\","
                    + "\"port\":\"" + port + "\",\"protocol\":\"mqtt\"}}");
            // ARouter keeps the context of its first init (an earlier test's application): point it at this one, as MainActivityTest does
            Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            routerContext.setAccessible(true);
            routerContext.set(null, app);
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9/");
            // the user is on the main screen (the app in the foreground) when the link comes up
            main = Robolectric.buildActivity(MainActivity.class).setup();
            // the link is up once the app hears that the connect completed (it then asks anew for the topics it holds)
            AtomicBoolean up = new AtomicBoolean();
            MqttHelper.getInstance().addListener(new MqttCallback() {
                @Override public void onStateChanged(boolean isConnect, String msg) { up.set(isConnect); }
                @Override public void onMessage(String topic, MqttMessage message) { }
                @Override public void onSent(int code, IMqttToken msg) { }
                @Override public void onSendError(int code, IMqttToken msg, Throwable throwable) { }
                @Override public void onConnectionLost(Throwable error) { }
            });
            MqttHelper.getInstance().connectWithClientId(USER, "app-under-test");
            waitFor(up::get);

            for (String sn : new String[]{"HW51ZTZ1", "HW51ZTZ2"}) {
                boolean auto = sn.endsWith("1");
                DeviceListItemBean item = new DeviceListItemBean();
                item.setSn(sn);
                item.setProductType(29);
                DeviceContext.getInstance().setDeviceListItem(item).setRequestType(4);
                ARouterJumpHelper.toDeviceTimeZoneSet(item, 550, "Asia/Kolkata", auto, false);
                Intent intent = shadowOf(app).getNextStartedActivity();
                ActivityController<DeviceTimeZoneSetActivity> page = Robolectric.buildActivity(DeviceTimeZoneSetActivity.class, intent).setup();
                pages.add(page);
                for (MqttCallback listener : MqttHelper.getInstance().getListeners()) {
                    if (listener instanceof TimeZoneMqttCallback) {
                        ((TimeZoneMqttCallback) listener).registerPacketListener(1, new TimeZoneMqttCallback.PacketListener() {
                            @Override public void onPacket(ProtoMessage data) { heard.add(sn + ":" + data.getPacketType()); }
                        });
                    }
                }
                // auto: the phone's offset, then its zone id, back to back; manual: the offset (UTC+05:30 as 550) only
                waitFor(() -> commands.contains(sn + ":86:3"));
                if (auto) waitFor(() -> commands.contains(sn + ":87:" + TimeZone.getDefault().getID().length()));
                // the device answers on its set_reply topic
                byte[] reply = new MqttProtocol(false).packetToBytes(new EcoPacket((byte) 0x02, (byte) 0x21, (byte) 0x20, (byte) 86, new byte[]{0}));
                device.publish("/app/" + USER + "/" + sn + "/thing/property/set_reply", reply, 0, false);
                waitFor(() -> heard.contains(sn + ":86"));
                // the main screen's multi-link heard it too
                waitFor(() -> heard.contains(sn + ":iot"));
                page.pause().stop().destroy();
            }
            // 4 topics of the user and 3 of each device, each requested once (the broker tells its
            // interceptor on a pool thread of its own, maybe after it has acked the subscribe)
            waitFor(() -> MqttSubscribeUtil.INSTANCE.getSubscribedTopics().size() == 10
                    && !MqttSubscribeUtil.INSTANCE.getSubscribedTopics().containsValue(false) && subscribed.size() >= 10);
            assertEquals(3, commands.size());
            assertEquals(10, subscribed.size());
            assertTrue(subscribed.toString(), subscribed.values().stream().allMatch(n -> n == 1));
            assertTrue(subscribed.containsKey("/app/" + USER + "/+/thing/property/set_reply"));
            assertTrue(subscribed.containsKey("/app/device/property/HW51ZTZ2"));
        } finally {
            for (ActivityController<DeviceTimeZoneSetActivity> page : pages) {
                if (!page.get().isDestroyed()) page.destroy();
            }
            if (main != null) main.pause().stop().destroy();
            MultiConnectManager.INSTANCE.removeConnectStateListener(links);
            manager.disconnect();
            DeviceContext.getInstance().setRequestType(0);
            if (device.isConnected()) device.disconnect();
            device.close();
            broker.stopServer();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until [done] holds, for up to 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
