package com.galrador.s1installer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.ProtocolBleManager;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.BaseApplication;
import app.util.RegionUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class S1InstallApplicationStartTest {

    @Test
    public void installerStartsRunsItsStartupStepsAndLoadsTheNativeEngine() throws Exception {
        S1InstallApplication app = (S1InstallApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());

        // onStart: notification channel
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(RegionUtils.getChannelId()));

        // onIdle runs when the main looper goes idle after its next message (in the app, the
        // launch of the first screen): the downloader gets the app context
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, FileDownloadHelper.getAppContext());

        // onBackground runs on a pool thread: Bluetooth core set up with both connect handlers
        // (an earlier test's handlers stay until this app's core replaces them: wait for this app's)
        for (int i = 0; i < 600 && (ProtocolBleManager.INSTANCE.getApplication() != app
                || EFBleManager.INSTANCE.getHandlers().size() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(EFBleManager.INSTANCE.isInitialized());
        assertTrue(EFBleManager.INSTANCE.getHandlers().size() == 2);

        // native-lib is loaded: the engine builds a search frame and parses it back
        TreatyEngine engine = TreatyEngine.getInstance();
        byte[] search = engine.getSearchFrame();
        FrameInfo[] frames = engine.getData(search, null, null, search.length, 0, 16);
        assertTrue(frames.length == 1);
    }
}
