package com.galrador.ui.activity;

import static com.galrador.ScreenTouch.tap;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.galrador.MainActivity;
import com.galrador.MainApplication;
import com.galrador.ScreenTouch;
import com.galrador.ShadowMMKV;
import com.galrador.ShadowSQLCipherDatabase;
import com.galrador.common.room.UsersDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.util.MmkvStore;

/** Issue 38: Me → Firmware management shows the rows of two devices with updates in a phone's window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class, ShadowSQLCipherDatabase.class}, qualifiers = "w411dp-h891dp")
public class FirmwareManageActivityTest {

    @Test
    public void twoDevicesRowsShowInTheWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app); // (the router keeps the application of an earlier test)
        // A stand-in of the cloud API on this machine: two devices with a firmware pack to install, nothing else.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply(server, "/", "{\"code\":0,\"data\":[]}");
        reply(server, "/getUpgradeList", "{\"code\":0,\"data\":[{\"sn\":\"R331ZEB4ZE123456\",\"deviceName\":\"River\",\"productType\":13,"
                + "\"latestPackInfo\":{\"version\":\"1.0.2\"}},{\"sn\":\"R601ZEB4ZE654321\",\"deviceName\":\"Delta\",\"productType\":13,"
                + "\"latestPackInfo\":{\"version\":\"2.1.0\"}}]}");
        server.start();
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            MmkvStore.getInstance().putValue("LOGIN_TOKEN", "Bearer tk7");
            MmkvStore.getInstance().putValue("email", "a@example.com");
            MmkvStore.getInstance().putValue("account", 38L);
            MmkvStore.getInstance().putValue("user_id", "38");
            // the account's device store (names of devices the cloud leaves unnamed) as a plain file: SQLCipher's native part doesn't load on the host JVM
            File store = new File(app.getDatabasePath("GalraDor.db").getParentFile(), "us/38/GalraDor.db");
            store.getParentFile().mkdirs();
            SQLiteDatabase plain = SQLiteDatabase.openOrCreateDatabase(store, null);
            plain.execSQL("CREATE TABLE plain_marker (x INTEGER)");
            plain.close();
            MainActivity main = open(opened, MainActivity.class, new Intent(app, MainActivity.class));
            tap(main.findViewById(com.galrador.common.R.id.app_main_me));
            MeMainActivity me = open(opened, MeMainActivity.class, shadowOf(app).getNextStartedActivity());
            tap(me.findViewById(com.galrador.usermoudle.R.id.silentUpgradeItem));
            FirmwareManageActivity manage = open(opened, FirmwareManageActivity.class, shadowOf(app).getNextStartedActivity());
            View window = manage.getWindow().getDecorView();
            assertNotNull("River not shown", ScreenTouch.awaitText(window, "River"));
            assertNotNull("Delta not shown", ScreenTouch.awaitText(window, "Delta"));
        } finally {
            for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
            UsersDatabase.cleanDatabaseInstance();
            server.stop(0);
        }
    }

    private static <T extends android.app.Activity> T open(List<ActivityController<?>> opened, Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void reply(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
