/*
 * Drives the QR-code reset screens as real activities under Robolectric. The reset screen is built
 * from an intent carrying a device bean. The intent its scan button starts is replayed to build
 * the verify screen, whose own started intent and state are then checked after the unbind step
 * runs. The two screens share nothing but that intent.
 */
package com.galrador.common.ble.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.bean.device.DeviceListItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Reset by QR code: the reset page opens the scan page for its device once the
 * permissions are granted, the scan page opens the scanner, and after the unbind the BLE link is
 * dropped and a verified reconnect is queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class QrCodeResetFlowTest {

    @Test
    public void scanThenUnbindQueuesVerifiedReconnect() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants camera and media permissions before anything is built, because the scan button
        // only opens the next page once they are held; without them getNextStartedActivity would
        // return nothing and the component check would fail.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        DeviceListItemBean item = new DeviceListItemBean();
        item.setSn("SN-QR-1");
        item.setBleAddress("AA:BB:CC:DD:EE:06");

        // The bean travels under the "data" extra, and the verify screen receives it through the
        // same intent, which is why its getDeviceBean reports the serial set above.
        QrCodeResetActivity reset = Robolectric.buildActivity(QrCodeResetActivity.class,
                new Intent(app, QrCodeResetActivity.class).putExtra("data", item)).setup().get();
        reset.binding.btnScan.performClick();
        Intent next = shadowOf(reset).getNextStartedActivity();
        assertEquals(QrCodeVerifyActivity.class.getName(), next.getComponent().getClassName());

        QrCodeVerifyActivity verify = Robolectric.buildActivity(QrCodeVerifyActivity.class, next).setup().get();
        // Building the verify screen starts the scanner by itself: no click happens between setup
        // and this check.
        assertEquals(QrCodeVerifyActivity.SCAN_ACTION, shadowOf(verify).getNextStartedActivity().getAction());
        assertEquals("SN-QR-1", verify.getDeviceBean().getSn());

        // Runs the unbind-success step directly rather than through a cloud call; the next two
        // checks read the view model's verify flag and the reconnect message left pending on the
        // screen's handler.
        new UnbindSuccessAction(verify).invoke();
        assertTrue(QrCodeVerifyActivity.viewModel(verify).isNeedVerify());
        assertTrue(QrCodeVerifyActivity.handler(verify).hasMessages(QrCodeVerifyActivity.MSG_RECONNECT));
    }
}
