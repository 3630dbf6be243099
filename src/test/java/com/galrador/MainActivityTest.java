package com.galrador;

import static com.galrador.ScreenTouch.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.bluetooth.base.bluetooth.BleScanner;
import com.galrador.common.R;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.ble.handler.BleEncryptHandlerTest;
import com.galrador.common.ui.activity.FcmNotificationActivity;
import com.galrador.common.view.popup.CommonNewPopup;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.corebiz.bluetooth.bean.EncryptType;
import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;
import com.galrador.synchronous.databinding.ActWifiSetUpBinding;
import com.galrador.synchronous.ui.activity.MultiConnectSynchronousActivity;
import com.galrador.synchronous.ui.activity.MultiConnectWifiSetUpActivity;
import com.galrador.synchronous.ui.activity.SelectDeviceActivity;
import com.galrador.ui.activity.AccountMgtActivity;
import com.galrador.ui.activity.LoginForOverseasActivity;
import com.galrador.ui.activity.LoginStartActivity;
import com.galrador.ui.activity.MeMainActivity;
import com.galrador.ui.activity.NotificationActivity;
import com.galrador.ui.fragment.MeFragment;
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
import org.robolectric.shadows.ShadowChoreographer;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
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
        // "Add device" lists every scanned device (a plain one, an encrypted one) and the manual list
        SelectDeviceActivity add = openAddScreen(main, "AA:BB:CC:DD:EE:13", "AA:BB:CC:DD:EE:25");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) add.binding.rvBleDevice.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, add.binding.rvManually.getVisibility());
    }

    @Test
    public void encryptedDeviceTappedOnAddDeviceGetsTheKeyExchangeBeforeItsFirstCommand() throws Exception {
        MmkvStore.getInstance().putValue("agree_device_privacy_agreement", "{\"agreed\":1}"); // agreed on an earlier visit
        SelectDeviceActivity add = openAddScreen(open(MainActivity.class, new Intent(app, MainActivity.class)), "AA:BB:CC:DD:EE:25");
        RecyclerView list = add.binding.rvBleDevice;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // (the tapped row's connecting animation would run the clock on at each idle, past the BLE timeouts; Robolectric resets this)
        ShadowChoreographer.setPaused(true);
        list.getChildAt(0).performClick();
        GattLink link = GattLink.opened("AA:BB:CC:DD:EE:25");

        // step one: the app's public key in a plain (type 0) frame; the device answers with its own, then step two
        TreatyEngine engine = TreatyEngine.getInstance();
        byte[] noKey = new byte[0];
        byte[] step1 = nextWritten(link, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE); // (what the app wrote first: the notify switch)
        FrameInfo[] request = engine.aesDecryptFrame(noKey, noKey, step1); // (a plain command frame reads as none)
        assertEquals(1, request.length);
        assertEquals(0, request[0].getFrame_type()[0]);
        byte[][] keys = BleEncryptHandlerTest.answerKeyExchange(link, request[0], () -> nextWritten(link, step1));

        // the screen's first command (its identity query) goes out sealed with the session key
        byte[] first = nextWritten(link, keys[2]);
        assertNull(engine.aesDecryptFrame(noKey, noKey, first)[0].getCmd_id());
        assertNotNull(engine.aesDecryptFrame(keys[0], keys[1], first)[0].getCmd_id());
        EFBleManager.INSTANCE.disconnect("AA:BB:CC:DD:EE:25", null);
        MmkvStore.getInstance().removeKey("agree_device_privacy_agreement");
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

    /** By touch: Me, then the account row, then Log out; the popup's buttons read their words and Confirm returns to the login start. */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the account screen's rows, Log out last, fit on it
    public void logOutFromMeAccountReturnsToTheLoginStart() {
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk7");
        MmkvStore.getInstance().putValue("email", "ann@example.com");
        tap(open(MainActivity.class, new Intent(app, MainActivity.class)).findViewById(R.id.app_main_me));
        MeMainActivity me = open(MeMainActivity.class, shadowOf(app).getNextStartedActivity());
        tap(me.findViewById(com.galrador.usermoudle.R.id.setting_user_info));
        AccountMgtActivity account = open(AccountMgtActivity.class, shadowOf(app).getNextStartedActivity());
        tap(account.findViewById(com.galrador.usermoudle.R.id.btnLogOut));
        CommonNewPopup popup = account.logoutPopup;
        assertTrue(popup.isShowing());
        for (TextView button : new TextView[]{popup.getCancelButton(), popup.getConfirmButton()}) {
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        assertEquals(app.getString(R.string.button_cancel), popup.getCancelButton().getText().toString());
        assertEquals(app.getString(R.string.button_confirm), popup.getConfirmButton().getText().toString());
        tap(popup.getConfirmButton());
        assertEquals(LoginStartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MmkvStore.getInstance().getString("LOGIN_TOKEN"));
    }

    /** By touch: Me shows the energy-report row without its red dot while the one open red-dot message is another entrance's. */
    @Test
    public void meShowsNoEnergyReportDotForAnotherEntrancesRedDotMessage() throws Exception {
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk7");
        answer("/getFunctionEntrance", "[{\"functionId\":\"energy-report\",\"showEntrance\":true,\"redDot\":false}]");
        answer("/getRedDotMessages", "[{\"msg\":\"my-subscription\",\"display\":1}]");
        tap(open(MainActivity.class, new Intent(app, MainActivity.class)).findViewById(R.id.app_main_me));
        MeFragment tab = (MeFragment) open(MeMainActivity.class, shadowOf(app).getNextStartedActivity()).currentFragment;
        for (int i = 0; i < 200 && tab.viewModel.getNewReportLiveData().getValue() == null; i++) { // (until the report check is answered)
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tab.binding.settingEnergyReport.isShown());
        assertFalse(tab.binding.settingEnergyReport.newIcon.isShown());
    }

    /** Back on the explore page, after it followed a link, shows its first page again; a second Back closes the main screen. */
    @Test
    public void backOnTheExplorePageGoesBackInItsHistoryBeforeClosingTheScreen() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ExploreFragment explore = (ExploreFragment) main.getSupportFragmentManager().findFragmentById(R.id.app_main_container);
        ScreenTouch.shown(explore.getView());
        WebView page = explore.agentWeb.getWebCreator().getWebView();
        String first = page.getUrl();
        shadowOf(page).pushEntryToHistory(first); // (the web engine's history: each page it showed)
        page.loadUrl(first + "news/1"); // where a touched link leads
        shadowOf(page).pushEntryToHistory(first + "news/1");
        pressBack(main);
        assertEquals(first, page.getUrl());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /** A web link that the explore page follows loads once, by the page's own view: the web engine is told not to load it again. */
    @Test
    public void aLinkFollowedOnTheExplorePageLoadsOnce() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ExploreFragment explore = (ExploreFragment) main.getSupportFragmentManager().findFragmentById(R.id.app_main_container);
        WebView page = explore.agentWeb.getWebCreator().getWebView();
        String link = page.getUrl() + "news/1";
        WebResourceRequest tap = new WebResourceRequest() { // (what the web engine hands over for a touched link)
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, page.getUrl());
    }

    /** A failed image leaves the explore page shown; the page itself failing, even twice, brings up one bundled page. */
    @Test
    public void theExplorePageFallsBackToOneBundledPageOnlyWhenThePageItselfFails() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ExploreFragment explore = (ExploreFragment) main.getSupportFragmentManager().findFragmentById(R.id.app_main_container);
        WebView page = explore.agentWeb.getWebCreator().getWebView();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onReceivedError(page, load(page.getUrl() + "logo.png", false), null);
        assertFalse(explore.binding.exploreAssetContainer.isShown());
        client.onReceivedError(page, load(page.getUrl(), true), null);
        client.onReceivedError(page, load(page.getUrl(), true), null);
        assertTrue(explore.binding.exploreAssetContainer.isShown());
        int webViews = 0;
        for (int i = 0; i < explore.binding.exploreAssetContainer.getChildCount(); i++) {
            if (explore.binding.exploreAssetContainer.getChildAt(i) instanceof WebView) webViews++;
        }
        assertEquals(1, webViews);
    }

    /** What the web engine hands over for a load of [url]: the page itself or a part of it (an image, a script). */
    private static WebResourceRequest load(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /** The cloud stand-in answers [path] with a success carrying [data]. */
    private void answer(String path, String data) {
        cloud.createContext(path, ex -> {
            byte[] body = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    /** The system's Back key: down and up, dispatched to the activity. */
    private static void pressBack(Activity activity) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps [main]'s "Add device", opens the add screen it starts and lets its BLE scan hear [macs]:
     * EE:13 advertises a plain device (product 13), EE:25 one (product 25) that wants an encrypted session.
     */
    private SelectDeviceActivity openAddScreen(MainActivity main, String... macs) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleScanner.INSTANCE.realStopScan(); // (an earlier test's screen may have left the scan running)
        main.findViewById(R.id.app_main_add).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectDeviceActivity.class.getName(), intent.getComponent().getClassName());
        SelectDeviceActivity add = open(SelectDeviceActivity.class, intent);
        add.viewModel.loadCompleted = true; // the local device list (SQLCipher) counts as loaded, empty
        for (int i = 0; i < 200 && shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        for (String mac : macs) {
            byte[] record = new byte[31];
            if (mac.endsWith("13")) { // the a8a4 layout (as SelectDeviceActivityTest): product 13, serial AB1234
                System.arraycopy(new byte[]{0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xa8, (byte) 0xa4, 13}, 0, record, 0, 8);
                System.arraycopy("AB1234".getBytes(), 0, record, 10, 6);
                record[16] = (byte) (0x80 | 85);
            } else { // the extended layout: version 0x13, serial DG2... (product 25), flags: encrypted, session type NEW
                System.arraycopy(new byte[]{0x02, 0x01, 0x06, 0x1b, (byte) 0xff, (byte) 0xb5, (byte) 0xb5, 0x13}, 0, record, 0, 8);
                System.arraycopy("DG21ZEB4ZEAL0025".getBytes(), 0, record, 8, 16);
                record[24] = (byte) (0x80 | 85);
                record[29] = (byte) (1 | EncryptType.NEW << 3);
            }
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(mac),
                    ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    /** The bytes the app writes to [link] after [previous] (it writes from pool threads): waits up to 5 s. */
    private static byte[] nextWritten(GattLink link, byte[] previous) {
        for (int i = 0; i < 100 && (link.lastWritten() == null || Arrays.equals(link.lastWritten(), previous)); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return link.lastWritten();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }
}
