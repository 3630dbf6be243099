/*
 * Checks the offline H5 package flow from start to finish. The test writes a zip holding
 * version.json and index.html to OfflineResourceUtils.getH5ZipPath(), and starts a local HTTP
 * server for the checkH5OfflinePkgUpdate endpoint. It then calls checkH5OfflineZipFileExist on the
 * H5OfflineResService from ServiceLocator, with a live activity as owner. Afterwards the www
 * directory must hold index.html, MMKV key h5_offline_version must read 7.2, and the server's
 * first query must carry version=7.2. useStandIn runs before the service call so the request goes
 * to the local server.
 */
package com.galrador.common.offlineres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.OfflineResourceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.MmkvStore;

/** Offline H5 resources: a downloaded package is unpacked, its version kept, and the cloud asked for newer with that version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = {ShadowMMKV.class})
public class H5OfflineResServiceTest {

    @Test
    public void packageIsUnpackedAndItsVersionCheckedWithTheCloud() throws Exception {
        File zip = new File(OfflineResourceUtils.getH5ZipPath());
        // Creates the zip's directory first, because FileOutputStream fails if the directory does
        // not exist.
        zip.getParentFile().mkdirs();
        // Closing the stream writes the zip's central directory; without the close the service
        // could not read the archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The version 7.2 written here is the value the service must store and then send to
            // the cloud.
            out.putNextEntry(new ZipEntry("version.json"));
            out.write("{\"version\":\"7.2\"}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html></html>".getBytes(StandardCharsets.UTF_8));
        }
        List<String> queries = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/pkg/version/checkH5OfflinePkgUpdate", exchange -> {
            // Only the query string is kept, because the version is expected there as a query
            // parameter.
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"code\":0,\"data\":{\"needUpdate\":false}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // A set-up ComponentActivity is passed to the service as its owner and is torn down in
        // finally.
        ActivityController<ComponentActivity> owner = Robolectric.buildActivity(ComponentActivity.class).setup();
        try {
            useStandIn(server);
            H5OfflineResService service = (H5OfflineResService) ServiceLocator.getInstance().getService(H5OfflineResService.TAG);
            service.checkH5OfflineZipFileExist(owner.get());
            // Polls up to 200 × 50 ms, about 10 s, while idling the main looper, until the server
            // has seen a query. The file and version checks run right after, so they rely on
            // unpacking having finished before the query was sent.
            for (int i = 0; i < 200 && queries.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(new File(OfflineResourceUtils.getWwwDir(), "index.html").exists());
            assertEquals("7.2", MmkvStore.getInstance().getStringOrDefault("h5_offline_version", ""));
            // queries.get(0) throws if no query arrived; otherwise the query itself is the failure
            // message.
            assertTrue(queries.get(0), queries.get(0).contains("version=7.2"));
        } finally {
            owner.pause().stop().destroy();
            server.stop(0);
        }
    }

    /** The cloud API client is made once per sandbox with the host of that moment: drop it so the stand-in's host is used. */
    private static void useStandIn(HttpServer server) throws Exception {
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Field client = app.matter.ApiService.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }
}
