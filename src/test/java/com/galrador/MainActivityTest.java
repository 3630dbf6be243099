package com.galrador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.galrador.common.R;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.ui.activity.FcmNotificationActivity;
import com.galrador.synchronous.databinding.ActWifiSetUpBinding;
import com.galrador.synchronous.ui.activity.MultiConnectSynchronousActivity;
import com.galrador.synchronous.ui.activity.MultiConnectWifiSetUpActivity;
import com.galrador.synchronous.ui.activity.SelectDeviceActivity;
import com.galrador.ui.activity.LoginForOverseasActivity;
import com.galrador.ui.activity.LoginStartActivity;
import com.galrador.ui.activity.MeMainActivity;
import com.galrador.ui.activity.NotificationActivity;
import com.galrador.webmodule.explore.ExploreFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ble.GattLink;
import app.util.MmkvStore;
import eco.packet.EcoPacket;

/** The main program's main screen (/app/MainActivity): reached by a login and a tapped push; its controls; the multi-connect Wi-Fi setup behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private HttpServer cloud;

    /** A stand-in of the cloud on this machine answers every request with a login. */
    @Before
    public void startCloud() throws Exception {
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build());
        }
        cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] body = "{\"code\":0,\"data\":{\"token\":\"tk7\",\"user\":{\"userId\":\"42\",\"destroyed\":\"NORMAL\"}}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        cloud.start();
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + cloud.getAddress().getPort() + "/");
        MmkvStore.getInstance().putValue("region", "United States");
        MmkvStore.getInstance().putValue("country_code", "US");
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        cloud.stop(0);
    }

    @Test
    public void emailLoginOpensTheMainScreenWhoseControlsOpenMeAndAddDevice() throws Exception {
        LoginStartActivity start = open(LoginStartActivity.class, null);
        start.findViewById(com.galrador.usermoudle.R.id.tvLogin).performClick();
        LoginForOverseasActivity login = open(LoginForOverseasActivity.class, shadowOf(start).getNextStartedActivity());
        login.binding.tvLocation.setText("United States");
        login.binding.etEmail.setText("ann@example.com");
        login.binding.etPassword.setText("Secret#123");
        login.binding.cbProtocol.setChecked(true);
        login.binding.tvLoginBtn.performClick();

        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the login went out signed by the native signer: SHA-256 of nonce and timestamp
        byte[] signed = (headers.get("nonce") + headers.get("timestamp")).getBytes(StandardCharsets.UTF_8);
        assertEquals(String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(signed))), headers.get("token"));

        MainActivity main = open(MainActivity.class, next);
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.app_main_container);
        assertTrue(tab instanceof ExploreFragment && tab.isVisible());
        assertTrue(login.isFinishing());
        main.findViewById(R.id.app_main_me).performClick();
        assertEquals(MeMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.app_main_add).performClick();
        assertEquals(SelectDeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTappedWhileTheMainScreenIsClosedReachesTheNotificationListThroughIt() {
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk7");
        MmkvStore.getInstance().putValue("login_info", "{\"userId\":\"42\"}");
        String param = "{\"msgId\":\"9\"}";
        String json = "{\"jumpType\":2,\"androidJumpUrl\":\"" + NotificationActivity.class.getName() + "\",\"param\":\"{\\\"msgId\\\":\\\"9\\\"}\"}";
        push.PushJumpManager.INSTANCE.showNotification(app, "Title", "Body", json);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        open(FcmNotificationActivity.class, shadowOf(shown.contentIntent).getSavedIntent());

        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(2, toMain.getIntExtra("jumpCode", 0));
        open(MainActivity.class, toMain);
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(param, list.getStringExtra("json"));
    }

    @Test
    public void multiConnectWifiSetupSendsTheWifiFrameToEachOfTwoJt303() {
        open(MainActivity.class, new Intent(app, MainActivity.class));
        String[][] devices = {{"HJ31ZAB5ZE3A0101", "5A:C3:00:00:0B:41"}, {"HJ31ZAB5ZE3A0102", "5A:C3:00:00:0B:42"}};
        for (String[] device : devices) {
            DeviceListItemBean item = new DeviceListItemBean();
            item.setProductType(83);
            item.setSn(device[0]);
            item.setBleAddress(device[1]);
            item.setRequestType(3);
            GattLink link = new GattLink(item.toBleDeviceItemBean(), null);

            Intent intent = new Intent(app, MultiConnectWifiSetUpActivity.class).putExtra("data", (Parcelable) item);
            MultiConnectWifiSetUpActivity wifi = open(MultiConnectWifiSetUpActivity.class, intent);
            // the screen asks the device for the networks it sees: none
            EcoPacket scan = link.lastSent();
            assertEquals(0x08, scan.getCmdId());
            link.reply(new EcoPacket(scan.getDst(), (byte) 0x21, scan.getCmdSet(), scan.getCmdId(), new byte[]{0}));
            ActWifiSetUpBinding binding = wifi.binding;
            binding.etWifiName.setText("Site-AP");
            binding.etWifiPwd.setText("installer-pass");
            binding.btnNext.performClick();
            open(MultiConnectSynchronousActivity.class, shadowOf(wifi).getNextStartedActivity());

            EcoPacket sent = link.lastSent();
            assertEquals(0x35, sent.getCmdSet());
            assertEquals(0x0B, sent.getCmdId());
            assertTrue(new String(sent.getPayload(), StandardCharsets.UTF_8).startsWith("\u0007Site-AP\u000einstaller-pass"));
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
