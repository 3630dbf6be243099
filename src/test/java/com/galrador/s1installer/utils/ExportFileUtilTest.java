/*
 * Runs ExportFileUtil's permission-checked export on an application that already holds the media
 * read permissions. The Downloads row the export writes to is mapped onto a temp file through the
 * shadow content resolver. The export answers through a callback at some later point, so each test
 * polls for up to ten seconds while idling the main looper. One test checks that the bytes form a
 * PDF; the other hands in a closed stream and expects a false result.
 */
package com.galrador.s1installer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.bean.SafetyExcelBean;
import com.galrador.s1installer.bean.SafetyExportDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Grid-code export: the safety parameters are written as a PDF into Downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class ExportFileUtilTest {

    @Test
    public void exportWritesThePdfIntoDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The host has no media provider: the first Downloads row the export inserts gets this file.
        File pdf = File.createTempFile("grid-code", ".pdf");
        pdf.deleteOnExit();
        Uri row = Uri.parse(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/1");
        // The shadow content resolver returns this stream when that exact Uri is opened for
        // output, so the export's bytes land in the temp file.
        shadowOf(app.getContentResolver()).registerOutputStream(row, new FileOutputStream(pdf));

        // The second row carries a null value, so the export has to handle a missing value next to
        // a present one.
        SafetyExportDataBean data = new SafetyExportDataBean("HJ31ZDH4ZF9K0001", "VDE-AR-N 4105", "Berlin", "Street 1",
                Collections.singletonList(new Pair<>("Voltage protection", Arrays.asList(
                        new SafetyExcelBean(0, "Overvoltage 1", "253.0V"), new SafetyExcelBean(0, "Undervoltage 1", null)))),
                "Exported by the installer");
        AtomicReference<Boolean> result = new AtomicReference<>();
        // Written as a Java lambda, the Kotlin callback must return Unit.INSTANCE; result stays
        // null until the callback has been called.
        ExportFileUtil.INSTANCE.exportWithPermission(app, data, null, ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        // The loop runs at most 200 rounds of 50 ms, about ten seconds. Each round runs whatever
        // has been posted to the main looper, and the loop ends as soon as the callback has set a
        // value.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.TRUE, result.get());
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        assertTrue(bytes.length > 1000);
        // A PDF file begins with the ASCII bytes %PDF, so this check together with the size check
        // rules out an empty or truncated file.
        assertEquals("%PDF", new String(bytes, 0, 4, "US-ASCII"));
    }

    /** Downloads takes no bytes (its stream is shut): the export reports failure instead of success. */
    @Test
    public void aWriteThatFailsIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File pdf = File.createTempFile("grid-code", ".pdf");
        pdf.deleteOnExit();
        FileOutputStream shut = new FileOutputStream(pdf);
        // Closing the stream before registering it makes every write to it throw an IOException.
        shut.close();
        Uri row = Uri.parse(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) + "/1");
        shadowOf(app.getContentResolver()).registerOutputStream(row, shut);

        SafetyExportDataBean data = new SafetyExportDataBean("HJ31ZDH4ZF9K0001", "VDE-AR-N 4105", "Berlin", "Street 1",
                Collections.singletonList(new Pair<>("Voltage protection", Collections.singletonList(
                        new SafetyExcelBean(0, "Overvoltage 1", "253.0V")))), "Exported by the installer");
        AtomicReference<Boolean> result = new AtomicReference<>();
        ExportFileUtil.INSTANCE.exportWithPermission(app, data, null, ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Comparing with Boolean.FALSE tells a reported failure apart from a timeout, which would
        // leave null.
        assertEquals(Boolean.FALSE, result.get());
    }
}
