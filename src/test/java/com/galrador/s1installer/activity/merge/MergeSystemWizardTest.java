package com.galrador.s1installer.activity.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.commonwidget.ui.activity.MergeSystemUpgradeActivity;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.upgrade.activity.OnlyIoTUpgradeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.util.MmkvStore;

/**
 * Results on the main thread: the merge-system wizard learns from the cloud
 * whether the master's firmware must be upgraded and moves on, both when it must and when it is
 * already new enough (5.1.10.3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class MergeSystemWizardTest {

    /**
     * The two serials differ only in their last character. Each handler checks whether the query
     * contains OLD; any other query is answered as NEW.
     */
    private static final String OLD = "HJ31ZDH4ZF8E0001";
    private static final String NEW = "HJ31ZDH4ZF8E0002";

    @Test
    public void wizardMovesOnForFirmwareThatNeedsAnUpgradeAndForFirmwareThatDoesNot() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each list reply holds only the serial that was asked for, online.
        server.createContext("/provider-service/app/device/list", ex -> reply(ex,
                "{\"code\":0,\"data\":{\"content\":[{\"sn\":\"" + (ex.getRequestURI().getQuery().contains(OLD) ? OLD : NEW) + "\",\"online\":1}]}}"));
        server.createContext("/iot-service/enterprise-device/latestPackInfo", ex -> reply(ex,
                "{\"code\":0,\"data\":{\"cPackInfo\":{\"version\":\"1.0\",\"module\":{\"96\":\""
                        + (ex.getRequestURI().getQuery().contains(OLD) ? "5.1.9.0" : "5.1.10.3") + "\"}}}}"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // All three stay null until built, so the finally block skips any that never were.
        ActivityController<MergeConfigActivity> config = null;
        ActivityController<MergeSystemUpgradeActivity> oldWizard = null;
        ActivityController<MergeSystemUpgradeActivity> newWizard = null;
        try {
            // The host is stored with a trailing slash, before the client is cleared on the next
            // lines.
            MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Field client = app.matter.ApiService.class.getDeclaredField("instance"); // made once per sandbox with the host of then
            client.setAccessible(true);
            // The static instance is set to null so a client made earlier in this sandbox, with an
            // earlier host, is not reused here.
            client.set(null, null);
            Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            routerContext.setAccessible(true);
            // The router needs the application context, since both merge screens are opened
            // through ARouterJumpHelper.
            routerContext.set(null, app);

            // the old system: chosen as master, its firmware must be upgraded first, confirm opens the wizard
            ARouterJumpHelper.toMergeConfig(new DeviceListItemBean[]{system(OLD)}, null);
            // The config page is built from the intent that toMergeConfig started on the
            // application.
            config = Robolectric.buildActivity(MergeConfigActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            MergeConfigActivity page = config.get();
            Button confirm = page.findViewById(R.id.merge_config_confirm);
            ((RadioGroup) page.findViewById(R.id.merge_config_systems)).getChildAt(0).performClick();
            // Confirm turns enabled once the cloud answers for the chosen system. waitFor does not
            // fail on its own, so the hint check below fails if no answer came.
            waitFor(confirm::isEnabled);
            assertEquals(page.getString(R.string.merge_config_need_upgrade),
                    ((TextView) page.findViewById(R.id.merge_config_hint)).getText().toString());
            confirm.performClick();
            // Confirm must start the upgrade wizard.
            Intent wizardIntent = shadowOf(app).getNextStartedActivity();
            assertEquals(MergeSystemUpgradeActivity.class.getName(), wizardIntent.getComponent().getClassName());
            oldWizard = Robolectric.buildActivity(MergeSystemUpgradeActivity.class, wizardIntent).setup();
            MergeSystemUpgradeActivity wizard = oldWizard.get();
            // For OLD, the wizard stops at 75, which the test treats as three of four steps.
            waitFor(() -> wizard.binding.progressBar.getProgress() == 75);
            wizard.binding.clFirmwareUpdate.performClick(); // step 3: the upgrade
            Intent upgrade = shadowOf(app).getNextStartedActivity();
            // The firmware step must start the IoT-only upgrade screen.
            assertEquals(OnlyIoTUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
            // Done stays disabled while an upgrade is still needed.
            assertTrue(!wizard.binding.btnDone.isEnabled());

            // the new system, as the network set-up opens the wizard: nothing to upgrade, all four steps done
            ARouterJumpHelper.toMergeSystemUpgrade(system(NEW), false);
            // The second wizard is built from the intent that toMergeSystemUpgrade started, with
            // false as its second argument.
            newWizard = Robolectric.buildActivity(MergeSystemUpgradeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            MergeSystemUpgradeActivity done = newWizard.get();
            // For NEW, progress must reach 100 with nothing to upgrade.
            waitFor(() -> done.binding.progressBar.getProgress() == 100);
            assertTrue(done.binding.btnDone.isEnabled());
            done.binding.btnDone.performClick();
            // Done finishes the wizard.
            assertTrue(done.isFinishing());
        } finally {
            // Each controller that was built is taken through pause, stop and destroy, even after
            // a failure.
            for (ActivityController<?> c : new ActivityController<?>[]{config, oldWizard, newWizard}) {
                if (c != null) {
                    c.pause().stop().destroy();
                }
            }
            // The server stops last, after every screen that could still call it.
            server.stop(0);
        }
    }

    /**
     * Builds a list item with only a serial and the name S1.
     */
    private static DeviceListItemBean system(String sn) {
        DeviceListItemBean bean = new DeviceListItemBean();
        bean.setSn(sn);
        bean.setDeviceName("S1");
        return bean;
    }

    /**
     * Sends json as a 200 reply whose declared length is the byte count, then closes the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange ex, String json) throws java.io.IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /**
     * Polls up to 400 rounds of 50 ms, each sleep followed by draining the main looper, and
     * returns early once done is true. It never fails by itself; the caller's next assertion does.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) { // up to 20 s
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
