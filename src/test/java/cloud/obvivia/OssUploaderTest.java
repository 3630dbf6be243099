/*
 * Starts a loopback HTTP server that plays both the cloud API and the OSS endpoint, and points
 * service_host at it. It fetches STS credentials through OssUploader, builds an uploader with them
 * and uploads a temp file. The handler logs each request's method, URI, body, security-token
 * header and platform header into a queue, which the test polls in order. The ApiService field and
 * service_host are reset in finally.
 */
package cloud.obvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.galrador.ShadowMMKV;
import com.galrador.common.alioss.log.bean.OssLogConfigBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.MmkvStore;

/** OSS upload: STS credentials come from the cloud, then a file goes to the endpoint the cloud named. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class})
public class OssUploaderTest {

    @Test
    public void stsCredentialsThenFileUpload() throws Exception {
        BlockingQueue<String> seen = new ArrayBlockingQueue<>(8);
        // Port 0 lets the system pick a free port; backlog 0 asks for the default.
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            // One line per request; a missing header prints as null, and an empty body leaves two
            // spaces, as in the stsInfo line.
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8)
                    + " " + ex.getRequestHeaders().getFirst("x-oss-security-token") + " " + ex.getRequestHeaders().getFirst("platform"));
            // Only a path ending in /stsInfo gets the credentials JSON; every other request gets
            // an empty body.
            byte[] reply = ex.getRequestURI().getPath().endsWith("/stsInfo")
                    ? "{\"accessKeyId\":\"id1\",\"accessKeySecret\":\"s1\",\"securityToken\":\"t1\"}".getBytes(StandardCharsets.UTF_8)
                    : new byte[0];
            // Every answer carries an ETag and a request id header, as an OSS put response does.
            ex.getResponseHeaders().add("ETag", "\"e1\"");
            ex.getResponseHeaders().add("x-oss-request-id", "r1");
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked one.
            ex.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) ex.getResponseBody().write(reply);
            ex.close();
        });
        cloud.start();
        String host = "http://127.0.0.1:" + cloud.getAddress().getPort();
        // ApiService.instance is static, so it is read and written with a null owner.
        Field instance = app.matter.ApiService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            MmkvStore.getInstance().putValue("service_host", host);
            // Nulling it drops any ApiService held there from before the credential request.
            instance.set(null, null);

            // blockingFirst waits for the first emitted config, which the server's answer fills
            // with id1, s1 and t1.
            OssLogConfigBean sts = OssUploader.getOssLogConfigFlow().blockingFirst();
            assertEquals("GET /system/oss/fileUpload/stsInfo  null android", seen.poll(5, TimeUnit.SECONDS));
            OssUploader uploader = OssUploader.createWithStsToken("bucket1", host, "region1", sts);
            assertNotNull(uploader);
            // The SDK sends an IP endpoint's Host header from its configuration's ipWithHeader only.
            Object oss = field(uploader.ossClient, "mOss");
            ((ClientConfiguration) field(oss, "conf")).setIpWithHeader("127.0.0.1:" + cloud.getAddress().getPort());

            File file = File.createTempFile("oss", ".txt");
            Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
            BlockingQueue<String> urls = new ArrayBlockingQueue<>(1);
            // uploadFromFile reports the object's URL through urls::add.
            uploader.uploadFromFile("logs/a.txt", file.getPath(), urls::add);

            // The reported URL is built from bucket, region and key, not from the loopback host
            // the bytes went to; the 20 s wait allows for the upload finishing off the test
            // thread.
            assertEquals("https://bucket1.region1.aliyuncs.com/logs/a.txt", urls.poll(20, TimeUnit.SECONDS));
            // The PUT carries the file body and the token t1 from the credentials answer.
            assertEquals("PUT //logs/a.txt hello t1 android", seen.poll(5, TimeUnit.SECONDS));
        } finally {
            // Runs even on failure, so later tests neither see this host nor reuse an ApiService
            // left in the field.
            MmkvStore.getInstance().removeKey("service_host");
            instance.set(null, null);
            cloud.stop(0);
        }
    }

    // getDeclaredField searches only the owner's own class, so a field declared in a superclass
    // throws NoSuchFieldException.
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
